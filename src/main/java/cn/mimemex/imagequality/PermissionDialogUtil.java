/*
 * activity and sdkVersion are static and must be set before any call. When access is missing,
 * isPermission shows the Get_Storage_Permission dialog, and its wb3 button closes the dialog and
 * calls request. request chooses the runtime storage permission below API 30, the all-files
 * settings screen when that was asked for, or else the folder picker opened at the game's folder.
 * The picker's answer returns under REQUEST_CODE and has to be passed to
 * AndroidDataUtil.onActivityResult.
 */
package cn.mimemex.imagequality;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for access to the game's folder (API 30 and up: the folder grant, below: the storage
 * permission) and for all-files access before an update is downloaded.
 */
public class PermissionDialogUtil {
	public static Activity activity;
	public static int sdkVersion;

	/** True when the game's folder may be used already; otherwise asks for it and returns false. */
	public static boolean isPermission() {
		// From API 30 on, access means the persisted grant for the game's folder; below that, it
		// means the write storage permission.
		boolean granted = sdkVersion >= Build.VERSION_CODES.R ? AndroidDataUtil.hasGrant(activity)
				: ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
		if (!granted) {
			showDialog(false);
		}
		return granted;
	}

	public static void storagePermissionDialog() {
		showDialog(true);
	}

	private static void showDialog(final boolean allFiles) {
		final AppCompatDialog dialog = new AppCompatDialog(activity, R.style.DialogTransBgDark);
		View view = View.inflate(activity, R.layout.Get_Storage_Permission, null);
		dialog.setContentView(view);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		setWindow(dialog);
		view.findViewById(R.id.wb3).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				request(allFiles);
			}
		});
	}

	private static void request(boolean allFiles) {
		// The threshold 30 is the same as Build.VERSION_CODES.R, the one used in isPermission.
		if (sdkVersion < 30) {
			// The answer to a runtime permission request goes to onRequestPermissionsResult, not
			// to onActivityResult, even though it carries the same request code.
			ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE }, AndroidDataUtil.REQUEST_CODE);
		} else if (allFiles) {
			// Reached only through storagePermissionDialog, which passes true.
			activity.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
					Uri.parse("package:" + activity.getPackageName())));
		} else {
			Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
			// EXTRA_INITIAL_URI opens the picker already inside the game's folder.
			intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, AndroidDataUtil.documentUri());
			activity.startActivityForResult(intent, AndroidDataUtil.REQUEST_CODE);
		}
	}

	/** Lays a shown dialog out across the screen's width. */
	public static void setWindow(Dialog dialog) {
		Window window = dialog.getWindow();
		if (window != null) {
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			// Stretches the window to the full screen width in pixels, with the height following
			// the content.
			layoutParams.width = dialog.getContext().getResources().getDisplayMetrics().widthPixels;
			layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			layoutParams.gravity = Gravity.CENTER;
			window.setAttributes(layoutParams);
		}
	}
}
