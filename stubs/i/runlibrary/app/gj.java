/*
 * Stand-in for the app builder's runtime (not served by any registry): i.runlibrary.app.gj,
 * threads, the UI thread, activities and toasts of the host activity.
 */
package i.runlibrary.app;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

public class gj {
    private final AppInfo app;

    public gj(AppInfo app) {
        this.app = app;
    }

    public void xc(Thread thread) {
        thread.start();
    }

    public void jmxc(Runnable runnable) {
        app.activity.runOnUiThread(runnable);
    }

    public void zt(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void tz(Class<?> activity) {
        app.activity.startActivity(new Intent(app.activity, activity));
    }

    public void gb() {
        app.activity.finish();
    }

    public void ts(Object text) {
        Toast.makeText(app.activity, String.valueOf(text), Toast.LENGTH_SHORT).show();
    }

    public void sc(Object text) {
        Log.i(app.activity.getClass().getSimpleName(), String.valueOf(text));
    }
}
