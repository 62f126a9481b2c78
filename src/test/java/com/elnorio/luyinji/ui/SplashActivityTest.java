/*
 * Tests the splash screen. It should ask for permissions with code 1024, including audio
 * recording, and then fetch the server's app config into preferences. It should show the privacy
 * dialog until that is agreed, then open the main screen and finish. Disagreeing should finish
 * without saving agreement. A missing ad should still lead on. startAndAnswer and pref are shared
 * helpers, and one test edits the backend's config and restores it in finally.
 */
package com.elnorio.luyinji.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;

import com.elnorio.luyinji.AppTest;
import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.main.MainActivity;
import com.elnorio.luyinji.ui.activity.SplashActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.core.common.widget.PrivacyDialog;
import app.recorder.core.util.PreferenceHelper;

public class SplashActivityTest extends AppTest {

    /**
     * Returns an empty string when the key was never stored.
     */
    private static String pref(String key) {
        return PreferenceHelper.getInstance().preferences.getString(key, "");
    }

    /** Starts the splash and answers its permission request (all denied: it goes on anyway). */
    private static SplashActivity startAndAnswer() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1024, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        // A new int array holds 0 for each entry, which is PackageManager.PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(1024, request.requestedPermissions, new int[request.requestedPermissions.length]);
        return activity;
    }

    private static String started(SplashActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void cachesTheServersConfigAndGoesOnToMainOnceAgreed() throws Exception {
        SplashActivity activity = startAndAnswer();
        // The dialog appears only after the config reply, so the cached config is checked once it
        // shows.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        assertTrue(pref("APP_BASE_INFO").contains("\"version\":\"2.0.3\""));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_privacy_agree).performClick();
        assertEquals("agree", pref("AGREE_XIEYI"));
        assertEquals(MainActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeingClosesTheApp() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Asks for agreement directly, without answering the permission request.
        activity.checkPrivacyAgreement();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_disagree).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("", pref("AGREE_XIEYI"));
    }

    @Test
    public void anAdSwitchedOnButMissingStillLeadsOn() throws Exception {
        // Agreement is stored beforehand, so no privacy dialog blocks the way to the main screen.
        PreferenceHelper.getInstance().putString("AGREE_XIEYI", "agree");
        // Ads are off only for the channel named; this build's channel differs, so the ad is asked for.
        JsonObject version = backend.data.getAsJsonObject("appBaseInfo").getAsJsonObject("versionInfoVo");
        version.addProperty("extra", "{\"ad\":\"another\"}");
        try {
            SplashActivity activity = startAndAnswer();
            waitFor(activity::isFinishing);
            assertTrue(pref("APP_BASE_INFO").contains("another"));
            assertEquals(MainActivity.class.getName(), started(activity));
        } finally {
            version.remove("extra");
        }
    }
}
