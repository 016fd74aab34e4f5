/*
 * Shows the FPS_TextColor layout, then binds an input field (bjk1) and four text views (wb2, wb3,
 * wb4, wb6) to fields. Of these, only wb6 gets a click listener. Binding runs in onCreate right
 * after setContentView, so the lookups find the inflated layout.
 */
package cn.mimemex.imagequality;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import i.app.iActivity;

public class FPS_TextColor extends iActivity{

    public final FPS_TextColor lei = this;
    public final FPS_TextColor 类 = this;

    @Override
    public void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.FPS_TextColor);
        _$_viewAutomaticSettingEvent();
    }

    private EditText bjk1;
    private TextView wb2;
    private TextView wb3;
    private TextView wb4;
    private TextView wb6;

    private View.OnClickListener wb6ClickListener = new View.OnClickListener() { public void onClick(View v){onWb6Click(v);}};
        /**
         * A click on wb6 calls gj.sc with 1111; bjk1, wb2, wb3 and wb4 are bound but react to no
         * events here.
         */
        private void onWb6Click(View v) {gj.sc(1111);
    }

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View parentView) {
        bjk1 = (EditText)findViewById(activity, parentView, R.id.bjk1);
        wb2 = (TextView)findViewById(activity, parentView, R.id.wb2);
        wb3 = (TextView)findViewById(activity, parentView, R.id.wb3);
        wb4 = (TextView)findViewById(activity, parentView, R.id.wb4);
        wb6 = (TextView)findViewById(activity, parentView, R.id.wb6);
        wb6.setOnClickListener(wb6ClickListener);
        
        // __layoutIsLoaded is called last, after every lookup and the listener are in place.
        __layoutIsLoaded(activity, parentView);
    }
}
