/* Stand-in for the app builder's runtime (not served by any registry): a wrapped WebView. */
package i.runlibrary.app.v;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import i.runlibrary.app.interfaces.onWebViewClient;

public class llq extends V<WebView> {
    public llq(View view) {
        super(view);
    }

    public void csh() {
        st.getSettings().setJavaScriptEnabled(true);
        st.getSettings().setDomStorageEnabled(true);
        st.setWebViewClient(new onWebViewClient());
        st.setWebChromeClient(new WebChromeClient());
    }

    public void zrwz(String url) {
        st.loadUrl(url);
    }

    public String bt() {
        return st.getTitle();
    }
}
