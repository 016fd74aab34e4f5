/*
 * Stand-in for the app builder's runtime (not served by any registry): i.runlibrary.app.wj, files.
 * Paths: "$name" is in the app's files folder, "@name" in its assets (read only), a relative path
 * is under the external storage root, an absolute path is taken as it is.
 */
package i.runlibrary.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class wj {
    private final AppInfo app;

    public wj(AppInfo app) {
        this.app = app;
    }

    private File file(String path) {
        if (path.startsWith("$")) {
            return new File(app.activity.getFilesDir(), path.substring(1));
        }
        return path.startsWith("/") ? new File(path) : new File(Environment.getExternalStorageDirectory(), path);
    }

    private InputStream open(String path) throws IOException {
        if (path.startsWith("@")) {
            return app.activity.getAssets().open(path.substring(1));
        }
        return new FileInputStream(file(path));
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }

    public boolean cz(String path) {
        if (!path.startsWith("@")) {
            return file(path).exists();
        }
        try (InputStream in = open(path)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The file's text, or null when it can't be read. */
    public String dqwb(String path) {
        try (InputStream in = open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public boolean xrwb(String path, String text) {
        File target = file(path);
        target.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(target)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean fz(String from, String to, boolean overwrite) {
        File target = file(to);
        if (target.exists() && !overwrite) {
            return false;
        }
        target.getParentFile().mkdirs();
        try (InputStream in = open(from); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean sc(String path) {
        return sc(path, false);
    }

    public boolean sc(String path, boolean recursive) {
        return delete(file(path), recursive);
    }

    private static boolean delete(File file, boolean recursive) {
        File[] children = recursive ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child, true);
            }
        }
        return file.delete();
    }

    public String hqml(String path) {
        return Environment.getExternalStorageDirectory().getPath() + "/" + path;
    }

    /** Opens the file in the app that handles its type (an APK in the package installer). */
    public void dk(String path) {
        File target = file(path);
        String name = target.getName();
        String type = name.endsWith(".apk") ? "application/vnd.android.package-archive"
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(name));
        Uri uri = FileProvider.getUriForFile(app.activity, app.activity.getPackageName() + ".files", target);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        app.activity.startActivity(intent);
    }
}
