/*
 * Rewrites a game's graphics and sound config files from a source file and picks the file access
 * route by API level. On API 30 and up, reads and writes go through AndroidDataUtil using the
 * directory strings shortened in the constructor; below that, they go through wj calls on the
 * plain paths. drawModify and soundModify read the current file into fileCode, change it and hand
 * it to saveCode, which shows the success or failure toast. pubgmDrawModify instead copies a save
 * file through a staging path. The static activity must be set before use, since AndroidDataUtil
 * and pubgmDrawModify both take it.
 */
package cn.mimemex.imagequality;

import android.app.Activity;
import android.os.Build;

import cn.mimemex.utils.Convert;

import i.app.iClass;
import i.runlibrary.app.AppInfo;

import java.util.regex.Pattern;

public class DocumentModify extends iClass {
	public static Activity activity;
	public String nationalDrawName = "UserCustom.ini";
	public String nationalSoundName = "UserSettings.ini";
	public String nationalPath = "Android/data/com.tencent.tmgp.pubgmhd/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/";
	public String internationalSound = "Android/data/com.tencent.ig/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/";
	public String internationalPath = "Android/data/com.tencent.ig/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/SaveGames/";
	public final DocumentModify lei = this;
	public final DocumentModify 类 = this;
	public int sdkVersion = xt.sbxx().sdk;
	public Convert convert = new Convert();
	/**
	 * fileCode holds the text being edited between a read and saveCode; code holds the new config
	 * text in drawModify.
	 */
	public String fileCode, code;
	/**
	 * Created only on API 30 and up, and every branch that uses it is gated on the same check.
	 */
	AndroidDataUtil dataUtil;

	public DocumentModify(AppInfo appInfo) {
		super(appInfo);
		nationalPath = wj.hqml(nationalPath);
		internationalPath = wj.hqml(internationalPath);
		internationalSound = wj.hqml(internationalSound);
		// On API 30 and up, the game's package and "/" are removed from each path
		// before it is given to AndroidDataUtil.
		if (sdkVersion >= Build.VERSION_CODES.R) {
			nationalPath = zf.th(nationalPath, HomePage.nationalPackage + "/", "");
			internationalPath = zf.th(internationalPath, HomePage.internationalPackage + "/", "");
			internationalSound = zf.th(internationalSound, HomePage.internationalPackage + "/", "");
			dataUtil = new AndroidDataUtil(activity);
		}
	}

	public void drawModify(String key) {
		fileCode = null;
		if (sdkVersion >= Build.VERSION_CODES.R) {
			// getFileCode stores its result in fileCode instead of returning it.
			getFileCode(nationalPath + nationalDrawName);//读取个人配置
		} else {
			fileCode = wj.dqwb(nationalPath + nationalDrawName);
		}
		// fileCode is cleared at the top of the method, so a null here means the read gave
		// nothing, and the method stops with the failure toast.
		if (zf.dy(fileCode, null)) {
			CustomToast.show(4, 0, "优化失败");
			return;
		}
		code = wj.dqwb(key);//读取新配置
		if (zf.cz(code, "r.")) {
			code = convert.encrypt(code);
		}
		// The file is rebuilt as the new config, a blank line and the "[BackUp DeviceProfile]"
		// header, followed by the earlier content as returned by zf.qc.
		fileCode = zf.qc(fileCode, "[BackUp DeviceProfile]", null);
		fileCode = code + "\n\n[BackUp DeviceProfile]" + fileCode;
		saveCode(nationalPath + nationalDrawName, fileCode);//保存个人配置
	}

	public void pubgmDrawModify(String key) {
		String path = wj.hqml("." + activity.getPackageName()) + "/Active.sav";
		String targetPath = internationalPath + "Active.sav";
		// The source is first copied to a staging "Active.sav" under a directory named from this
		// app's package with a leading dot. Both copies must succeed, or the failure toast ends
		// the method.
		boolean copied = wj.fz(key, path, true);
		if (!copied) {
			CustomToast.show(4, 0, "优化失败");
			return;
		}
		if (sdkVersion >= Build.VERSION_CODES.R) {
			// AndroidDataUtil reports success as 1.
			copied = dataUtil.copyFile(path, targetPath, true) == 1;
		} else {
			copied = wj.fz(path, targetPath, true);
		}
		if (!copied) {
			CustomToast.show(4, 0, "优化失败");
			return;
		}
		// wj.sc runs on the staging directory only after the second copy has succeeded.
		wj.sc(wj.hqml("." + activity.getPackageName()), true);
		CustomToast.show(0, 0, "优化成功");
	}

	public void soundModify(int sound, String quality) {
		fileCode = null;
		String path = nationalPath;
		// sound 1 selects the internationalSound directory; any other value uses nationalPath,
		// with the same file name.
		if (sound == 1) {
			path = internationalSound;
		}
		if (sdkVersion >= Build.VERSION_CODES.R) {
			getFileCode(path + nationalSoundName);
		} else {
			fileCode = wj.dqwb(path + nationalSoundName);
		}
		if (zf.dy(fileCode, null)) {
			CustomToast.show(4, 0, "优化失败");
			return;
		}
		// Replaces the single digit after every "+CVars=SoundQualityType=" with quality, so "…=1"
		// with quality "3" becomes "…=3".
		fileCode = Pattern.compile("(\\+CVars=SoundQualityType=)(\\d)").matcher(fileCode).replaceAll("$1" + quality);
		saveCode(path + nationalSoundName, fileCode);
	}

	public void getFileCode(String path) {
		fileCode = dataUtil.readFileText(path);
	}

	public void saveCode(String path, String code) {
		boolean canSave;
		if (sdkVersion >= Build.VERSION_CODES.R) {
			canSave = dataUtil.writeFile(path, code) == 1;
		} else {
			canSave = wj.xrwb(path, code);
		}
		if (!canSave) {
			CustomToast.show(4, 0, "优化失败");
			return;
		}
		CustomToast.show(0, 0, "优化成功");
	}
}
