/*
 * Exercises the settings screen. The app-lock switch follows the PIN screen's result and turns
 * off, clearing the password, when one is already stored. The cache size label is checked before
 * and after clearing the cache. Logout clears the token and mobile from preferences and hides the
 * quit button.
 */
package com.elnorio.luyinji.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.mine.setting.PassWordActivity;
import com.elnorio.luyinji.activity.mine.setting.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class SettingActivityTest extends MineTest {

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void theAppLockTogglesOnlyAfterThePin() {
        SettingActivity setting = open();
        // Clicking the row does not flip the switch directly; it starts PassWordActivity for a
        // result with type pw_type_app.
        Switch lock = setting.findViewById(R.id.sw_encryption);
        setting.findViewById(R.id.rl_encryption).performClick();
        Intent pin = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals(PassWordActivity.class.getName(), pin.getComponent().getClassName());
        assertEquals("pw_type_app", pin.getStringExtra("intent_pw_type"));
        // A cancelled PIN leaves the lock off; the same PIN intent is reused for each result
        // below.
        shadowOf(setting).receiveResult(pin, Activity.RESULT_CANCELED, null);
        assertFalse(lock.isChecked());
        // An OK result with no stored password turns the lock on and writes encryption_enable
        // true.
        shadowOf(setting).receiveResult(pin, Activity.RESULT_OK, null);
        assertTrue(lock.isChecked());
        assertTrue(pref().getBoolean("encryption_enable", false));

        // Once a password exists, an OK result is read as switching the lock off. The switch turns
        // off, the flag becomes false and the stored password is emptied.
        pref().putString("encryption_password", "1234");
        shadowOf(setting).receiveResult(pin, Activity.RESULT_OK, null);
        assertFalse(lock.isChecked());
        assertFalse(pref().getBoolean("encryption_enable", true));
        assertEquals("", pref().getString("encryption_password", ""));
    }

    @Test
    public void clearsTheCache() throws Exception {
        // A plain activity is used only to reach the cache directory, so the file exists before
        // SettingActivity measures it during setup.
        Activity app = Robolectric.buildActivity(Activity.class).get();
        File cached = new File(app.getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2048 bytes must be shown as "2.0KB" (2048 / 1024 with one decimal).
            out.write(new byte[2048]);
        }
        SettingActivity setting = open();
        TextView size = setting.findViewById(R.id.tv_cache_size);
        assertEquals("2.0KB", size.getText().toString());
        setting.findViewById(R.id.rl_clear_cache).performClick();
        assertFalse(cached.exists());
        // After clearing, the label reads "0KB" with no decimal, and a "cleared" toast appears.
        assertEquals("0KB", size.getText().toString());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logsOutOnTheServerAndForgetsTheAccount() throws Exception {
        // Before sign-in, the quit button is hidden.
        assertEquals(View.GONE, open().findViewById(R.id.tv_quit).getVisibility());
        signIn("13800000021");
        SettingActivity setting = open();
        // The version label shows the app's own version string.
        assertEquals("2.0.3", ((TextView) setting.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(View.VISIBLE, setting.findViewById(R.id.rl_user_info).getVisibility());
        setting.findViewById(R.id.tv_quit).performClick();
        // The screen changes only after the server answers logout, shown by the "logged out"
        // toast; only then are the button and the preferences checked.
        waitFor(() -> "已退出登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, setting.findViewById(R.id.tv_quit).getVisibility());
        assertEquals("", pref().getString("token", ""));
        assertEquals("", pref().getString("mobile", ""));
    }
}
