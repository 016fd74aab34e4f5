/*
 * Shows the FrontSight_Window layout, binds no views, and only calls __layoutIsLoaded once the
 * layout is set.
 */
package cn.mimemex.imagequality;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class FrontSight_Window extends iActivity{

    public final FrontSight_Window lei = this;
    public final FrontSight_Window 类 = this;

    @Override
    public void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.FrontSight_Window);
        _$_viewAutomaticSettingEvent();
    }

    private void _$_viewAutomaticSettingEvent() {
        // Binds against this activity with a null parent view.
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View parentView) {
        
        __layoutIsLoaded(activity, parentView);
    }
}
