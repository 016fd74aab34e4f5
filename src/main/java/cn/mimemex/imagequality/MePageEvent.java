/*
 * initData parses main.info as JSON and copies its keys into static fields that the screens read
 * later, so it must run after main.info has been set. Keys are read in order, and the first
 * missing or mistyped key ends the parse without any error. Fields before that key take the new
 * values; the rest keep whatever they held before.
 */
package cn.mimemex.imagequality;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Holds what the service's GetInfo answer (main.info) gives the screens: the notice, the unlock
 * links, the update and the Me page's links.
 */
public class MePageEvent {
	public static Activity activity;
	public static String notice;
	public static String taskLink;
	public static String buyCard;
	public static String version;
	public static int force;
	public static String content;
	public static String download;
	public static String service;
	public static String group;
	public static String share;

	public static void initData() {
		try {
			JSONObject info = new JSONObject(main.info);
			notice = info.getString("notice");
			taskLink = info.getString("taskLink");
			buyCard = info.getString("buyCard");
			version = info.getString("version");
			force = info.getInt("force");
			content = info.getString("content");
			download = info.getString("download");
			service = info.getString("service");
			group = info.getString("group");
			share = info.getString("share");
		} catch (Throwable e) {
		}
	}
}
