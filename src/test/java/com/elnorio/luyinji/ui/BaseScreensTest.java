/*
 * Covers shared screen behaviour. The web screen should show its title and load its URL, and its
 * close button should finish it. A screen should join EventBus only if it has subscriber methods,
 * and only while resumed. The file screen should create its private folder. Subscribing is a web
 * screen with a single @Subscribe method that counts the events it receives.
 */
package com.elnorio.luyinji.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elnorio.luyinji.AppTest;
import com.elnorio.luyinji.bean.EventBean;
import com.elnorio.luyinji.ui.activity.FileActivity;
import com.elnorio.luyinji.ui.activity.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import android.content.Intent;

import java.io.File;

public class BaseScreensTest extends AppTest {

    public static class Subscribing extends WebActivity {
        /**
         * Counts delivered VipBean events.
         */
        int events;

        @Subscribe
        public void onVip(EventBean.VipBean bean) {
            events++;
        }
    }

    private static Intent page() {
        return new Intent().putExtra("title", "隐私政策").putExtra("url", "file:///android_asset/privacy.html");
    }

    @Test
    public void showsThePageUnderItsTitleAndCloses() {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, page()).setup().get();
        assertEquals("隐私政策", activity.tvTitle.getText().toString());
        assertEquals("file:///android_asset/privacy.html", shadowOf(activity.webview).getLastLoadedUrl());
        activity.imgFinish.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registersForEventsOnlyWithSubscribersAndWhileResumed() {
        WebActivity plain = Robolectric.buildActivity(WebActivity.class, page()).setup().get();
        // WebActivity declares no @Subscribe method, so it must not be registered.
        assertFalse(EventBus.getDefault().isRegistered(plain));

        ActivityController<Subscribing> controller = Robolectric.buildActivity(Subscribing.class, page()).setup();
        Subscribing screen = controller.get();
        EventBus.getDefault().post(new EventBean.VipBean());
        assertEquals(1, screen.events);

        controller.pause();
        EventBus.getDefault().post(new EventBean.VipBean());
        assertEquals(1, screen.events);
        // Resuming twice must not register twice. After the next post the count is 2, not 3.
        controller.resume();
        controller.resume();
        EventBus.getDefault().post(new EventBean.VipBean());
        assertEquals(2, screen.events);
        controller.pause().stop().destroy();
        // Destroying the screen leaves it unregistered.
        assertFalse(EventBus.getDefault().isRegistered(screen));
    }

    @Test
    public void fileScreenMakesItsPrivateFolder() {
        FileActivity activity = Robolectric.buildActivity(FileActivity.class).setup().get();
        // The folder sits next to the files folder, under the app's data directory.
        assertTrue(new File(activity.getFilesDir().getParentFile(), "app_xavier").isDirectory());
    }
}
