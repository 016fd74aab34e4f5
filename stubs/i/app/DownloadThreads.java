/*
 * Stand-in for the app builder's runtime (not served by any registry): i.app.DownloadThreads,
 * a download manager. A file loads into the cache folder, then moves to the save folder; the
 * listener gets 2 when it is saved and -1 when every try failed.
 */
package i.app;

import i.runlibrary.app.wj;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadThreads {
    public interface OnDownloadThreadsListener {
        void resultStatus(int state, String msg, Object result, DownloadThread downloadThread);
    }

    private final File cacheDir;
    private final File saveDir;
    private final int tries;
    private final int timeout;
    private final OnDownloadThreadsListener listener;
    private final Map<String, DownloadThread> downloads = new ConcurrentHashMap<>();

    public DownloadThreads(String cacheDir, String saveDir, int tries, int timeout, OnDownloadThreadsListener listener) {
        this.cacheDir = new File(cacheDir);
        this.saveDir = new File(saveDir);
        this.tries = tries;
        this.timeout = timeout;
        this.listener = listener;
    }

    /** Starts downloading url as fileName. */
    public void j(String url, String fileName) {
        DownloadThread download = new DownloadThread(url, fileName);
        download.xzzt = 1;
        downloads.put(url, download);
        download.start();
    }

    public DownloadThread hqxz(String url) {
        return downloads.get(url);
    }

    public class DownloadThread extends Thread {
        /** 1 while downloading, 2 when saved, -1 when failed. */
        public volatile int xzzt;
        /** Percent done. */
        public volatile int xzbfb;
        private final String url;
        private final String fileName;

        DownloadThread(String url, String fileName) {
            this.url = url;
            this.fileName = fileName;
        }

        @Override
        public void run() {
            Exception error = null;
            for (int i = 0; i < Math.max(tries, 1); i++) {
                try {
                    File saved = load();
                    xzbfb = 100;
                    xzzt = 2;
                    listener.resultStatus(2, "下载完成", saved.getPath(), this);
                    return;
                } catch (Exception e) {
                    error = e;
                }
            }
            xzzt = -1;
            listener.resultStatus(-1, String.valueOf(error), null, this);
        }

        private File load() throws Exception {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + connection.getResponseCode());
            }
            long size = connection.getContentLengthLong();
            cacheDir.mkdirs();
            saveDir.mkdirs();
            File part = new File(cacheDir, fileName);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    xzbfb = size > 0 ? (int) (done * 100 / size) : 0;
                }
            }
            File saved = new File(saveDir, fileName);
            if (!part.renameTo(saved)) {
                throw new Exception("not saved: " + saved);
            }
            return saved;
        }
    }
}
