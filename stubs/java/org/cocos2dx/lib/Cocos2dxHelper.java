// Stand-in for the cocos2d-x engine's Cocos2dxHelper: the current activity and its activity-result listeners.
package org.cocos2dx.lib;

import android.app.Activity;
import android.preference.PreferenceManager.OnActivityResultListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class Cocos2dxHelper {
    private static Activity sActivity;
    private static final Set<OnActivityResultListener> sListeners = new CopyOnWriteArraySet<>();

    public static void init(Activity activity) {
        // Only keeps the activity; the real init also prepares engine state.
        sActivity = activity;
    }

    public static Activity getActivity() {
        return sActivity;
    }

    public static void addOnActivityResultListener(OnActivityResultListener listener) {
        sListeners.add(listener);
    }

    public static Set<OnActivityResultListener> getOnActivityResultListeners() {
        return sListeners;
    }
}
