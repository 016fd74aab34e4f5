/*
 * Shows the Gyro layout and binds a single text view, wb7, to a field without any listener, then
 * reports the load through __layoutIsLoaded.
 */
package cn.mimemex.imagequality;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import i.app.iActivity;

public class Gyro extends iActivity{

    public final Gyro lei = this;
    public final Gyro 类 = this;

    private TextView wb7;

    @Override
    public void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.Gyro);
        _$_viewAutomaticSettingEvent();
    }

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View parentView) {
        // The lookup runs after setContentView in onCreate, so wb7 resolves against the Gyro
        // layout.
        wb7 = (TextView)findViewById(activity, parentView, R.id.wb7);
        
        __layoutIsLoaded(activity, parentView);
    }
}
