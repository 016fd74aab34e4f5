/*
 * Stand-in for the device's external-storage documents provider (authority
 * com.android.externalstorage.documents), which Robolectric does not have: it serves the files
 * under the storage root as documents "primary:<path>" through the calls that DocumentsContract
 * and DocumentFile make (document and children queries, create, delete, open for read/write).
 * The start and the tests register it as the device would.
 */
package com.android.externalstorage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ExternalStorageProvider extends ContentProvider {
    public static final String AUTHORITY = "com.android.externalstorage.documents";
    private static final String ROOT = "primary:";
    private static final String[] COLUMNS = { Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_MIME_TYPE, Document.COLUMN_FLAGS, Document.COLUMN_SIZE, Document.COLUMN_LAST_MODIFIED };

    @Override
    public boolean onCreate() {
        return true;
    }

    private static File root() {
        return Environment.getExternalStorageDirectory();
    }

    private static File file(Uri uri) {
        return new File(root(), DocumentsContract.getDocumentId(uri).substring(ROOT.length()));
    }

    private static String id(File file) {
        return ROOT + file.getPath().substring(root().getPath().length()).replaceFirst("^/", "");
    }

    private static String type(File file) {
        // Every file gets application/octet-stream here, while the device's provider guesses a
        // file's type from its extension.
        return file.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream";
    }

    private static void add(MatrixCursor cursor, File file) {
        // Only write, delete and, for folders, create are flagged, whatever the file allows; the
        // device's provider checks writability and sets more flags, such as rename.
        int flags = Document.FLAG_SUPPORTS_WRITE | Document.FLAG_SUPPORTS_DELETE
                | (file.isDirectory() ? Document.FLAG_DIR_SUPPORTS_CREATE : 0);
        cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, id(file)).add(Document.COLUMN_DISPLAY_NAME, file.getName())
                .add(Document.COLUMN_MIME_TYPE, type(file)).add(Document.COLUMN_FLAGS, flags)
                .add(Document.COLUMN_SIZE, file.length()).add(Document.COLUMN_LAST_MODIFIED, file.lastModified());
    }

    /** A document's row, or its children's rows for a .../children address. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : COLUMNS);
        File file = file(uri);
        if ("children".equals(uri.getLastPathSegment())) {
            File[] children = file.listFiles();
            for (File child : children != null ? children : new File[0]) {
                add(cursor, child);
            }
        } else if (file.exists()) {
            add(cursor, file);
        }
        return cursor;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Uri uri = extras.getParcelable(DocumentsContract.EXTRA_URI);
        File file = file(uri);
        Bundle out = new Bundle();
        if ("android:createDocument".equals(method)) {
            // A name that is already taken makes the call fail here, while the device's provider
            // picks a free name instead.
            File created = new File(file, extras.getString(Document.COLUMN_DISPLAY_NAME));
            try {
                boolean made = Document.MIME_TYPE_DIR.equals(extras.getString(Document.COLUMN_MIME_TYPE))
                        ? created.mkdirs() : created.createNewFile();
                if (!made) {
                    throw new IllegalStateException("can't create " + created);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            out.putParcelable(DocumentsContract.EXTRA_URI, DocumentsContract.buildDocumentUriUsingTree(uri, id(created)));
        } else if ("android:deleteDocument".equals(method)) {
            // A folder that still holds files isn't deleted here and the call fails; the device's
            // provider deletes the folder's contents with it.
            if (!file.delete()) {
                throw new IllegalStateException("can't delete " + file);
            }
        } else {
            return super.call(method, arg, extras);
        }
        return out;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return type(file(uri));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("documents are made with createDocument");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("documents are deleted with deleteDocument");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("documents are written through openFile");
    }
}
