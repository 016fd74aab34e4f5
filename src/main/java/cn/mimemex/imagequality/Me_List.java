/*
 * The list position from sj.lb(v).lbcfwz() decides what a row tap does. Rows 0 to 2 pass one of
 * MePageEvent's links to wl.fw, so MePageEvent.initData must have run first. Share starts the
 * system chooser through MePageEvent.activity rather than through this screen, so that field must
 * be set as well.
 */
package cn.mimemex.imagequality;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;

/**
 * Rows of the Me page: 0 buy card, 1 customer service, 2 join group, 3 check update, 4 share,
 * 5 about.
 */
public class Me_List extends iActivity {

	public final Me_List lei = this;
	public final Me_List 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.Me_List);
		initViewEvents();
	}

	private View.OnClickListener itemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			onItemClick(view);
		}
	};

	private void onItemClick(View v) {
		int index = sj.lb(v).lbcfwz();
		if (index == 0) {
			wl.fw(MePageEvent.buyCard);
		} else if (index == 1) {
			wl.fw(MePageEvent.service);
		} else if (index == 2) {
			wl.fw(MePageEvent.group);
		} else if (index == 3) {
			// The check is run with true, as the manual check started from this row.
			new UpdateManage(_APPINFO).checkUpdate(true);
		} else if (index == 4) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, MePageEvent.share);
			// If no app can take plain text, the chooser shows an empty list instead of throwing.
			MePageEvent.activity.startActivity(Intent.createChooser(intent, "分享软件"));
		} else {
			// Any position other than 0 to 4 ends up here.
			gj.tz(About.class);
		}
	}

	private void initViewEvents() {
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity _activity, View _rootView) {
		LinearLayout xxbj1 = (LinearLayout) findViewById(_activity, _rootView, R.id.xxbj1);
		xxbj1.setOnClickListener(itemClickListener);
		__layoutIsLoaded(_activity, _rootView);
	}
}
