/*
 * A row in the International page's picture-quality and sound lists. __layoutIsLoaded styles the
 * row from the flag and position that HomePage.international stored for it. A click on wb2 checks
 * Authentication.unlock first, then permission. It then shows the CustomToast loading indicator
 * and calls DocumentModify inside a deferred Runnable, closing the indicator afterwards.
 */
package cn.mimemex.imagequality;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import i.app.iActivity;
import i.runlibrary.app.sj;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xdbj;

public class International_List extends iActivity {

	public final International_List lei = this;
	public final International_List 类 = this;
	/**
	 * Indexed by row position, so its five entries line up with the five picture-quality rows and
	 * with itemName.
	 */
	public String[] draw = { "6.ini", "7.ini", "8.ini", "9.ini", "10.ini" };
	/**
	 * type, index and status are set on each click and read later inside the deferred Runnable.
	 */
	public String type;
	public int index;
	public boolean status;
	public String code;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.International_List);
		initViewEvents();
	}

	/** 布局加载完成后调用 */
	@Override
	public void __layoutIsLoaded(Activity _activity, View _rootView) {
		sj.lb listItem = sj.lb(_rootView);
		Object userData = listItem.lbcfsj(-2);
		int index = listItem.lbcfwz();
		xdbj xdbj1 = st.xdbj(_rootView, R.id.xdbj1);
		tx tx1 = st.tx(_rootView, R.id.tx1);
		wb wb1 = st.wb(_rootView, R.id.wb1);
		wb wb2 = st.wb(_rootView, R.id.wb2);
		String[] itemName = { "流畅 + 120帧", "均衡 + 120帧", "高清 + 120帧", "HDR高清 + 120帧", "超高清 + 120帧" };
		String[] soundItem = { "低音质", "高音质", "超高音质" };
		// The -2 value is true for picture-quality rows, whose position 0..4 selects from
		// itemName; sound rows use 0..2 to select from soundItem. For example, picture row 2 shows
		// "高清 + 120帧 + 超广角".
		if (zf.dy(userData, true)) {
			// 画质
			xdbj1.bj(R.drawable.image_quality_background);
			wb2.bj(R.drawable.optimization_background);
			tx1.tx(R.mipmap.image_quality);
			tx1.k("15dp");
			tx1.g("15dp");
			wb1.zf(itemName[index] + " + 超广角");
		} else {
			// 音质
			xdbj1.bj(R.drawable.acoustic_fidelity_background);
			wb2.bj(R.drawable.optimization_background1);
			tx1.tx(R.mipmap.acoustic_fidelity);
			tx1.k("18dp");
			tx1.g("18dp");
			wb1.zf(soundItem[index]);
		}
	}

	private View.OnClickListener itemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			onItemClick(view);
		}
	};

	private void onItemClick(View v) {
		// A locked user only gets the unlock dialog, and the click goes no further.
		if (!Authentication.unlock) {
			new Authentication(_APPINFO).unlockDialog();
			return;
		}
		sj.lb listItem = sj.lb(v);
		// The flag is stored as a string so it can be compared with "true" later. Picture rows
		// then pass "@" plus a draw entry (row 0 gives "@6.ini"), while sound rows pass 1 and the
		// index as a string.
		type = String.valueOf(listItem.lbcfsj(-2));
		index = listItem.lbcfwz();
		AndroidDataUtil.gamePackage = HomePage.internationalPackage;
		status = PermissionDialogUtil.isPermission();
		// If permission is not granted, the click ends here with no file change.
		if (status) {
			CustomToast.loading();
			gj.xc(new Thread() {
				@Override
				public void run() {
					gj.zt(zf.sjs(300, 800));
					gj.jmxc(new Runnable() {
						@Override
						public void run() {
							DocumentModify documentModify = new DocumentModify(_APPINFO);
							if (zf.dy(type, "true")) {
								// 画质
								documentModify.pubgmDrawModify("@" + draw[index]);
							} else {
								// 音质
								documentModify.soundModify(1, sj.zh(index).zstring());
							}
							CustomToast.closeLoad();
						}
					});
				}
			});
		}
	}

	private void initViewEvents() {
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity _activity, View _rootView) {
		TextView wb2 = (TextView) findViewById(_activity, _rootView, R.id.wb2);
		wb2.setOnClickListener(itemClickListener);
		__layoutIsLoaded(_activity, _rootView);
	}
}
