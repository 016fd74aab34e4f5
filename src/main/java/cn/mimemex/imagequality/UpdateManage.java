/*
 * Checks for a newer app version and drives the update bottom sheet. checkUpdate compares
 * MePageEvent.version with the installed versionName; if the former is higher, initDialog shows
 * the sheet and calls initEvent. initEvent binds the views, fills the list from
 * MePageEvent.content and sets the click handlers. The update button leads to download, whose
 * callbacks swap between the update, progress and fix rows.
 */
package cn.mimemex.imagequality;

import android.app.Activity;
import android.view.View;

import cn.mimemex.numberprogressbar.NumberProgressBar;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import i.app.DownloadThreads;
import i.app.iClass;
import i.runlibrary.app.AppInfo;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;

public class UpdateManage extends iClass {
	
	public BottomSheetDialog bottomDialog;
	public View rootLayout;
	
	/**
	 * Must be assigned before any UpdateManage is built, because the fileName initializer below
	 * calls getString on it.
	 */
	public static Activity activity;
	
	public xxbj rootUpdate, rootFix, rootProgress;
	
	public kp rootCard, cancelCard, updateCard;
	public wb cancelView, updateView, fixView;
	
	public NumberProgressBar progressBar;
	
	public String downPath = wj.hqml("Download/");
	public String fileName = activity.getString(R.string.app_name) + MePageEvent.version + ".apk";
	public DownloadThreads downManage;
	
	/**
	 * Set true only in checkUpdate when MePageEvent.force is 0; while it stays false, initEvent
	 * hides the cancel card.
	 */
	public boolean force = false;
	public final UpdateManage lei = this;
	public final UpdateManage 类 = this;
		
	public void checkUpdate(boolean showLatestToast) {
		String currentVersion = "1.0.0";
		try {
			currentVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch(Throwable e) {
		
		}
		// 按点分段，从前往后逐段按数字比较，缺少的段按0算
		String[] versionParts = zf.fg(MePageEvent.version, ".");
		String[] currentParts = zf.fg(currentVersion, ".");
		double versionNumber = 0, currentNumber = 0;
		// Both numbers start at 0, so the first pass always runs. The loop stops at the first
		// unequal segment: segments 1,3 against 1,2,9 stop on the second pass with 3 > 2.
		for(int i = 0; versionNumber == currentNumber && i < Math.max(versionParts.length, currentParts.length); i++) {
			versionNumber = i < versionParts.length ? sj.zh(versionParts[i]).zint() : 0;
			currentNumber = i < currentParts.length ? sj.zh(currentParts[i]).zint() : 0;
		}
		
		if(versionNumber > currentNumber) {
			// When MePageEvent.force is not 0, back and outside touches can't dismiss the sheet,
			// and force stays false, so the cancel card is hidden as well.
			boolean cancelable = false;
			if(MePageEvent.force == 0) {
				force = true;
				cancelable = true;
			}

				initDialog(cancelable);
		
		} else {
			if(showLatestToast) {
				CustomToast.show(0, 0,  "已是最新版");
			}
		}
	}
	
	private void initDialog(boolean cancelable) {
		bottomDialog = new BottomSheetDialog(activity,R.style.DialogTransBgDark);
		rootLayout = View.inflate(activity,R.layout.Update, null);
		bottomDialog.setContentView(rootLayout);
		bottomDialog.setCancelable(cancelable);
		bottomDialog.setCanceledOnTouchOutside(cancelable);

		bottomDialog.show();
	
		initEvent();
	}
	
	private void initEvent() {
		rootUpdate = st.xxbj(rootLayout, R.id.xxbj4);
		rootFix = st.xxbj(rootLayout, R.id.xxbj5);
		rootProgress = st.xxbj(rootLayout, R.id.xxbj6);
		
		rootCard = st.kp(rootLayout, R.id.kp1);
		cancelCard = st.kp(rootLayout, R.id.kp3);
		updateCard = st.kp(rootLayout, R.id.kp4);
		
		
		cancelView = st.wb(rootLayout, R.id.wb5);
		updateView = st.wb(rootLayout, R.id.wb6);
		fixView = st.wb(rootLayout, R.id.wb7);
		
		progressBar = rootLayout.findViewById(R.id.v1);
		
		v7lb updateList = st.v7lb(rootLayout, R.id.v7lb1);
		v7lb.UserAdapter v7lbAdapter = updateList.v7lbspq(Update_List.class, R.layout.Update_List);
		String[] contentsList = zf.fg(MePageEvent.content, "\n");
		// Numbering starts at 1 while the array is read at index - 1, so two content lines become
		// rows labelled 1. and 2.
		for(int index = 1; index < contentsList.length + 1; index++) {
			v7lbAdapter.j(new int[]{R.id.wb1, R.id.wb2}, new String[]{index + ".", contentsList[index - 1]});
		}
		v7lbAdapter.sx();
		
		updateList.st.setOverScrollMode(View.OVER_SCROLL_NEVER);
		
		
		if(!force) {
			cancelCard.kjd("gone");
			updateCard.wbjzb(0);
		}
		
		cancelView.sj.dj(new View.OnClickListener() {
			public void onClick(View _view) {
				bottomDialog.dismiss();
			}
		});
		
		updateView.sj.dj(new View.OnClickListener() {
			public void onClick(View _view) {
				// Without all-files access, the permission dialog is shown and nothing is
				// downloaded; the rows switch only when access is present.
				if(!AndroidDataUtil.isAllFiles(activity)) {
					PermissionDialogUtil.storagePermissionDialog();
				} else {
					rootProgress.kjd("visible");
					rootUpdate.kjd("gone");
					download();
				}
			}
		});
		
		fixView.sj.dj(new View.OnClickListener() {
			public void onClick(View _view) {
				boolean isExist = wj.cz(downPath + fileName);
				if(isExist) {
					wj.dk(downPath + fileName);
				} else {
					CustomToast.show(1, 0,  "文件已被删除");
				}
			}
		});
	}
	
	/**
	 * Registers a listener for state codes 2, -1 and -2 and passes MePageEvent.download and
	 * fileName to j. It then looks up the thread for that key to drive the progress bar; if none
	 * is found, the progress row is swapped back for the update row.
	 */
	private void download() {
		(downManage = wl.xzglq(downPath + ".cache", downPath, 1, 3, 3, 25000, new DownloadThreads.OnDownloadThreadsListener() {
				public void resultStatus(int state, String msg, Object result, final DownloadThreads.DownloadThread downloadThread) {
					// State 2 hides the progress row and shows the fix row, whose button can
					// reopen the same downPath + fileName later.
					if(state == 2) {
						gj.jmxc(new Runnable() {
								public void run() {
									rootProgress.kjd("gone");
									rootFix.kjd("visible");
									
									wj.xrwb("$upDateDel.txt", downPath + fileName);
									wj.dk(downPath + fileName);
								}
							});
					} else if(state == -1) {
						gj.jmxc(new Runnable() {
								public void run() {
									rootProgress.kjd("gone");
									rootUpdate.kjd("visible");
									CustomToast.show(4, 1,  "下载失败");
								}
							});
					} else if(state == -2) {
						gj.jmxc(new Runnable() {
								public void run() {
									CustomToast.show(1, 0,  "文件已被删除");
								}
							});
					}
				}
			})).j(MePageEvent.download, fileName);
		final DownloadThreads.DownloadThread downloadThread = downManage.hqxz(MePageEvent.download);
		if(!zf.dy(downloadThread, null)) {
			// 下载进行中时每隔50毫秒刷新进度条
			gj.xc(new Thread() {
				public void run() {
					// Polls while xzzt stays 1, posting xzbfb to the progress bar on each pass;
					// any other state ends the thread.
					while(downloadThread.xzzt == 1) {
						gj.jmxc(new Runnable() {
							public void run() {
								progressBar.setProgress(downloadThread.xzbfb);
							}
						});
						gj.zt(50);
					}
				}
			});
		} else {
			rootProgress.kjd("gone");
			rootUpdate.kjd("visible");
			
			CustomToast.show(4, 0,  "下载失败");
		}
	}
	
	
	public UpdateManage(AppInfo appInfo) {
		super(appInfo);
		
		
	}

}
