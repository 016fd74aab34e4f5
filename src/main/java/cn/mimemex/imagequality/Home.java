/*
 * Main activity whose buttons open the tool's features: gyro presets, a front sight screen, two
 * graphics presets, an optimize screen, a sound preset, two external links and a color dialog.
 * Most handlers check Authentication.unlock first and show the unlock dialog instead when it is
 * false. Five handlers also set AndroidDataUtil.gamePackage and act only when
 * PermissionDialogUtil.isPermission returns true. Deferred work shows CustomToast.loading, hands a
 * Thread to gj.xc and closes the loading toast inside a gj.jmxc callback. onDialogClick builds a
 * color picker from RGB, HSV and preset pages and fills a grid of preset swatches.
 */
package cn.mimemex.imagequality;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import i.app.iActivity;
import i.runlibrary.app.v.bjk;
import i.runlibrary.app.v.hdct;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;

import java.net.URLEncoder;

public class Home extends iActivity {
    /**
     * lei and 类 both hold this same instance; onDialogClick passes lei as the context for the grid
     * layout.
     */
    public final Home lei = this;
    public final Home 类 = this;
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.Home);
        _$_viewAutomaticSettingEvent();
    }

    /**
     * Set only in __layoutIsLoaded; onQQClick starts its chooser through it, so it stays null
     * until that hook has run.
     */
    public Activity context;

    /**
     * Called at the end of _$_viewAutomaticSettingEvent, after all click listeners are attached.
     */
    @Override
    public void __layoutIsLoaded(Activity context, View rootView) {
        this.context = context;
    }

    private void onGyroClick(View p1){
        // Locked users get the unlock dialog and nothing else; the gyro dialog is not built.
        if (!Authentication.unlock) {
            new Authentication(_APPINFO).unlockDialog();
            return;
        }
        // Assigned before the permission check and before GyroManage is constructed, so both see
        // the national package.
        AndroidDataUtil.gamePackage = HomePage.nationalPackage;
        if (PermissionDialogUtil.isPermission()) {
            new GyroManage(_APPINFO).openDialog();
        }
    }

    /**
     * The front sight screen opens with no unlock or permission check.
     */
    private void onFrontSightClick(View p1){
        gj.tz(FrontSight.class);
    }

    private void onNoteClick(View p1){
        if (!Authentication.unlock) {
            new Authentication(_APPINFO).unlockDialog();
            return;
        }
        // The loading toast is closed only by the gj.jmxc callback after gj.zt(300), independently
        // of the link below.
        CustomToast.loading();
        gj.xc(
            new Thread() {
                public void run(){
                    gj.zt(300);
                    gj.jmxc(
                        new Runnable() {
                            public void run() {
                                CustomToast.closeLoad();
                            }
                        }
                    );
                }
            }
        );
        // Called right away on the click, not inside the gj.jmxc callback; the thread only closes
        // the loading toast.
        wl.fw("https://note.example/ynoteshare/index.html?id=tutorial&type=note");
    }

    private void onQQClick(View p1){
        if (!Authentication.unlock) {
            new Authentication(_APPINFO).unlockDialog();
            return;
        }
        CustomToast.loading();
        gj.xc(
            new Thread() {
                public void run(){
                    gj.zt(1500);
                    gj.jmxc(
                        new Runnable() {
                            public void run() {
                                CustomToast.closeLoad();
                            }
                        }
                    );
                }
            }
        );
        try {
            // Base64 with NO_WRAP gives output without line breaks; it is then URL-encoded because
            // Base64 can contain '+', '/' and '=', which carry meaning in a query string.
            byte[] encodedUrl = Base64.encode("https://speed.gamecenter.qq.com/pushgame/v1/gift/game?_wv=18950115&_wwv=393&appid=APP_ID&adtag=93001&from_new_gamecenter=1".getBytes("UTF-8"), Base64.NO_WRAP);
            String urlString = "mqqapi://forward/url?plg_auth=1&url_prefix=" + URLEncoder.encode(new String(encodedUrl, "UTF-8"), "UTF-8");
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(urlString));

            // Uses the context captured by __layoutIsLoaded. Any Throwable from encoding, parsing
            // or starting the activity lands in the catch, which shows a fixed message through
            // gj.ts.
            context.startActivity(Intent.createChooser(intent, "QQ"));
        } catch(Throwable e) {
            gj.ts("数据异常");
        }
    }

    private void onDrawModify1Click(View p1){
        if (!Authentication.unlock) {
            new Authentication(_APPINFO).unlockDialog();
            return;
        }
        AndroidDataUtil.gamePackage = HomePage.nationalPackage;
        if (PermissionDialogUtil.isPermission()) {
            CustomToast.loading();
            gj.xc(
                new Thread() {
                    public void run(){
                        gj.zt(zf.sjs(300, 800));
                        gj.jmxc(
                            new Runnable() {
                                public void run() {
                                    // drawModify and closeLoad run together in the callback, so
                                    // the loading toast stays up until drawModify returns.
                                    new DocumentModify(_APPINFO).drawModify("@1.ini");
                                    CustomToast.closeLoad();
                                }
                            }
                        );
                    }
                }
            );
        }
    }

    private void onDrawModify5Click(View p1){
        if (!Authentication.unlock) {
            new Authentication(_APPINFO).unlockDialog();
            return;
        }
        AndroidDataUtil.gamePackage = HomePage.nationalPackage;
        if (PermissionDialogUtil.isPermission()) {
            CustomToast.loading();
            gj.xc(
                new Thread() {
                    public void run(){
                        gj.zt(zf.sjs(300, 800));
                        gj.jmxc(
                            new Runnable() {
                                public void run() {
                                    new DocumentModify(_APPINFO).drawModify("@5.ini");
                                    CustomToast.closeLoad();
                                }
                            }
                        );
                    }
                }
            );
        }
    }

    /**
     * Only navigates to CustomOptimize through gj.tz and shows no loading toast.
     */
    private void onOptimizeClick(View p1){
        if (!Authentication.unlock) {
            new Authentication(_APPINFO).unlockDialog();
            return;
        }
        AndroidDataUtil.gamePackage = HomePage.nationalPackage;
        if (PermissionDialogUtil.isPermission()) {
            gj.tz(CustomOptimize.class);
        }
    }

    private void onSoundModifyClick(View p1){
        if (!Authentication.unlock) {
            new Authentication(_APPINFO).unlockDialog();
            return;
        }
        AndroidDataUtil.gamePackage = HomePage.nationalPackage;
        if (PermissionDialogUtil.isPermission()) {
            CustomToast.loading();
            gj.xc(
                new Thread() {
                    public void run(){
                        gj.zt(zf.sjs(300, 800));
                        gj.jmxc(
                            new Runnable() {
                                public void run() {
                                    // Runs inside the gj.jmxc callback with the arguments 0 and
                                    // "2", and the loading toast closes after it returns.
                                    new DocumentModify(_APPINFO).soundModify(0, "2");
                                    CustomToast.closeLoad();
                                }
                            }
                        );
                    }
                }
            );
        }
    }

    /**
     * Opens the color dialog without any unlock or permission check.
     */
    private void onDialogClick(View p1){
        DialogUtil.open();

        // DialogUtil.open must run first, because this lookup reads DialogUtil.appCompatDialog.
        final View v = DialogUtil.appCompatDialog.findViewById(R.id.FPS_TextColor_v);

        hdct hdct1 = st.hdct(v, R.id.v1);
        final bjk hexView = st.bjk(v, R.id.bjk1);

        ((wb) st.wb(v, R.id.wb6)).sj.dj(
            new View.OnClickListener() {
                @Override
                public void onClick(View p1){
                    WindowManage wm = new WindowManage(_APPINFO);
                    // The hex text is read when the button is clicked, not when the dialog opens,
                    // so any edits made in between are used.
                    wm.upData(hexView.zf());
                }
            }
        );

        // Nineteen ARGB hex strings, every one with ff alpha, so every swatch is opaque.
        String[] colors = new String[]{
            "#fff44236",
            "#ffea1e63",
            "#ff9c28b1",
            "#ff673bb7",
            "#ff3f51b5",
            "#ff2196f3",
            "#ff03a9f5",
            "#ff00bcd5",
            "#ff009788",
            "#ff4cb050",
            "#ff8bc24a",
            "#ffcddc39",
            "#ffffeb3c",
            "#fffec107",
            "#ffff9700",
            "#fffe5722",
            "#ff795547",
            "#ff9e9e9e",
            "#ff607d8b"};

        // cl and lay are parallel arrays whose indices must match; the code reads the returned
        // pages in the same order, with pages[0] as RGB, pages[1] as HSV and pages[2] as
        // Preinstall.
        Class<?>[]cl = new Class<?>[] {RGB_Color.class,HSV_Color.class,Preinstall.class};
        int[] lay = new int[] {R.layout.RGB_Color,R.layout.HSV_Color,R.layout.Preinstall};
        View[] pages = hdct1.jm(cl,lay);
        View preinstallPage = pages[2];
        v7lb colorList = st.v7lb(preinstallPage, R.id.v7lb1);
        v7lb.UserAdapter adapter = colorList.v7lbspq(Preinstall_List.class, R.layout.Preinstall_List);

        // rgbPage and hsvPage are assigned before hexView is filled from colorFile, because filling
        // it already runs hexSet through the hex watcher.
        DialogUtil.rgbPage = pages[0];DialogUtil.hsvPage = pages[1];
        hexView.zf(wj.dqwb(WindowManage.colorFile));
        DialogUtil.hexSet();

        // Each color becomes one row, with -1 in the int slot and the hex string in the string
        // slot; adapter.sx is called once after the loop.
        for(int i=0;i<colors.length;++i)
        {
            String color = colors[i];
            adapter.j(new int[]{-1},new String[]{color});
        }
        // Four columns, so the 19 colors fill four full rows and a fifth row of three.
        GridLayoutManager gl = new GridLayoutManager(lei, 4);
        colorList.st.setLayoutManager(gl);
        adapter.sx();
    }
    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity context, View rootView){ 
        ((LinearLayout) findViewById(context, rootView, R.id.xxbj3)).setOnClickListener(this.onGyroClickListener);
        ((LinearLayout) findViewById(context, rootView, R.id.xxbj4)).setOnClickListener(this.onFrontSightClickListener);
        ((LinearLayout) findViewById(context, rootView, R.id.xxbj5)).setOnClickListener(this.onNoteClickListener);
        ((LinearLayout) findViewById(context, rootView, R.id.xxbj6)).setOnClickListener(this.onQQClickListener);
        TextView wb5 = (TextView) findViewById(context, rootView, R.id.wb5);
        ((LinearLayout) findViewById(context, rootView, R.id.xxbj8)).setOnClickListener(this.onDrawModify1ClickListener);
        ((LinearLayout) findViewById(context, rootView, R.id.xxbj10)).setOnClickListener(this.onDrawModify5ClickListener);
        ((LinearLayout) findViewById(context, rootView, R.id.xxbj13)).setOnClickListener(this.onOptimizeClickListener);
        ((LinearLayout) findViewById(context, rootView, R.id.xxbj15)).setOnClickListener(this.onSoundModifyClickListener);
        ((TextView) findViewById(context, rootView, R.id.wb21)).setOnClickListener(this.onDialogClickListener);
        // Called after every listener is attached, so context is set only once the layout is fully
        // wired.
        __layoutIsLoaded(context, rootView);
    }

    /**
     * The listener fields are set by field initializers before onCreate, so they are non-null when
     * _$_viewAutomaticSettingEvent attaches them.
     */
    private View.OnClickListener onGyroClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View p1) {
            onGyroClick(p1);
        }
    };

    private View.OnClickListener onDialogClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View p1) {
            onDialogClick(p1);
        }
    };

    private View.OnClickListener onOptimizeClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View p1) {
            onOptimizeClick(p1);
        }
    };

    private View.OnClickListener onDrawModify5ClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View p1) {
            onDrawModify5Click(p1);
        }
    };

    private View.OnClickListener onDrawModify1ClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View p1) {
            onDrawModify1Click(p1);
        }
    };

    private View.OnClickListener onQQClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View p1) {
            onQQClick(p1);
        }
    };

    private View.OnClickListener onNoteClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View p1) {
            onNoteClick(p1);
        }
    };

    private View.OnClickListener onFrontSightClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View p1) {
            onFrontSightClick(p1);
        }
    };

    private View.OnClickListener onSoundModifyClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View p1) {
            onSoundModifyClick(p1);
        }
    };
}
