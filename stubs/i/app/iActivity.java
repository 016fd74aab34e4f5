/*
 * Stand-in for the app builder's runtime (not served by any registry): i.app.iActivity.
 * A started activity gets its own AppInfo when it is constructed; a page or list row that the
 * runtime creates is bound to its host activity's AppInfo with __bind.
 */
package i.app;

import android.app.Activity;
import android.view.View;

import i.runlibrary.app.AppInfo;
import i.runlibrary.app.gj;
import i.runlibrary.app.sj;
import i.runlibrary.app.st;
import i.runlibrary.app.wj;
import i.runlibrary.app.wl;
import i.runlibrary.app.xt;
import i.runlibrary.app.zf;

public class iActivity extends Activity {
    public AppInfo _APPINFO;
    public gj gj;
    public st st;
    public wj wj;
    public wl wl;
    public zf zf;
    public sj sj;
    public xt xt;

    public iActivity() {
        __bind(new AppInfo(this));
    }

    public void __bind(AppInfo app) {
        _APPINFO = app;
        gj = app.gj;
        st = app.st;
        wj = app.wj;
        wl = app.wl;
        zf = app.zf;
        sj = app.sj;
        xt = app.xt;
    }

    /** A null root looks the id up in the activity. */
    public View findViewById(Activity activity, View root, int id) {
        return root == null ? activity.findViewById(id) : root.findViewById(id);
    }

    public void __layoutIsLoaded(Activity activity, View root) {
    }

    public void _$_viewAutomaticSettingEvent(Activity activity, View root) {
    }
}
