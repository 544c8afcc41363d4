/*
 * Starts AppActivity under Robolectric and checks two things: it registers itself with
 * Cocos2dxHelper, and a result for an activity it started reaches a listener added there, with the
 * right request code.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startsAndHandsItsResultsToTheListeners() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertSame(activity, Cocos2dxHelper.getActivity());

        List<Integer> received = new ArrayList<>();
        // Records only the request code, so the assert checks that the result is routed to the
        // listener, not what the Intent holds.
        Cocos2dxHelper.addOnActivityResultListener((requestCode, resultCode, data) -> received.add(requestCode));
        Intent request = new Intent("pick");
        activity.startActivityForResult(request, 42);
        // receiveResult calls onActivityResult as the system would, matching request code 42 from
        // the start above, so received becomes [42].
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent());
        assertEquals(List.of(42), received);
    }
}
