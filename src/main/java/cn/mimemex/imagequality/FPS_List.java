/*
 * A list screen whose three rows switch the floating FPS, CPU temperature and battery temperature
 * readouts kept in WindowManage. Each row's button label comes from WindowManage.showStatus at
 * that row's position, and a click flips that flag and the matching view. Row 0 starts or stops
 * the whole overlay; rows 1 and 2 act only while it is shown. A click first needs
 * Authentication.unlock and then window permission, and asks for whichever is missing.
 */
package cn.mimemex.imagequality;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import i.app.iActivity;
import i.runlibrary.app.sj;
import i.runlibrary.app.v.v7lb;

public class FPS_List extends iActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.FPS_List);
		_$_viewAutomaticSettingEvent();
	}

	@Override
	public void __layoutIsLoaded(Activity activity, View layout) {
		// Runs for each row's layout. The row position from listItem.lbcfwz() indexes showStatus:
		// 0 picks the label for switching on, and any other value the label for switching off.
		sj.lb listItem = sj.lb(layout);
		st.wb(layout, R.id.wb1).zf(listItem.lbcfsj(-1));
		if (WindowManage.showStatus[listItem.lbcfwz()] == 0) {
			st.wb(layout, R.id.wb2).zf("立即开启");
		} else {
			st.wb(layout, R.id.wb2).zf("立即关闭");
		}
	}

	private void $_onClick(View v) {
		// Without unlock, the click opens the unlock dialog and does nothing else.
		if (!Authentication.unlock) {
			new Authentication(_APPINFO).unlockDialog();
			return;
		}
		sj.lb listItem = sj.lb(v);
		v7lb.UserAdapter list = listItem.v7lbspq();
		int position = listItem.lbcfwz();
		int status = WindowManage.showStatus[position];
		WindowManage windowManage = new WindowManage(_APPINFO);
		if (windowManage.isWindowPermission()) {
			// The floating window is built on the first click that has permission.
			if (zf.dy(WindowManage.fpsWindow, null)) {
				windowManage.initFpsWindow();
			}
			if (position == 0) {//FPS开关
				if (WindowManage.isShow) {
					// Turning off replaces showStatus with a fresh all-zero array, so all three
					// rows read as off afterwards.
					WindowManage.isShow = false;
					WindowManage.showStatus = new int[3];
					windowManage.stopShow();
					WindowManage.fpsWindow.yc();
				} else {
					WindowManage.isShow = true;
					// Turning on marks only row 0 and hides the CPU and battery views; they are
					// shown later through rows 1 and 2.
					WindowManage.showStatus[0] = 1;
					WindowManage.fpsWindow.tj();
					windowManage.startShow();
					windowManage.upData(wj.dqwb(WindowManage.colorFile));
					WindowManage.cpuView.kjd("gone");
					WindowManage.batteryView.kjd("gone");
				}
				list.sx();
			} else {
				// The CPU and battery rows are refused with a notice while the overlay is off.
				if (!WindowManage.isShow) {
					gj.ts("请先开启FPS帧率显示才能使用");
					return;
				}
				if (position == 1) {//CPU开关
					// status was read before any change, so it sets the direction of the toggle.
					if (status == 0) {
						WindowManage.showStatus[1] = 1;
						WindowManage.cpuView.kjd("visible");
					} else {
						WindowManage.showStatus[1] = 0;
						WindowManage.cpuView.kjd("gone");
					}
				} else if (position == 2) {//Battery开关
					if (status == 0) {
						WindowManage.showStatus[2] = 1;
						WindowManage.batteryView.kjd("visible");
					} else {
						WindowManage.showStatus[2] = 0;
						WindowManage.batteryView.kjd("gone");
					}
				}
				list.sx();
			}
		} else {
			// Without permission, the click only requests it, and the user must click again once
			// it is granted.
			windowManage.getWindowPermission();
		}
	}

	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity self, View include) {
		((TextView) findViewById(self, include, R.id.wb2)).setOnClickListener(_onClick);
		__layoutIsLoaded(self, include);
	}

	private View.OnClickListener _onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			$_onClick(v);
		}

	};

	public final FPS_List lei = this;

	public final FPS_List 类 = this;
}
