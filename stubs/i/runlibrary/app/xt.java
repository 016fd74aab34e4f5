/*
 * Stand-in for the app builder's runtime (not served by any registry): i.runlibrary.app.xt,
 * screen, device, time, keyboard and clipboard.
 */
package i.runlibrary.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class xt {
    private final AppInfo app;

    public xt(AppInfo app) {
        this.app = app;
    }

    public pm pm() {
        return new pm(app.activity);
    }

    public sbxx sbxx() {
        return new sbxx();
    }

    /** The time; kind 4 is milliseconds since 1970. */
    public long sj(int kind) {
        return System.currentTimeMillis();
    }

    public void ycxnjp() {
        View focus = app.activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager input = (InputMethodManager) app.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            input.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    private ClipboardManager clipboard() {
        return (ClipboardManager) app.activity.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public void jqbxr(String text) {
        clipboard().setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public String jqbhq() {
        ClipData clip = clipboard().getPrimaryClip();
        return clip == null || clip.getItemCount() == 0 ? null : String.valueOf(clip.getItemAt(0).coerceToText(app.activity));
    }

    /** The screen: k width, g height and ztl the status bar's height, in pixels. */
    public static class pm {
        public final int k;
        public final int g;
        public final int ztl;
        private final Activity activity;

        pm(Activity activity) {
            this.activity = activity;
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            k = metrics.widthPixels;
            g = metrics.heightPixels;
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            ztl = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        }

        /** Status bar colour; the content is laid out under it, with dark icons in mode 1. */
        public void ztl(String colour, int mode) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(colour));
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (mode == 1 && Build.VERSION.SDK_INT >= 23) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
        }
    }

    /** The device: sdk level, xh model, bb Android version. */
    public static class sbxx {
        public final int sdk = Build.VERSION.SDK_INT;
        public final String xh = Build.MODEL;
        public final String bb = Build.VERSION.RELEASE;
    }
}
