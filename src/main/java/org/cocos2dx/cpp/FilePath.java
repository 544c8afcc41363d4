/*
 * Maps a picked Uri to a file path. A file: URI gives its own path; any other URI is queried
 * through the ContentResolver for the MediaStore data column, and null means no path was found.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class FilePath {

    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            // -1 covers a null cursor, an empty result and a missing column alike, so all three
            // return null.
            int column = cursor == null || !cursor.moveToFirst() ? -1 : cursor.getColumnIndex(projection[0]);
            return column < 0 ? null : cursor.getString(column);
        }
    }
}
