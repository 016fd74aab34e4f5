/*
 * Web screen that loads MePageEvent.taskLink with JavaScript on and exposes an object named
 * android to page scripts. Completion reaches writeFile by two routes, and both hand it to
 * gj.jmxc. One is a script calling android.closure(). The other is pageFinished passing the
 * finished URL to wl.hq inside gj.xc and finding 全部答对 in the returned text. writeFile stores true
 * at Authentication.taskPath and sets Authentication.unlock.
 */
package cn.mimemex.imagequality;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.interfaces.onWebViewClient;
import i.runlibrary.app.v.llq;
import i.runlibrary.app.v.wb;

public class Browser extends iActivity {
    public final Browser lei = this;
    public final Browser 类 = this;
    public llq webView;
    public wb titleView;
    public WebSettings webSettings;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.Browser);
        _$_viewAutomaticSettingEvent();
        // 透明状态栏
        xt.pm().ztl("#00000000", Integer.valueOf(1));
        st.wb(Integer.valueOf(R.id.wb1)).g(Integer.valueOf(xt.pm().ztl));
        this.webView = st.llq(Integer.valueOf(R.id.llq1));
        this.titleView = st.wb(Integer.valueOf(R.id.wb2));

        // Settings are applied before zrwz, so the first page already runs with JavaScript and
        // zoom configured.
        this.webSettings = this.webView.st.getSettings();
        // 启用JavaScript
        this.webSettings.setJavaScriptEnabled(true);
        // 启用内置缩放控制
        this.webSettings.setBuiltInZoomControls(true);
        // 不显示缩放控件
        this.webSettings.setDisplayZoomControls(false);
        // Page scripts reach JsInterface as window.android, and only methods marked
        // @JavascriptInterface are callable from them.
        this.webView.st.addJavascriptInterface(new JsInterface(), "android");
        this.webView.zrwz(MePageEvent.taskLink);
    }

    public class JsInterface {
        @JavascriptInterface
        public void openLink(String url) {
            // The page-supplied url is passed to wl.fw unchanged.
            wl.fw(url);
        }

        @JavascriptInterface
        public void closure() {
            // 脚本在WebView的线程中调用，界面操作回到主线程
            gj.jmxc(new Runnable() {
                @Override
                public void run() {
                    writeFile();
                }
            });
        }
    }


    public void writeFile() {
        // getInfo only tests whether this path exists, so the text written here is never read
        // back.
        String cardPath = Authentication.taskPath;
        String content = "true";
        wj.xrwb(cardPath, content);
        Authentication.unlock = true;
        CustomToast.show(0, 1, "恭喜完成所有任务");
        gj.gb();
    }


    public void getTaskStatus(String cacheUrl) {
        // 此处必须新建线程使用
        gj.xc(new Thread() {
            @Override
            public void run() {
                String data = wl.hq(cacheUrl, "utf-8");

                // A null or empty response ends the thread with no unlock and no message.
                if (zf.dy(data, null) || zf.dy(data, "")) {
                    return;
                }

                // This runs after every page finish, so any later page whose response contains
                // 全部答对 also reaches writeFile.
                boolean result = zf.cz(data, "全部答对");

                if (result) {
                    gj.jmxc(new Runnable() {
                        @Override
                        public void run() {
                            writeFile();
                        }
                    });
                }
            }
        });
    }


    private void onBackClick(View view) {
        gj.gb();
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onBackClick(view);
        }
    };


    private onWebViewClient webViewClient = new onWebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return shouldOverride(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            pageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String cacheUrl) {
            pageFinished(view, cacheUrl);
        }
    };


    private boolean shouldOverride(WebView view, String url) {
        // Returning false lets the WebView load every link itself.
        return false;
    }

    private void pageStarted(WebView view, String url, Bitmap favicon) {
        titleView.zf("正在加载中...");
    }

    private void pageFinished(WebView view, String cacheUrl) {
        // bt's text replaces the loading title set in pageStarted, and the status check starts for
        // the URL just finished.
        titleView.zf(webView.bt());
        getTaskStatus(cacheUrl);
    }


    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
        LinearLayout linearLayout = (LinearLayout) findViewById(activity, view, R.id.xxbj2);
        linearLayout.setOnClickListener(backClickListener);
        // A failure in csh is ignored so the click and client wiring below still run.
        try {
            llq llq1_ = st.llq(Integer.valueOf(R.id.llq1));
            llq1_.csh();
        } catch (Exception e) {
        }
        WebView llq1 = (WebView) findViewById(activity, view, R.id.llq1);
        // The client is attached here, before onCreate calls zrwz, so the first load already
        // triggers pageStarted and pageFinished.
        llq1.setWebViewClient(webViewClient);
        __layoutIsLoaded(activity, view);
    }

}
