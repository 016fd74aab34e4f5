/*
 * Shows the FPS_Window layout without binding any view, and only signals the load through
 * __layoutIsLoaded.
 */
package cn.mimemex.imagequality;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class FPS_Window extends iActivity{

    public final FPS_Window lei = this;
    public final FPS_Window 类 = this;

    @Override
    public void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.FPS_Window);
        _$_viewAutomaticSettingEvent();
    }

    private void _$_viewAutomaticSettingEvent() {
        // Passes this activity and a null parent view to the overridden binder, as every activity
        // in this package does.
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View parentView) {
        
        __layoutIsLoaded(activity, parentView);
    }
}
