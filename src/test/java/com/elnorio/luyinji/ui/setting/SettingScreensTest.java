package com.elnorio.luyinji.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.mine.help.HelpActivity;
import com.elnorio.luyinji.activity.mine.setting.logout.LogoutActivity;
import com.elnorio.luyinji.net.output.CancelApplyInfoOutput;
import com.elnorio.luyinji.ui.activity.audio.RecordingNewActivity;
import com.elnorio.luyinji.ui.activity.setting.HelpAndFeedbackActivity;
import com.elnorio.luyinji.ui.activity.setting.MorenActivity;
import com.elnorio.luyinji.ui.audio.AudioTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.recorder.core.util.PreferenceHelper;

public class SettingScreensTest extends AudioTest {

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getDataString() : intent.getComponent().getClassName();
    }

    @Test
    public void fileNameModeIsStoredAndNamesTheNextRecording() {
        MorenActivity moren = Robolectric.buildActivity(MorenActivity.class).setup().get();
        RecyclerView rows = moren.recyclerview;
        click(rows.getChildAt(1));
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 600);
        assertFalse(rows.getChildAt(0).isSelected());
        assertTrue(rows.getChildAt(1).isSelected());
        assertEquals("新录音", PreferenceHelper.getInstance().preferences.getString("MOREN_SUFFIX", ""));

        ActivityController<RecordingNewActivity> recorder = Robolectric.buildActivity(RecordingNewActivity.class).setup();
        assertEquals("新录音", recorder.get().fileName);
        recorder.pause().stop().destroy();
        click(moren.tvFinish);
        assertTrue(moren.isFinishing());
    }

    @Test
    public void helpRowsLeadToFeedbackAndQqChat() {
        HelpAndFeedbackActivity help = Robolectric.buildActivity(HelpAndFeedbackActivity.class).setup().get();
        for (View row : new View[]{help.rlJm, help.rlGn, help.rlNr, help.rlQt, help.rlCpjy}) {
            click(row);
            assertEquals(HelpActivity.class.getName(), started(help));
        }
        click(help.rlLianxiqq);
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=" + help.getString(R.string.qq_no), started(help));
        click(help.imgFinish);
        assertTrue(help.isFinishing());
    }

    @Test
    public void cancellationAppliesOnlyWhenAgreed() throws Exception {
        HelpAndFeedbackActivity help = Robolectric.buildActivity(HelpAndFeedbackActivity.class).setup().get();
        click(help.rlZhuxiao);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_close));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(help.rlZhuxiao);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> shadowOf(help).peekNextStartedActivity() != null);
        Intent state = shadowOf(help).getNextStartedActivity();
        assertEquals(LogoutActivity.class.getName(), state.getComponent().getClassName());
        assertEquals("AUDITING", ((CancelApplyInfoOutput) state.getSerializableExtra("intent_logout")).status);
    }
}
