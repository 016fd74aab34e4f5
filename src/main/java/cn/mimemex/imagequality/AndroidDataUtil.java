/*
 * Callers set gamePackage before any other call, because every folder URI and path lookup is built
 * from it. Below API 30, reads and writes use plain file streams on the path. From API 30 on they
 * walk the granted document tree name by name. The folder picker answers with REQUEST_CODE,
 * onActivityResult persists what was picked, and hasGrant then looks for it among the persisted
 * permissions. The public file methods never throw: they return null, 0 or false instead.
 */
package cn.mimemex.imagequality;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;

import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads and writes the game's files. From API 30 the game's folder Android/data/gamePackage is only
 * reached through the folder grant that the user gave (Storage Access Framework); below that the
 * paths are plain files. Results: 1 for success, 0 for failure.
 */
public class AndroidDataUtil {
	/**
	 * Static and shared by every instance, so changing it redirects all later lookups.
	 */
	public static String gamePackage;
	public static final int REQUEST_CODE = 1001;
	public static final String AUTHORITY = "com.android.externalstorage.documents";
	private static final String DATA = "Android/data/";
	private final Activity activity;

	public AndroidDataUtil(Activity activity) {
		this.activity = activity;
	}

	/** The game's folder as a document, where the folder picker opens. */
	public static Uri documentUri() {
		// The document id is "primary:" followed by the folder path; for a package "a.b" that
		// gives "primary:Android/data/a.b".
		return DocumentsContract.buildDocumentUri(AUTHORITY, "primary:" + DATA + gamePackage);
	}

	/** The game's folder as the tree that the user grants. */
	private static Uri treeUri() {
		return DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:" + DATA + gamePackage);
	}

	public static boolean hasGrant(Activity activity) {
		Uri tree = treeUri();
		for (UriPermission permission : activity.getContentResolver().getPersistedUriPermissions()) {
			// The match must be exactly the game's tree and must allow both reading and writing; a
			// read-only grant, or a grant for any other folder, does not count.
			if (permission.getUri().equals(tree) && permission.isReadPermission() && permission.isWritePermission()) {
				return true;
			}
		}
		return false;
	}

	/** Keeps the folder that the user granted in the picker. */
	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// Whatever folder the user picked is persisted here, so hasGrant only returns true if that
		// pick was exactly the game's folder.
		if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
			activity.getContentResolver().takePersistableUriPermission(data.getData(),
					Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		}
	}

	public static boolean isAllFiles(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			return Environment.isExternalStorageManager();
		}
		return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}

	/** The file's document inside the granted folder; missing folders and the file are made when create is set. */
	private DocumentFile document(String path, boolean create) {
		DocumentFile document = DocumentFile.fromTreeUri(activity, treeUri());
		// Keeps only the part after the first "Android/data/": ".../Android/data/x/y.ini" gives
		// ["x", "y.ini"], and each name is looked up in turn, starting from the granted folder.
		String[] names = path.substring(path.indexOf(DATA) + DATA.length()).split("/");
		// When create is false, the first name that is not found makes document null, the loop
		// ends, and null is returned.
		for (int i = 0; i < names.length && document != null; i++) {
			DocumentFile next = document.findFile(names[i]);
			if (next == null && create) {
				// Names before the last one become folders; the last one becomes a file of type
				// application/octet-stream.
				next = i < names.length - 1 ? document.createDirectory(names[i]) : document.createFile("application/octet-stream", names[i]);
			}
			document = next;
		}
		return document;
	}

	private InputStream input(String path) throws IOException {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
			return new FileInputStream(path);
		}
		DocumentFile document = document(path, false);
		if (document == null) {
			throw new IOException("no file " + path);
		}
		return activity.getContentResolver().openInputStream(document.getUri());
	}

	private OutputStream output(String path) throws IOException {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
			// Creates any missing parent folders so that opening the stream does not fail on a new
			// path.
			new File(path).getParentFile().mkdirs();
			return new FileOutputStream(path);
		}
		DocumentFile document = document(path, true);
		if (document == null) {
			throw new IOException("can't create " + path);
		}
		// Mode "wt" truncates the file, so writing shorter text leaves none of the old content
		// behind.
		return activity.getContentResolver().openOutputStream(document.getUri(), "wt");
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		// Copies until read returns -1; the loop also ends on 0.
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
	}

	public String readFileText(String path) {
		try (InputStream in = input(path)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(in, out);
			// Decoded as UTF-8. Any failure, including a missing file or a missing grant, gives
			// null.
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	public int writeFile(String path, String text) {
		try (OutputStream out = output(path)) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
			return 1;
		} catch (Exception e) {
			return 0;
		}
	}

	/** Copies the plain file from into the game's file to. */
	public int copyFile(String from, String to, boolean overwrite) {
		// With overwrite false, a target that can be read is left alone and 0 is returned. A
		// target that exists but cannot be read is treated as absent.
		if (!overwrite && readFileText(to) != null) {
			return 0;
		}
		// The source is always opened as a plain file path, even from API 30 on; only the target
		// goes through output.
		try (InputStream in = new FileInputStream(from); OutputStream out = output(to)) {
			copy(in, out);
			return 1;
		} catch (Exception e) {
			return 0;
		}
	}

	public boolean deleteFile(String path) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
			return new File(path).delete();
		}
		DocumentFile document = document(path, false);
		// A document that cannot be found gives false, the same result as a failed delete.
		return document != null && document.delete();
	}
}
