/*
 * Opens the web page screen with a link and a URL type and reads what its WebView last loaded. For
 * COMMON it expects the link unchanged. For COMMON_PERSON it expects the link with the stored
 * account id and an app name added as query parameters.
 */
package com.elnorio.luyinji.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.mine.webview.MoreFuncActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MoreFuncActivityTest extends MineTest {

    private static String load(String type) {
        Intent intent = new Intent().putExtra("intent_h5_type", "https://example.com/page").putExtra("intent_url_type", type);
        MoreFuncActivity activity = Robolectric.buildActivity(MoreFuncActivity.class, intent).setup().get();
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void loadsTheLinkAndThePersonalPageWithTheAccount() {
        // The stored account id acc1 is expected to appear as the aid parameter.
        pref().putString("account_id", "acc1");
        assertEquals("https://example.com/page", load("COMMON"));
        assertEquals("https://example.com/page?aid=acc1&appName=PTUDASHEN_ANDROID_ELNORIO", load("COMMON_PERSON"));
    }
}
