/*
 * Drives Cocos2dxImagePicker as the game does. Without the storage permission, openImage must ask
 * for it; with the permission, it must start an image chooser, and the chosen image's bytes must
 * reach ImagePickerResult, which NativeSide records in calls. uploadBankDetails posts a form to
 * GameServer, and each outcome is read back from the recorded uploadResponce. Every test starts
 * with a fresh activity, a four-byte temporary image and an empty calls queue. Example reuses
 * pick.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.natives.NativeSide.calls;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.natives.GameServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class Cocos2dxImagePickerTest {
    private Activity activity;
    /**
     * Static because Gallery, which Robolectric creates rather than the test, must reach it to
     * answer queries.
     */
    private static File image;

    /** A gallery whose content: URIs have the MediaStore data column. */
    public static class Gallery extends ContentProvider {
        /**
         * Ignores the URI and all arguments. Every query returns one row whose data column is the
         * temp image's path, which is what FilePath reads for content: URIs.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[] {image.getPath()});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void start() throws Exception {
        // Starts the local server before the activity exists, so it is already up for anything
        // that is sent.
        GameServer.start();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        image = File.createTempFile("pan", ".png");
        Files.write(image.toPath(), new byte[] {1, 2, 3, 4});
        // Drops calls left from setup, so each poll sees only what this test causes.
        calls.clear();
    }

    /** Opens the picker with the permission granted and answers it with the given image; null cancels it. */
    static void pick(Activity activity, Uri picked) {
        // Granting the permission first makes openImage go straight to the chooser instead of
        // asking.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Cocos2dxImagePicker.openImage();
        IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser must be started with request code 31 and must ask for any image type.
        assertEquals(31, picker.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        // A null Uri gives RESULT_CANCELED, so the picker sees a cancel; the data Intent is sent
        // either way.
        shadowOf(activity).receiveResult(picker.intent, picked == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                new Intent().setData(picked));
    }

    @Test
    public void withoutThePermissionOpenImageAsksForIt() {
        // No permission has been granted, so openImage may only ask for READ_EXTERNAL_STORAGE.
        Cocos2dxImagePicker.openImage();
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Exactly one activity is started for a result, with request code 1, and no chooser
        // follows it.
        assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void aPickedGalleryImageGoesToTheGameAndACancelGivesNone() {
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Serves the media authority, so the content: URI resolves to the temp image's path.
        Robolectric.setupContentProvider(Gallery.class, "media");
        // The content bytes {5, 6} differ from the file's {1, 2, 3, 4}. The path therefore comes
        // from Gallery, while the bytes sent to the game are read through the resolver.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[] {5, 6}));
        pick(activity, picked);
        assertNotNull(Cocos2dxImagePicker.mAPIService);
        assertEquals(image.getPath(), Cocos2dxImagePicker.imageFilePath);
        assertEquals("ImagePickerResult[[5, 6]]", calls.poll());
        // A cancel still calls ImagePickerResult, with null.
        pick(activity, null);
        assertEquals("ImagePickerResult[null]", calls.poll());
    }

    @Test
    public void theUploadedFormIsAnsweredOrRejected() throws Exception {
        // A file: URI, so the path comes straight from the URI and the bytes from the file itself.
        pick(activity, Uri.fromFile(image));
        assertEquals("ImagePickerResult[[1, 2, 3, 4]]", calls.poll());
        Cocos2dxImagePicker.uploadBankDetails("7", image.getPath(), "ABCDE1234F", "123456", "IFSC0001", "Ann");
        // GameServer echoes the id and the length of the image part, 4 bytes here. Up to 10
        // seconds are allowed because the reply may arrive on another thread.
        assertEquals("uploadResponce[N, Verification of 7 received with an image of 4 bytes]", calls.poll(10, TimeUnit.SECONDS));
        Cocos2dxImagePicker.uploadBankDetails("", image.getPath(), "ABCDE1234F", "123456", "IFSC0001", "Ann");
        // An empty id makes GameServer answer 400, which the picker must report as Y with Data Not
        // Found.
        assertEquals("uploadResponce[Y, Data Not Found]", calls.poll(10, TimeUnit.SECONDS));
        for (String path : new String[] {null, "/missing.png"}) {
            // Overwritten alongside the argument, so the valid path left by pick above cannot be
            // used.
            Cocos2dxImagePicker.imageFilePath = path;
            Cocos2dxImagePicker.uploadBankDetails("7", path, "ABCDE1234F", "123456", "IFSC0001", "Ann");
            // A null path and a path with no file must both give the generic failure.
            assertEquals("uploadResponce[Y, Somethings Went Wrong]", calls.poll(10, TimeUnit.SECONDS));
        }
    }
}
