/*
 * Stand-in for the app builder's runtime (not served by any registry): i.app.iClass, a helper
 * class that works through the AppInfo of the activity that creates it.
 */
package i.app;

import i.runlibrary.app.AppInfo;
import i.runlibrary.app.gj;
import i.runlibrary.app.sj;
import i.runlibrary.app.st;
import i.runlibrary.app.wj;
import i.runlibrary.app.wl;
import i.runlibrary.app.xt;
import i.runlibrary.app.zf;

public class iClass {
    public AppInfo _APPINFO;
    public gj gj;
    public st st;
    public wj wj;
    public wl wl;
    public zf zf;
    public sj sj;
    public xt xt;

    public iClass(AppInfo app) {
        _APPINFO = app;
        gj = app.gj;
        st = app.st;
        wj = app.wj;
        wl = app.wl;
        zf = app.zf;
        sj = app.sj;
        xt = app.xt;
    }
}
