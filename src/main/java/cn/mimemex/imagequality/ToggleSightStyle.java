/*
 * Activity that shows the ToggleSightStyle layout. After inflating it, the wiring step looks up
 * the wb3 text view and then calls __layoutIsLoaded with the activity and a null view.
 */
package cn.mimemex.imagequality;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import i.app.iActivity;

public class ToggleSightStyle extends iActivity {

	public final ToggleSightStyle lei = this;
	public final ToggleSightStyle 类 = this;


    @Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		// Set before wiring, because the lookups need the inflated layout.
		setContentView(R.layout.ToggleSightStyle);
		_$_viewAutomaticSettingEvent();
	}

	private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this,null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
        TextView wb3 = (TextView)findViewById(activity,view,R.id.wb3);

        __layoutIsLoaded(activity,view);
    }

}
