/*
 * Checks face-based sign-in. An identity row links ID to uid "1", camera permission is granted,
 * and the screen opens with ID as its "data" extra. With no face set, frames run and the info line
 * stays empty. Once FaceDetector.FACE reports every action as done, the screen must finish signed
 * in as uid "1", with the token saved in shared preferences and the identifying screen started.
 * tearDown clears the static face and login fields the test changed.
 */
package com.briverex.hrbzwt.idcard_face.faceAli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.mnnkit.actor.FaceDetector;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.util.U;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FaceDetectionActivityTest {
    /**
     * The ID number both stored on the identity row and passed to the screen, so the two match.
     */
    private static final String ID = "230102197707071234";

    @After
    public void tearDown() {
        // FACE and the U login fields are static and would otherwise leak into later tests.
        FaceDetector.FACE = null;
        U.login_state = 0;
        U.uid = null;
        U.access_token = null;
    }

    /** Runs the stand-in camera's frames (one every 100 ms) until the condition holds. */
    private static void frames(java.util.function.BooleanSupplier condition) {
        StandIn.await(() -> {
            // Time moves only inside the condition, so the frames advance exactly as often as
            // StandIn.await checks it.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    @Test
    public void theAskedActionsSignInTheOwnerOfTheIdCard() {
        StandIn.server();
        // uid "1" is what the token must resolve to after the face check.
        JsonObject identity = new JsonObject();
        identity.addProperty("uid", "1");
        identity.addProperty("code", ID);
        StandIn.server().store.add("mine", "identities", identity);
        // Permission is granted before the activity is built, as it is checked when the screen
        // sets up.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        FaceDetectionActivity a = Robolectric.buildActivity(FaceDetectionActivity.class,
                new Intent().putExtra("data", ID)).setup().get();
        TextView info = (TextView) a.findViewById(R.id.tv_info);
        // A condition that holds at once runs a single frame, enough to show that no face gives no
        // message.
        frames(() -> true);
        assertEquals("", info.getText().toString());

        // a face making every action the screen may ask for
        Map<String, Boolean> face = new HashMap<>();
        face.put("HeadYaw", true);
        face.put("HeadPitch", true);
        face.put("EyeBlink", true);
        // All three actions are true, so whichever the screen asks for is met on the next frames.
        FaceDetector.FACE = face;
        frames(a::isFinishing);
        assertEquals(1, U.login_state);
        // The token must belong to the identity's uid in the store and also be saved as
        // "access_token" in "userInfo".
        assertEquals("1", StandIn.server().store.uidOf(U.access_token));
        assertEquals(U.access_token, a.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("access_token", ""));
        assertTrue(Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName().endsWith("IdentifyingActivity"));
    }
}
