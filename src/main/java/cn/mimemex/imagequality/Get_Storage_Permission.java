/*
 * Shows the Get_Storage_Permission layout, binds no views, attaches no listeners, and only reports
 * the load through __layoutIsLoaded.
 */
package cn.mimemex.imagequality;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class Get_Storage_Permission extends iActivity{

    public final Get_Storage_Permission lei = this;
    public final Get_Storage_Permission 类 = this;

    @Override
    public void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.Get_Storage_Permission);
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
