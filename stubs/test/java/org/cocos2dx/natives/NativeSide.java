// Stand-in for the game's C++ side: Robolectric shadows recording each native call, as "name[arguments]", in calls.
package org.cocos2dx.natives;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.cocos2dx.cpp.Cocos2dxImagePicker;
import org.cocos2dx.cpp.GoogleUtils;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class NativeSide {
    public static final BlockingQueue<String> calls = new LinkedBlockingQueue<>();

    /**
     * Robolectric runs these shadow bodies in place of the GoogleUtils and Cocos2dxImagePicker
     * methods they name, so each call only adds a "name[arguments]" line to calls for a test to
     * take.
     */
    static void record(String name, Object... args) {
        calls.add(name + Arrays.asList(args));
    }

    @Implements(GoogleUtils.class)
    public static class Google {
        @Implementation
        protected static void signinResponce(String id, String name, String image, String email) {
            record("signinResponce", id, name, image, email);
        }

        @Implementation
        protected static void logoutResponce(int code, String msg) {
            record("logoutResponce", code, msg);
        }

        @Implementation
        protected static void onConnectionFailedCall(int code, String msg) {
            record("onConnectionFailedCall", code, msg);
        }
    }

    @Implements(Cocos2dxImagePicker.class)
    public static class Picker {
        @Implementation
        protected static void uploadResponce(String error, String msg) {
            record("uploadResponce", error, msg);
        }

        @Implementation
        protected void ImagePickerResult(byte[] image) {
            record("ImagePickerResult", Arrays.toString(image));
        }
    }
}
