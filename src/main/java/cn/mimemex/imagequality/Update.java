/*
 * Activity for the Update layout, which UpdateManage also inflates into its bottom sheet. onCreate
 * inflates it, and the wiring step only calls __layoutIsLoaded.
 */
package cn.mimemex.imagequality;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class Update extends iActivity {

	public final Update lei = this;
	public final Update 类 = this;

    @Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		setContentView(R.layout.Update);
		_$_viewAutomaticSettingEvent();
	}



    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this,null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View view) {

        __layoutIsLoaded(activity,view);
    }

}
