/*
 * Drives the four-digit PIN screen by dispatching touch events to its digit keys. Setting a PIN
 * takes two matching entries and stores it, and a later opening checks the PIN against that value.
 * The clear key removes the last digit. Back either cancels the setting or, on the locked app,
 * finishes the activity below as well.
 */
package com.elnorio.luyinji.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.mine.setting.PassWordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PassWordActivityTest extends MineTest {

    private static PassWordActivity open(String type) {
        // The "intent_pw_type" extra selects the mode, with pw_type_app and pw_type_note used
        // here.
        return Robolectric.buildActivity(PassWordActivity.class, new Intent().putExtra("intent_pw_type", type)).setup().get();
    }

    private static void type(Activity activity, String digits) {
        for (char c : digits.toCharArray()) {
            touch(activity, c, MotionEvent.ACTION_DOWN);
            touch(activity, c, MotionEvent.ACTION_UP);
        }
    }

    private static void touch(Activity activity, char digit, int action) {
        // Keys are looked up by the resource name iv_no_ followed by the digit, so only the
        // characters 0 to 9 work here.
        int id = activity.getResources().getIdentifier("iv_no_" + digit, "id", activity.getPackageName());
        activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private static String hint(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_password_hint)).getText().toString();
    }

    @Test
    public void setsThePinTwiceThenChecksIt() {
        PassWordActivity set = open("pw_type_app");
        assertEquals("请设置4位数字密码", hint(set));
        // a fifth key pressed before the fourth is released is left out
        type(set, "123");
        touch(set, '4', MotionEvent.ACTION_DOWN);
        touch(set, '5', MotionEvent.ACTION_DOWN);
        // The 5 pressed while 4 is still held is left out, so the first entry is 1234.
        touch(set, '4', MotionEvent.ACTION_UP);
        assertEquals("请再次输入密码", hint(set));
        type(set, "1235");
        // A second entry that differs shows the mismatch toast and keeps the screen open. Two
        // matching entries of 4321 then finish it with RESULT_OK and store 4321.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(set.isFinishing());
        type(set, "4321");
        type(set, "4321");
        assertTrue(set.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        assertEquals("4321", pref().getString("encryption_password", ""));

        PassWordActivity check = open("pw_type_app");
        assertEquals("请输入密码", hint(check));
        // A wrong PIN shows a toast and changes the hint without finishing the screen.
        type(check, "4322");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("密码错误，请重新输入", hint(check));
        // a deleted digit is typed again
        type(check, "432");
        // Clear acts on ACTION_UP and removes the 2 of 432, so typing 21 next gives 4321.
        check.findViewById(R.id.iv_no_clear).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        type(check, "21");
        assertTrue(check.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
    }

    @Test
    public void backCancelsTheSettingOrClosesTheLockedApp() {
        PassWordActivity note = open("pw_type_note");
        note.findViewById(R.id.iv_back).performClick();
        // Back in note mode ends with RESULT_CANCELED and stores no note PIN.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(note).getResultCode());
        assertEquals("", pref().getString("note_password", ""));

        pref().putString("encryption_password", "1111");
        // With an app PIN stored, the activity started before the lock screen is expected to
        // finish too when back is pressed.
        Activity below = Robolectric.buildActivity(Activity.class).setup().get();
        PassWordActivity lock = open("pw_type_app");
        lock.findViewById(R.id.iv_back).performClick();
        assertTrue(lock.isFinishing());
        assertTrue(below.isFinishing());
    }
}
