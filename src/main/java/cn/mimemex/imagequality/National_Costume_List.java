/*
 * A tap needs Authentication.unlock first, otherwise it only shows the unlock dialog. It reads the
 * row's type flag (row data -2) and its position, points AndroidDataUtil at the national package
 * and checks folder access. Only when access already exists does it show the loading toast and
 * hand the change to gj.xc, whose thread calls gj.zt and then runs the edit through gj.jmxc.
 */
package cn.mimemex.imagequality;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import i.runlibrary.app.sj;

/**
 * Rows of Home's preset lists, the national twin of International_List: the same labels and
 * look, and a tap changes the national game's files (@1.ini to @5.ini, or the sound quality).
 */
public class National_Costume_List extends International_List {

	public final National_Costume_List lei = this;
	public final National_Costume_List 类 = this;

	private View.OnClickListener itemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			onItemClick(view);
		}
	};

	private void onItemClick(View v) {
		if (!Authentication.unlock) {
			new Authentication(_APPINFO).unlockDialog();
			return;
		}
		sj.lb listItem = sj.lb(v);
		type = String.valueOf(listItem.lbcfsj(-2));
		index = listItem.lbcfwz();
		// Must be set before isPermission, because hasGrant builds the tree URI from gamePackage.
		AndroidDataUtil.gamePackage = HomePage.nationalPackage;
		status = PermissionDialogUtil.isPermission();
		// When access is missing, isPermission has already shown the request dialog, so this tap
		// does nothing else and the user has to tap again after granting.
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
							// The flag is compared as text. "true" picks a picture preset, where
							// position 0 gives "@1.ini" and position 4 gives "@5.ini"; any other
							// value sets the sound quality to the position.
							if (zf.dy(type, "true")) {
								// 画质
								documentModify.drawModify("@" + (index + 1) + ".ini");
							} else {
								// 音质
								documentModify.soundModify(0, sj.zh(index).zstring());
							}
							// Closes the loading toast after either branch.
							CustomToast.closeLoad();
						}
					});
				}
			});
		}
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity _activity, View _rootView) {
		TextView wb2 = (TextView) findViewById(_activity, _rootView, R.id.wb2);
		wb2.setOnClickListener(itemClickListener);
		__layoutIsLoaded(_activity, _rootView);
	}
}
