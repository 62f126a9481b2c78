/*
 * Covers the settings screens: default file naming, help and feedback with account cancellation,
 * the main settings page with its size totals and row targets, and phone sign-in and sign-out.
 * Started screens are checked through Robolectric's record of started intents, read by started().
 * Recordings are put straight into App.audioMap by audio(), so the sizes shown can be worked out.
 * Network calls go to the test backend, which the login test also uses to create an account, read
 * the sent SMS code and pay an order; waitFor covers replies that arrive off the main thread.
 */
package com.elnorio.luyinji.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.login.PhoneLoginActivity;
import com.elnorio.luyinji.activity.mine.help.HelpActivity;
import com.elnorio.luyinji.activity.mine.setting.logout.LogoutActivity;
import com.elnorio.luyinji.base.App;
import com.elnorio.luyinji.bean.AudioBean;
import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.net.WebService;
import com.elnorio.luyinji.net.input.BaseInput;
import com.elnorio.luyinji.net.input.CreateOrderInput;
import com.elnorio.luyinji.net.output.CancelApplyInfoOutput;
import com.elnorio.luyinji.ui.activity.WebActivity;
import com.elnorio.luyinji.ui.activity.audio.RecordingNewActivity;
import com.elnorio.luyinji.ui.activity.setting.HelpAndFeedbackActivity;
import com.elnorio.luyinji.ui.activity.home.DelAudioActivity;
import com.elnorio.luyinji.ui.activity.setting.MorenActivity;
import com.elnorio.luyinji.ui.activity.setting.SettingActivity;
import com.elnorio.luyinji.ui.audio.AudioTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.recorder.core.util.PreferenceHelper;

public class SettingScreensTest extends AudioTest {

    /**
     * Takes the next started intent and names it by its component's class. An implicit intent,
     * such as the chat link, has no component and gives its data URI; no started intent gives
     * null. Each call consumes the intent it reads.
     */
    static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getDataString() : intent.getComponent().getClassName();
    }

    @Test
    public void fileNameModeIsStoredAndNamesTheNextRecording() {
        MorenActivity moren = Robolectric.buildActivity(MorenActivity.class).setup().get();
        RecyclerView rows = moren.recyclerview;
        // Clicking the second naming row selects it alone, as a layout pass shows, and stores its
        // suffix under MOREN_SUFFIX.
        click(rows.getChildAt(1));
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 600);
        assertFalse(rows.getChildAt(0).isSelected());
        assertTrue(rows.getChildAt(1).isSelected());
        assertEquals("新录音", PreferenceHelper.getInstance().preferences.getString("MOREN_SUFFIX", ""));

        // A recording screen built now takes that suffix as its file name, and is torn down right
        // away.
        ActivityController<RecordingNewActivity> recorder = Robolectric.buildActivity(RecordingNewActivity.class).setup();
        assertEquals("新录音", recorder.get().fileName);
        recorder.pause().stop().destroy();
        click(moren.tvFinish);
        assertTrue(moren.isFinishing());
    }

    @Test
    public void helpRowsLeadToFeedbackAndQqChat() {
        HelpAndFeedbackActivity help = Robolectric.buildActivity(HelpAndFeedbackActivity.class).setup().get();
        // Each of the five help rows starts HelpActivity. started() consumes each intent, so every
        // pass sees its own row's.
        for (View row : new View[]{help.rlJm, help.rlGn, help.rlNr, help.rlQt, help.rlCpjy}) {
            click(row);
            assertEquals(HelpActivity.class.getName(), started(help));
        }
        click(help.rlLianxiqq);
        // The contact row starts an implicit intent to the QQ chat URI, built with the number from
        // the qq_no string.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=" + help.getString(R.string.qq_no), started(help));
        click(help.imgFinish);
        assertTrue(help.isFinishing());
    }

    @Test
    public void cancellationAppliesOnlyWhenAgreed() throws Exception {
        HelpAndFeedbackActivity help = Robolectric.buildActivity(HelpAndFeedbackActivity.class).setup().get();
        // Close and agree both dismiss the dialog. Only after agree does the test wait for
        // LogoutActivity, whose intent_logout status is AUDITING because the backend's cancelInfo
        // reports AUDITING once applyCancelTime is set.
        click(help.rlZhuxiao);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_close));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(help.rlZhuxiao);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // peek leaves the intent in place, so getNextStartedActivity can take it once the reply
        // has arrived.
        waitFor(() -> shadowOf(help).peekNextStartedActivity() != null);
        Intent state = shadowOf(help).getNextStartedActivity();
        assertEquals(LogoutActivity.class.getName(), state.getComponent().getClassName());
        assertEquals("AUDITING", ((CancelApplyInfoOutput) state.getSerializableExtra("intent_logout")).status);
    }

    /**
     * Sets only the id, the size in kb and the deleted flag; no audio file is written.
     */
    private static AudioBean audio(String id, long kb, boolean deleted) {
        AudioBean bean = new AudioBean();
        bean.id = id;
        bean.size = kb;
        bean.isdel = deleted;
        App.audioMap.put(id, bean);
        return bean;
    }

    private static String text(View view) {
        return ((android.widget.TextView) view).getText().toString();
    }

    @Test
    public void settingsShowTotalsAndEachRowOpensItsScreen() {
        // The totals count what is not deleted, 120 + 30 = 150 kb, and what is deleted, 7 kb, in
        // the bin.
        audio("1", 120, false);
        AudioBean kept = audio("2", 30, false);
        audio("3", 7, true);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("150 kb", text(setting.tvAllSize));
        assertEquals("7 kb", text(setting.tvDelSize));
        // Not signed in, the name shows the signed-out text and log-out is hidden.
        assertEquals("未登录", text(setting.tvName));
        assertEquals(View.GONE, setting.tvOutLogin.getVisibility());

        click(setting.rlDel);
        // The bin is opened for a result. With recording 2 marked deleted, RESULT_OK makes the
        // page recount the bin as 7 + 30 = 37 kb.
        ShadowActivity.IntentForResult bin = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(DelAudioActivity.class.getName(), bin.intent.getComponent().getClassName());
        kept.isdel = true;
        shadowOf(setting).receiveResult(bin.intent, Activity.RESULT_OK, null);
        assertEquals("37 kb", text(setting.tvDelSize));

        click(setting.llMoren);
        assertEquals(MorenActivity.class.getName(), started(setting));
        click(setting.llHelp);
        assertEquals(HelpAndFeedbackActivity.class.getName(), started(setting));
        click(setting.llAboutus);
        // About starts WebActivity on the bundled about.html asset, passed in the url extra.
        Intent about = shadowOf(setting).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("file:///android_asset/about.html", about.getStringExtra("url"));
        click(setting.llVip);
        // The VIP row shows a popup window rather than starting a screen.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // Clearing all, confirmed with tv_ok, moves every recording to the bin: 0 kb left and 120
        // + 30 + 7 = 157 kb deleted. A reload shows recording 1's flag stored.
        click(setting.rlAll);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertEquals("0 kb", text(setting.tvAllSize));
        assertEquals("157 kb", text(setting.tvDelSize));
        App.load();
        assertTrue(App.audioMap.get("1").isIsdel());
    }

    @Test
    public void signsInThroughTheAppsLoginAndOut() throws Exception {
        // A visitor account is created first through the app's own request, and its id is stored
        // as account_id. The backend's answer() gives 9990 for any account id it does not hold.
        LYJPreference.Instance().putString("account_id",
                WebService.Instance().createRequest().getNewAccount(new BaseInput()).execute().body().result);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.loginLayout);
        ShadowActivity.IntentForResult request = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(PhoneLoginActivity.class.getName(), request.intent.getComponent().getClassName());

        // The login screen is built from the intent that settings started for a result, so its
        // result answers that request.
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class, request.intent).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_num)).setText("13800000071");
        // 13800000071 is 1 followed by ten digits, the form getVerifyCode accepts. The code the
        // backend stored for it is read back and typed in, the agreement is checked, and the
        // screen finishing shows that login succeeded.
        click(login.findViewById(R.id.tv_get_verification));
        waitFor(() -> backend.app.sentCode("13800000071") != null);
        ((EditText) login.findViewById(R.id.et_verification_code)).setText(backend.app.sentCode("13800000071"));
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        click(login.findViewById(R.id.tv_login));
        waitFor(login::isFinishing);
        // a member account shows its badge as soon as the sign-in returns
        CreateOrderInput vip = new CreateOrderInput();
        vip.productId = "vip_month";
        backend.app.markPaid(WebService.Instance().createRequest().createOrder(vip).execute().body().result);
        // Delivering the login's result code shows the number and the log-out button at once; the
        // badge waits for the account reply.
        shadowOf(setting).receiveResult(request.intent, shadowOf(login).getResultCode(), null);
        assertEquals("13800000071", text(setting.tvName));
        assertEquals(View.VISIBLE, setting.tvOutLogin.getVisibility());
        waitFor(() -> setting.imgVip.getVisibility() == View.VISIBLE);
        // closed before the account's reply arrives: the reply draws nothing
        Robolectric.buildActivity(SettingActivity.class).create().destroy();
        // Sleeps in 20 ms steps, at most 500 times, until the destroyed screen's reply is queued
        // on the main looper. idle() then runs it, and the test fails if that throws.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        idle();

        // Log out restores the signed-out name, and the login row then starts PhoneLoginActivity
        // again.
        click(setting.tvOutLogin);
        assertEquals("未登录", text(setting.tvName));
        click(setting.loginLayout);
        assertEquals(PhoneLoginActivity.class.getName(), started(setting));
    }
}
