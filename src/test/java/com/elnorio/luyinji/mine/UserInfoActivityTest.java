/*
 * Covers the user-info screen. Without sign-in it finishes at once. After sign-in it validates and
 * saves nicknames and uploads an avatar chosen through SelectPhotoActivity. Account cancellation
 * goes through a tip dialog to LogoutActivity, which opens directly once an application exists.
 * Each test signs in with its own number so the backend accounts stay apart.
 */
package com.elnorio.luyinji.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.mine.setting.SelectPhotoActivity;
import com.elnorio.luyinji.activity.mine.setting.logout.LogoutActivity;
import com.elnorio.luyinji.activity.mine.setting.user.UserInfoActivity;
import com.elnorio.luyinji.net.output.CancelApplyInfoOutput;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UserInfoActivityTest extends MineTest {

    private UserInfoActivity open() {
        return Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    @Test
    public void changesTheNicknameWithinTheRules() throws Exception {
        // Without a signed-in account, the screen finishes during setup.
        assertTrue(open().isFinishing());
        signIn("13800000031");
        UserInfoActivity user = open();
        assertEquals("13800000031", ((TextView) user.findViewById(R.id.tv_user_phone_num)).getText().toString());
        // Tapping the name row reveals the change-name panel.
        user.findViewById(R.id.rl_user_name_item).performClick();
        assertEquals(View.VISIBLE, user.findViewById(R.id.rl_change_user_name).getVisibility());
        EditText name = user.findViewById(R.id.et_user_name);
        // A single character breaks the rule in the toast: 2 to 29 characters with no special
        // characters.
        name.setText("a");
        user.findViewById(R.id.tv_finish).performClick();
        assertEquals("昵称需2到29个字，且不含特殊字符", ShadowToast.getTextOfLatestToast());
        // The surrounding spaces are trimmed. " 小录 " is saved as "小录" in both the label and the
        // "nickname" preference, and the detail panel shows again.
        name.setText(" 小录 ");
        user.findViewById(R.id.tv_finish).performClick();
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("小录", ((TextView) user.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("小录", pref().getString("nickname", ""));
        assertEquals(View.VISIBLE, user.findViewById(R.id.rl_user_info_detail).getVisibility());
    }

    @Test
    public void uploadsTheCroppedAvatar() throws Exception {
        signIn("13800000032");
        UserInfoActivity user = open();
        // Choosing "from photos" closes the choice dialog and starts SelectPhotoActivity with type
        // 1, the album mode.
        user.findViewById(R.id.iv_change_photo).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.tv_select_from_photos).performClick();
        assertFalse(choice.isShowing());
        Intent select = shadowOf(user).getNextStartedActivityForResult().intent;
        assertEquals(SelectPhotoActivity.class.getName(), select.getComponent().getClassName());
        assertEquals(1, select.getIntExtra("type", 0));

        // A 20×20 bitmap is returned as the crop result. The screen uploads it and stores the
        // served URL under head_img, which must lie under the backend's files path.
        Bitmap avatar = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        shadowOf(user).receiveResult(select, Activity.RESULT_OK, new Intent().putExtra("intent_photo", avatar));
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pref().getString("head_img", "").startsWith(backend.url("luyinji/files/")));
    }

    @Test
    public void appliesForCancellationAfterTheTip() throws Exception {
        signIn("13800000033");
        UserInfoActivity user = open();
        // The tip dialog appears only after an asynchronous step, so the test waits for a dialog
        // that is showing.
        user.findViewById(R.id.tv_login_out).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog tip = ShadowDialog.getLatestDialog();
        // Cancelling the tip closes it and starts nothing.
        tip.findViewById(R.id.tv_cancel).performClick();
        assertFalse(tip.isShowing());
        assertEquals(null, shadowOf(user).getNextStartedActivity());

        // Drains the looper so the dismissal settles before the button is pressed again.
        shadowOf(Looper.getMainLooper()).idle();
        user.findViewById(R.id.tv_login_out).performClick();
        // Waits for a new dialog rather than the dismissed tip.
        waitFor(() -> ShadowDialog.getLatestDialog() != tip);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Confirming leads to LogoutActivity carrying the cancellation info as a serializable
        // extra, with status AUDITING.
        waitFor(() -> shadowOf(user).peekNextStartedActivity() != null);
        Intent state = shadowOf(user).getNextStartedActivity();
        assertEquals(LogoutActivity.class.getName(), state.getComponent().getClassName());
        CancelApplyInfoOutput info = (CancelApplyInfoOutput) state.getSerializableExtra("intent_logout");
        assertEquals("AUDITING", info.status);
        // Building LogoutActivity from that same intent checks that its text shows the phone, the
        // status and the cancellation time.
        String shown = ((TextView) Robolectric.buildActivity(LogoutActivity.class, state).setup().get()
                .findViewById(R.id.tv_logout_info)).getText().toString();
        assertTrue(shown.contains("13800000033") && shown.contains("AUDITING") && shown.contains(info.canncelTime));

        // once applied, the state page opens straight away
        user.findViewById(R.id.tv_login_out).performClick();
        // With an application pending, pressing the button skips the tip and opens the state page.
        waitFor(() -> shadowOf(user).peekNextStartedActivity() != null);
        assertEquals(LogoutActivity.class.getName(), shadowOf(user).getNextStartedActivity().getComponent().getClassName());
    }
}
