/*
 * Activity that only shows the Loading layout and runs the standard view setup; nothing in it
 * reacts to input or keeps state.
 */
package cn.mimemex.imagequality;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class Loading extends iActivity {

	public final Loading lei = this;
	public final Loading 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.Loading);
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
