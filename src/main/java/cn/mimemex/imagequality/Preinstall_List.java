/*
 * Each row's CardView kp1 is coloured from the row's data in __layoutIsLoaded, which is also
 * called once from _$_viewAutomaticSettingEvent after the click listener has been set. A tap
 * writes the same colour text into the open colour dialog and then calls DialogUtil.hexSet.
 */
package cn.mimemex.imagequality;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;

import i.app.iActivity;

/**
 * A preset colour (row data -1) as a swatch; a tap puts it into the colour dialog's hex field
 * and applies it to the sliders.
 */
public class Preinstall_List extends iActivity {

	public final Preinstall_List lei = this;
	public final Preinstall_List 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.Preinstall_List);
		_$_viewAutomaticSettingEvent();
	}

	@Override
	public void __layoutIsLoaded(Activity activity, View view) {
		String color = String.valueOf(sj.lb(view).lbcfsj(-1));
		// Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException
		// for any other text.
		st.kp(view, R.id.kp1).st.setCardBackgroundColor(Color.parseColor(color));
	}

	private void onKp1Click(View _view) {
		String color = String.valueOf(sj.lb(_view).lbcfsj(-1));
		// The text goes into bjk1 inside FPS_TextColor_v of DialogUtil.appCompatDialog, so that
		// dialog must be open when the swatch is tapped.
		st.bjk(DialogUtil.appCompatDialog.findViewById(R.id.FPS_TextColor_v), R.id.bjk1).zf(color);
		DialogUtil.hexSet();
	}

	private View.OnClickListener kp1ClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onKp1Click(v);
		}
	};

	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
		CardView kp1 = (CardView) findViewById(activity, view, R.id.kp1);
		kp1.setOnClickListener(kp1ClickListener);
		__layoutIsLoaded(activity, view);
	}
}
