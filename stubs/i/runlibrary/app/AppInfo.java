/*
 * Stand-in for the app builder's runtime (not served by any registry): i.runlibrary.app.AppInfo.
 * One per started activity: the host activity and the runtime's tools bound to it.
 */
package i.runlibrary.app;

import android.app.Activity;

public class AppInfo {
    public final Activity activity;
    public final gj gj;
    public final st st;
    public final wj wj;
    public final wl wl;
    public final zf zf = new zf();
    public final sj sj = new sj(null);
    public final xt xt;

    public AppInfo(Activity activity) {
        this.activity = activity;
        gj = new gj(this);
        st = new st(this);
        wj = new wj(this);
        wl = new wl(this);
        xt = new xt(this);
    }
}
