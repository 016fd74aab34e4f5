/*
 * Stand-in for the app builder's runtime (not served by any registry): i.runlibrary.app.wl,
 * HTTP requests, links in the browser and downloads.
 */
package i.runlibrary.app;

import android.content.Intent;
import android.net.Uri;

import i.app.DownloadThreads;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class wl {
    private final AppInfo app;

    public wl(AppInfo app) {
        this.app = app;
    }

    /** GET: the body, or null on failure. */
    public String hq(String url, String charset) {
        return request(url, null, charset);
    }

    /** POST of the form fields "name=value": the body, or null on failure. */
    public String hq(String url, String[] fields, String charset) {
        StringBuilder form = new StringBuilder();
        try {
            for (String field : fields) {
                int split = field.indexOf('=');
                form.append(form.length() == 0 ? "" : "&").append(field, 0, split + 1)
                        .append(URLEncoder.encode(field.substring(split + 1), charset));
            }
        } catch (Exception e) {
            return null;
        }
        return request(url, form.toString(), charset);
    }

    private String request(String url, String form, String charset) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(charset));
                }
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                wj.copy(in, body);
                return body.toString(charset);
            }
        } catch (Exception e) {
            return null;
        }
    }

    public void fw(String url) {
        app.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** A download manager: files go to cacheDir while they load, then to saveDir. */
    public DownloadThreads xzglq(String cacheDir, String saveDir, Integer threads, Integer retries,
                                 Integer tasks, Integer timeout, DownloadThreads.OnDownloadThreadsListener listener) {
        return new DownloadThreads(cacheDir, saveDir, retries, timeout, listener);
    }
}
