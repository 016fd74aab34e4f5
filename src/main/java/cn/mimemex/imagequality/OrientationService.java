/*
 * onBind returns null, so the service can only be started, not bound. All the position state it
 * touches lives in WindowManage's static fields.
 */
package cn.mimemex.imagequality;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

/**
 * Runs while the crosshair is shown and keeps it placed when the screen turns: the kept position
 * is handed on as it is in portrait and swapped in landscape.
 */
public class OrientationService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// In landscape the two values swap places: with widthPosition 200 and heightPosition
			// 500, updateDirection receives (500, 200).
			WindowManage.updateDirection(WindowManage.heightPosition, WindowManage.widthPosition);
		} else {
			WindowManage.updateDirection(WindowManage.widthPosition, WindowManage.heightPosition);
		}
	}
}
