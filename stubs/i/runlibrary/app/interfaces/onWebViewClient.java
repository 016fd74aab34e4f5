/* Stand-in for the app builder's runtime (not served by any registry): its WebViewClient type. */
package i.runlibrary.app.interfaces;

import android.webkit.WebViewClient;

public class onWebViewClient extends WebViewClient {
}
