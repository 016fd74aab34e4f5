/*
 * Only loads the Preinstall layout and runs the base class's __layoutIsLoaded hook, with this
 * activity and a null root view. It wires no listeners of its own.
 */
package cn.mimemex.imagequality;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

/**
 * Third page of the colour dialog: the preset colours, filled by Home into its list v7lb1.
 */
public class Preinstall extends iActivity {

	public final Preinstall lei = this;
	public final Preinstall 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.Preinstall);
		initViewEvents();
	}

	private void initViewEvents() {
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity _activity, View _rootView) {
		__layoutIsLoaded(_activity, _rootView);
	}
}
