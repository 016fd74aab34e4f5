/*
 * Lets the user copy one of three gyro preset files over the save files Active.sav and Cached.sav
 * under savePath, or restore by deleting both. The constructor works out savePath, activePath and
 * cachedPath once, so the static activity must be set before any instance is built. openDialog
 * inflates the dialog and then calls setEvent, which wires the five buttons to that inflated
 * layout. Each modify or restore click hands its work to gj.xc, which calls gj.zt and then runs
 * the action in gj.jmxc. Every action dismisses the shared gyroDialog before it touches any files.
 */
package cn.mimemex.imagequality;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import i.app.iClass;
import i.runlibrary.app.AppInfo;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;

/**
 * Applies one of three preset files to the two save files under savePath. Restore deletes both
 * save files.
 */
public class GyroManage extends iClass {
	/**
	 * Static and shared by all instances; the constructor, openDialog and gyroModify all read it,
	 * so it must be assigned before construction.
	 */
	public static Activity activity;
	
	// Gyro preset files
	public String[] document = {
		"@11.ini",
		"@12.ini",
		"@13.ini"
	};
	
	/**
	 * setEvent looks up every button inside this view, so it is only usable after openDialog has
	 * inflated it.
	 */
	public View rootLayout;
	/**
	 * Each openDialog call replaces it; the modify, restore and close paths all dismiss whichever
	 * dialog it holds.
	 */
	public AppCompatDialog gyroDialog;
	/**
	 * A relative folder that the constructor may rework and then passes through wj.hqml, so read
	 * it only after construction.
	 */
	public String savePath = "Android/data/com.tencent.tmgp.pubgmhd/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/SaveGames/";
	/**
	 * activePath and cachedPath are both written by gyroModify and both deleted by restore.
	 */
	public String activePath;
	public String cachedPath;
	/**
	 * Captured once, so the constructor and gyroModify branch on the same API level.
	 */
	public int sdkVersion;
	AndroidDataUtil dataUtil;
	
	public wb modifyView1, modifyView2, modifyView3;
	public wb restoreView;
	public xxbj closeView;
	
	public final GyroManage lei = this;
	public final GyroManage 类 = this;
	
	public GyroManage(AppInfo appInfo) {
		super(appInfo);

		sdkVersion = xt.sbxx().sdk;
		// The HomePage.nationalPackage segment is reworked only on API 30 (R) and above; below
		// that savePath keeps its full form.
		if (sdkVersion >= Build.VERSION_CODES.R){
			savePath = zf.th(savePath, HomePage.nationalPackage + "/", "");
		}
		savePath = wj.hqml(savePath);
		// Both target paths are built after savePath is final, so they include the adjustment
		// above.
		activePath = savePath + "Active.sav";
		cachedPath = savePath + "Cached.sav";
		// Built from the static activity as it stands at construction time.
		dataUtil = new AndroidDataUtil(activity);
	}
	
	/**
	 * Shows the gyro settings dialog.
	 */
	public void openDialog(){
		// A fresh dialog and layout are created on every call, so listeners are bound again each
		// time.
		gyroDialog = new AppCompatDialog(activity, R.style.DialogTransBgDark);
		rootLayout = View.inflate(activity, R.layout.Gyro, null);
		gyroDialog.setContentView(rootLayout);
		gyroDialog.setCancelable(true);
		gyroDialog.setCanceledOnTouchOutside(true);
		gyroDialog.show();
		PermissionDialogUtil.setWindow(gyroDialog);
		// Must run after setContentView, since every lookup in setEvent searches rootLayout.
		setEvent();
	}
	
	/**
	 * Binds the dialog's click events.
	 */
	private void setEvent(){
		// wb5, wb6 and wb7 map in order to document[0], document[1] and document[2]; wb8 restores
		// and xxbj7 closes.
		modifyView1 = st.wb(rootLayout, R.id.wb5);
		modifyView2 = st.wb(rootLayout, R.id.wb6);
		modifyView3 = st.wb(rootLayout, R.id.wb7);
		restoreView = st.wb(rootLayout, R.id.wb8);
		closeView = st.xxbj(rootLayout, R.id.xxbj7);
		
		modifyView1.sj.dj(new View.OnClickListener(){
				@Override
				public void onClick(View p1){
					// gj.zt receives zf.sjs(300, 800), and gyroModify only runs inside the gj.jmxc
					// callback; the next two buttons repeat this with their own index.
					gj.xc(new Thread(){
							@Override
							public void run(){
								gj.zt(zf.sjs(300, 800));
								gj.jmxc(new Runnable(){
										@Override
										public void run(){
											gyroModify(document[0]);
										}
									});
							}
						});
				}
			});
		
		modifyView2.sj.dj(new View.OnClickListener(){
				@Override
				public void onClick(View p1){
					gj.xc(new Thread(){
							@Override
							public void run(){
								gj.zt(zf.sjs(300, 800));
								gj.jmxc(new Runnable(){
										@Override
										public void run(){
											gyroModify(document[1]);
										}
									});
							}
						});
				}
			});
		
		modifyView3.sj.dj(new View.OnClickListener(){
				@Override
				public void onClick(View p1){
					gj.xc(new Thread(){
							@Override
							public void run(){
								gj.zt(zf.sjs(300, 800));
								gj.jmxc(new Runnable(){
										@Override
										public void run(){
											gyroModify(document[2]);
										}
									});
							}
						});
				}
			});
		
		// Restore: delete the modified save files
		restoreView.sj.dj(new View.OnClickListener(){
				@Override
				public void onClick(View p1){
					gj.xc(new Thread(){
							@Override
							public void run(){
								gj.zt(zf.sjs(300, 800));
								gj.jmxc(new Runnable(){
										@Override
										public void run(){
											gyroDialog.dismiss();
											// Both deletions run before either result is checked,
											// so a failed first delete still attempts the second;
											// a single false result gives the second toast.
											boolean activeDeleted = dataUtil.deleteFile(activePath);
											boolean cachedDeleted = dataUtil.deleteFile(cachedPath);
											if (activeDeleted && cachedDeleted){
												CustomToast.show(0, 0, "\u8fd8\u539f\u6210\u529f\uff0c\u91cd\u542f\u6e38\u620f\u751f\u6548");
											}
											else {
												CustomToast.show(4, 0, "\u8fd8\u539f\u5931\u8d25");
											}
										}
									});
							}
						});
				}
			});
		
		// Closing only dismisses the dialog and touches no files.
		closeView.sj.dj(new View.OnClickListener(){
				@Override
				public void onClick(View p1){
					gyroDialog.dismiss();
				}
			});
	}
	
	/**
	 * Copies the chosen preset over the game's Active.sav and Cached.sav.
	 */
	private void gyroModify(String configFile){
		// The dialog is already gone before any file work, so failures are reported only by toast.
		gyroDialog.dismiss();
		// The staging path lies in a folder named "." plus this app's package name, resolved
		// through wj.hqml like savePath.
		String doc = wj.hqml("." + activity.getPackageName() + "/Active.sav");
		boolean staged, activeSaved = false, cachedSaved = false;
		// If staging fails, neither target is written and the method returns early.
		staged = wj.fz(configFile, doc, true);
		if (!staged){
			CustomToast.show(4, 0, "\u8bbe\u7f6e\u5931\u8d25");
			return;
		}
		// On API 30+ the game's data folder is written through AndroidDataUtil
		if (sdkVersion >= Build.VERSION_CODES.R){
			// Only a return value of 1 counts as success; any other int leaves the flag false.
			int copied1 = dataUtil.copyFile(doc, activePath, true);
			int copied2 = dataUtil.copyFile(doc, cachedPath, true);
			if (copied1 == 1) activeSaved = true;
			if (copied2 == 1) cachedSaved = true;
		}
		else {
			activeSaved = wj.fz(doc, activePath, true);
			cachedSaved = wj.fz(doc, cachedPath, true);
		}
		// The staging folder is removed only when both targets succeed; after a partial failure it
		// stays in place.
		if (activeSaved && cachedSaved){
			// Remove the temporary copy
			wj.sc("." + activity.getPackageName(), true);
			CustomToast.show(0, 0, "\u8bbe\u7f6e\u6210\u529f\uff0c\u91cd\u542f\u6e38\u620f\u751f\u6548");
		}
		else {
			CustomToast.show(4, 0, "\u8bbe\u7f6e\u5931\u8d25");
		}
	}
}
