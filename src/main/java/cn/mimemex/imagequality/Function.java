/*
 * Shows the Function layout; the binder looks up no views and only reports the loaded layout
 * through __layoutIsLoaded.
 */
package cn.mimemex.imagequality;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class Function extends iActivity{

    public final Function lei = this;
    public final Function 类 = this;

    @Override
    public void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.Function);
        _$_viewAutomaticSettingEvent();
    }

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View parentView) {
        
        __layoutIsLoaded(activity, parentView);
    }
}
