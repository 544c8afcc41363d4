/*
 * Runs every entry point once, in the order the game would, and after each step prints the native
 * calls it caused. print drains the shared calls queue each time, so every callback appears under
 * the step that produced it. The upload is the only step that waits.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.natives.NativeSide.calls;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import org.cocos2dx.natives.GameServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: does the engine's part, calls each entry point as the C++ side does and prints the native calls. */
@RunWith(RobolectricTestRunner.class)
public class Example {

    /**
     * Waits up to wait seconds for the first call only, then takes whatever is already queued
     * without waiting. With wait 0 and an empty queue, only the heading is printed.
     */
    private static void print(String step, int wait) throws Exception {
        System.out.println("== " + step);
        for (String call = calls.poll(wait, TimeUnit.SECONDS); call != null; call = calls.poll()) {
            System.out.println("native " + call);
        }
    }

    @Test
    public void run() throws Exception {
        GameServer.start();
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Init runs before sign-in, as GoogleUtilsTest's setup does.
        GoogleUtils.googleInit();
        GoogleUtilsTest.signIn(activity, GoogleUtilsTest.ANN);
        print("googleInit, signIn answered with an account", 0);
        // This second init finds the cached account, so it should report signinResponce again.
        GoogleUtils.googleInit();
        print("googleInit, signed in; getFirebaseToken: " + GoogleUtils.getFirebaseToken(), 0);
        GoogleUtilsTest.call("signOut");
        GoogleUtilsTest.call("revokeAccess");
        print("signOut, revokeAccess", 0);
        Cocos2dxImagePicker.openImage();
        print("openImage without the permission: asked for it", 0);
        File image = File.createTempFile("pan", ".png");
        Files.write(image.toPath(), new byte[] {1, 2, 3});
        Cocos2dxImagePickerTest.pick(activity, Uri.fromFile(image));
        print("openImage with it, image picked: " + Cocos2dxImagePicker.imageFilePath, 0);
        Cocos2dxImagePicker.uploadBankDetails("7", image.getPath(), "ABCDE1234F", "123456", "IFSC0001", "Ann");
        // Waits up to 10 seconds because the upload's reply comes back asynchronously.
        print("uploadBankDetails", 10);
        ApiInterface api = ApiUtils.getAPIService(activity);
        print("getIdData: " + api.getIdData(RequestBody.create(null, "{}")).execute().body()
                + ", getUpiData: " + api.getUpiData().execute().body(), 0);
        // With no active network, GoogleApiClient.connect reports NETWORK_ERROR, so this init
        // should produce onConnectionFailedCall.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        GoogleUtils.googleInit();
        print("googleInit without a network", 0);
    }
}
