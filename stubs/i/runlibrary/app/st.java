/*
 * Stand-in for the app builder's runtime (not served by any registry): i.runlibrary.app.st,
 * view lookups that return wrappers, alert dialogs and overlay windows.
 */
package i.runlibrary.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import i.runlibrary.app.v.V;
import i.runlibrary.app.v.bjk;
import i.runlibrary.app.v.hdct;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.llq;
import i.runlibrary.app.v.tdt;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xdbj;
import i.runlibrary.app.v.xxbj;

public class st {
    private final AppInfo app;

    public st(AppInfo app) {
        this.app = app;
    }

    /** Looks id up in parent (a view or a wrapper), or in the activity when parent is null. */
    private View find(Object parent, int id) {
        if (parent == null) {
            return app.activity.findViewById(id);
        }
        View root = parent instanceof V ? ((V<?>) parent).st : (View) parent;
        return root.findViewById(id);
    }

    public wb wb(int id) { return new wb(find(null, id)); }
    public wb wb(Object parent, int id) { return new wb(find(parent, id)); }
    public xxbj xxbj(int id) { return new xxbj(find(null, id)); }
    public xxbj xxbj(Object parent, int id) { return new xxbj(find(parent, id)); }
    public xdbj xdbj(Object parent, int id) { return new xdbj(find(parent, id)); }
    public kp kp(int id) { return new kp(find(null, id)); }
    public kp kp(Object parent, int id) { return new kp(find(parent, id)); }
    public tx tx(int id) { return new tx(find(null, id)); }
    public tx tx(Object parent, int id) { return new tx(find(parent, id)); }
    public bjk bjk(int id) { return new bjk(find(null, id)); }
    public bjk bjk(Object parent, int id) { return new bjk(find(parent, id)); }
    public tdt tdt(int id) { return new tdt(find(null, id)); }
    public llq llq(int id) { return new llq(find(null, id)); }
    public v7lb v7lb(Object parent, int id) { return new v7lb(find(parent, id), app); }
    public hdct hdct(int id) { return new hdct(find(null, id), app); }
    public hdct hdct(Object parent, int id) { return new hdct(find(parent, id), app); }

    public void tc(Object icon, String title, String message, String ok, DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(app.activity).setTitle(title).setMessage(message)
                .setPositiveButton(ok, onOk).show();
    }

    public void tc(Object icon, String title, String message, String ok, String cancel,
                   DialogInterface.OnClickListener onOk, DialogInterface.OnClickListener onCancel) {
        new AlertDialog.Builder(app.activity).setTitle(title).setMessage(message)
                .setPositiveButton(ok, onOk).setNegativeButton(cancel, onCancel).show();
    }

    public xfc xfc(View view, int width, int height, int x, int y) {
        return new xfc(app.activity.getApplicationContext(), view, width, height, x, y);
    }

    /** An overlay window over other apps; gz are its layout parameters. */
    public static class xfc {
        public final WindowManager.LayoutParams gz;
        private final View view;
        private final WindowManager windowManager;
        private boolean shown;

        xfc(Context context, View view, int width, int height, int x, int y) {
            this.view = view;
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            gz = new WindowManager.LayoutParams(width, height, type,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    PixelFormat.TRANSLUCENT);
            gz.gravity = Gravity.TOP | Gravity.LEFT;
            xy(x, y);
        }

        public void tj() {
            if (!shown) {
                windowManager.addView(view, gz);
                shown = true;
            }
        }

        public void yc() {
            if (shown) {
                windowManager.removeView(view);
                shown = false;
            }
        }

        public void xy(int x, int y) {
            gz.x = x;
            gz.y = y;
        }

        public void gx() {
            if (shown) {
                windowManager.updateViewLayout(view, gz);
            }
        }

        /** Whether the window takes touches. */
        public void xysj(boolean touchable) {
            if (touchable) {
                gz.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            } else {
                gz.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            }
            gx();
        }
    }
}
