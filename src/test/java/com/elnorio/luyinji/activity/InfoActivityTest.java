/*
 * Opens the info screen through Robolectric once for each value of the "intent_h5_type" extra.
 * Each time it checks the title text and the asset page that the WebView last loaded, then checks
 * that the back control ends the screen.
 */
package com.elnorio.luyinji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.elnorio.luyinji.AppTest;
import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.info.InfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class InfoActivityTest extends AppTest {

    /**
     * Each call builds a new activity and takes it through its setup lifecycle, so the two types
     * never share state. The controller is dropped, so the activity is never paused or destroyed
     * here.
     */
    private InfoActivity open(int type) {
        Intent intent = new Intent().putExtra("intent_h5_type", type);
        ActivityController<InfoActivity> controller = Robolectric.buildActivity(InfoActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void showsTheUserAgreementOrThePrivacyPage() {
        InfoActivity user = open(0);
        assertEquals("用户协议", ((TextView) user.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("file:////android_asset/network.html",
                shadowOf((WebView) user.findViewById(R.id.wv_content)).getLastLoadedUrl());

        InfoActivity privacy = open(1);
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("file:////android_asset/privacy.html",
                shadowOf((WebView) privacy.findViewById(R.id.wv_content)).getLastLoadedUrl());

        // Only the second instance is tested for back; isFinishing reports the finish call without
        // the activity having been destroyed.
        privacy.findViewById(R.id.tv_back).performClick();
        assertTrue(privacy.isFinishing());
    }
}
