/*
 * Activity for the Me tab page. Its setup attaches click listeners to two labels: wb5 passes
 * Browser.class to gj.tz, and wb6 passes Card.class. wb3 is looked up but never given a listener.
 * This page's list and VIP state are filled by HomePage.me.
 */
package cn.mimemex.imagequality;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import i.app.iActivity;

public class Me extends iActivity {

	public final Me lei = this;
	public final Me 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.Me);
		initViewEvents();
	}

	/**
	 * Each listener only forwards to its own handler method, so what a click does can be changed
	 * without touching the wiring in _$_viewAutomaticSettingEvent.
	 */
	private View.OnClickListener browserClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			onBrowserClick(view);
		}
	};

	private void onBrowserClick(View v) {
		gj.tz(Browser.class);
	}

	private View.OnClickListener cardClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			onCardClick(view);
		}
	};

	private void onCardClick(View v) {
		gj.tz(Card.class);
	}

	private void initViewEvents() {
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity _activity, View _rootView) {
		TextView wb3 = (TextView) findViewById(_activity, _rootView, R.id.wb3);
		TextView wb5 = (TextView) findViewById(_activity, _rootView, R.id.wb5);
		wb5.setOnClickListener(browserClickListener);
		TextView wb6 = (TextView) findViewById(_activity, _rootView, R.id.wb6);
		wb6.setOnClickListener(cardClickListener);
		// Runs last, after both listeners have been attached.
		__layoutIsLoaded(_activity, _rootView);
	}
}
