/*
 * Drives the phone-login screen against the test backend. A full sign-in stores a token and
 * returns RESULT_OK. A wrong code or an unticked consent box keeps the screen open with no token.
 * The resend button comes back after the screen was stopped during its countdown, and both consent
 * links open the info page. The backend, the preference store and the helpers visitor, signIn,
 * waitFor and idle come from the MineTest base class.
 */
package com.elnorio.luyinji.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.info.InfoActivity;
import com.elnorio.luyinji.activity.login.PhoneLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

public class PhoneLoginActivityTest extends MineTest {

    @Test
    public void signsInWithTheServersSmsCode() throws Exception {
        // signIn hands back the login activity after the whole flow, so its result code, its
        // latest toast ("login succeeded") and the stored token can all be checked here.
        PhoneLoginActivity login = signIn("13800000001");
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertNotEquals("", pref().getString("token", ""));
    }

    @Test
    public void refusesAWrongCodeAndAMissingConsent() throws Exception {
        visitor();
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        TextView getCode = login.findViewById(R.id.tv_get_verification);
        TextView submit = login.findViewById(R.id.tv_login);
        EditText phone = login.findViewById(R.id.et_phone_num);
        // A ten-digit number must leave the get-code button disabled; the eleven-digit number on
        // the next step is what enables it.
        phone.setText("1380000000");
        assertFalse(getCode.isEnabled());
        phone.setText("13800000002");
        getCode.performClick();
        // Once the code is requested, the button stays disabled and its label starts with "resend"
        // plus a countdown. Waiting on both conditions proves the request went out and the
        // countdown began.
        waitFor(() -> !getCode.isEnabled() && getCode.getText().toString().startsWith("重新发送"));
        // Reads the code the backend actually sent and types the other of 000000 and 111111, so
        // the submitted code is wrong whatever was issued.
        String sent = backend.app.sentCode("13800000002");
        ((EditText) login.findViewById(R.id.et_verification_code)).setText(sent.equals("000000") ? "111111" : "000000");
        assertTrue(submit.isEnabled());

        // With the consent box unticked, submit only raises a toast asking the user to read and
        // accept the agreement and policy first.
        submit.performClick();
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        // Draining the main looper lets the checkbox change settle before submit is pressed again.
        shadowOf(Looper.getMainLooper()).idle();
        submit.performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the server's "wrong code" toast the screen is still open and the token stays
        // empty.
        assertFalse(login.isFinishing());
        assertEquals("", pref().getString("token", ""));

        // The back icon finishes the screen with RESULT_CANCELED.
        login.findViewById(R.id.iv_back).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
    }

    @Test
    public void resendOpensAgainAfterTheUserLeftDuringTheCountdown() throws Exception {
        // The countdown timer runs on the computation scheduler; replacing it with a TestScheduler
        // means time moves only through advanceTimeBy.
        TestScheduler timers = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timers);
        // Network work on the io scheduler runs at once on the calling thread, so the code request
        // completes without real threads.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            visitor();
            ActivityController<PhoneLoginActivity> screen = Robolectric.buildActivity(PhoneLoginActivity.class).setup();
            TextView getCode = screen.get().findViewById(R.id.tv_get_verification);
            ((EditText) screen.get().findViewById(R.id.et_phone_num)).setText("13800000005");
            getCode.performClick();
            waitFor(() -> !getCode.isEnabled());
            // the user reads the SMS in another app for a minute
            screen.pause().stop();
            // Sixty seconds pass while the screen is stopped, which covers the whole countdown;
            // the label must still reset once the screen resumes.
            timers.advanceTimeBy(60, TimeUnit.SECONDS);
            screen.start().resume();
            // idle drains work posted on resume before the button state is read.
            idle();
            assertTrue(getCode.isEnabled());
            assertEquals("重新发送", getCode.getText().toString());
        } finally {
            // Restoring the default schedulers in finally keeps the replaced schedulers from
            // leaking into other tests, even when an assertion fails.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void theConsentLinksOpenTheirPages() {
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        Spanned text = (Spanned) ((CheckBox) login.findViewById(R.id.cb_agree)).getText();
        // Expected intent_h5_type per link, in span order: 0 for the user agreement, 1 for the
        // privacy policy.
        int[] types = {0, 1};
        String[] words = {"用户协议", "隐私政策"};
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        for (int i = 0; i < 2; i++) {
            int start = text.getSpanStart(links[i]);
            int end = text.getSpanEnd(links[i]);
            assertEquals(words[i], text.subSequence(start, end).toString());
            UnderlineSpan[] underline = text.getSpans(start, end, UnderlineSpan.class);
            // The last underline span in the link's range must end exactly where the link ends, so
            // the whole word is underlined.
            assertEquals(end, text.getSpanEnd(underline[underline.length - 1]));
            // Clicking a span should start InfoActivity carrying the matching type; the loop reads
            // each started intent in turn.
            links[i].onClick(login.findViewById(R.id.cb_agree));
            Intent page = shadowOf(login).getNextStartedActivity();
            assertEquals(InfoActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(types[i], page.getIntExtra("intent_h5_type", -1));
        }
    }
}
