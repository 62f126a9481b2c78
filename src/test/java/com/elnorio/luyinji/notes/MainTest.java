/*
 * Walks through app start and the main screen: splash to main, the first-run consent dialog, and
 * OCR readiness on a later start. It also covers the app-lock PIN loop, the update prompt for a
 * newer server version, the once-a-day VIP dialog, and the bottom tabs with the add sheet's
 * launchers. It uses NoteAreaTest helpers such as open, click, started, startedName, text and
 * waitFor. Most tests set app_first_tip to false in the shared preferences so the consent dialog
 * stays out of the way.
 */
package com.elnorio.luyinji.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.info.InfoActivity;
import com.elnorio.luyinji.activity.main.MainActivity;
import com.elnorio.luyinji.activity.mine.member.MemberActivity;
import com.elnorio.luyinji.activity.mine.setting.PassWordActivity;
import com.elnorio.luyinji.activity.note.add.AddTipActivity;
import com.elnorio.luyinji.activity.note.detail.NoteDetailActivity;
import com.elnorio.luyinji.activity.record.RecordActivity;
import com.elnorio.luyinji.activity.splash.SplashActivity;
import com.elnorio.luyinji.activity.translation.photo.PhotoTranslateActivity;
import com.elnorio.luyinji.activity.translation.record.Record2WordActivity;
import com.elnorio.luyinji.activity.translation.record.RecordTranslateActivity;
import com.elnorio.luyinji.app.LYJApplication;
import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.util.ScreenUtil;
import com.elnorio.luyinji.net.input.BaseInput;
import com.elnorio.luyinji.net.WebService;
import com.elnorio.luyinji.sdk.baidu.BaiDuOCRClient;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

public class MainTest extends NoteAreaTest {

    /**
     * Shared preference store that the app reads and the tests preset.
     */
    private static LYJPreference pref() {
        return LYJPreference.Instance();
    }

    /** The shown dialog that holds the view id, or null. */
    static Dialog shown(int id) {
        // Walks every dialog recorded as shown and returns the first still showing that owns the
        // view id, so dialogs are told apart by a view only they contain.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void splashLeadsToMainWhereConsentIsAskedUntilGiven() throws Exception {
        SplashActivity splash = open(SplashActivity.class, new Intent());
        // Splash finishes on its own and starts MainActivity.
        waitFor(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), startedName(splash));

        MainActivity main = open(MainActivity.class, new Intent());
        // The consent dialog is the one holding a "no" button.
        Dialog consent = shown(R.id.tv_no);
        Spanned content = (Spanned) ((TextView) consent.findViewById(R.id.tv_content)).getText();
        ClickableSpan[] links = content.getSpans(0, content.length(), ClickableSpan.class);
        // The first link covers the bracketed "User Agreement"; the second opens InfoActivity with
        // type 1.
        assertEquals("《用户协议》", content.subSequence(content.getSpanStart(links[0]), content.getSpanEnd(links[0])).toString());
        links[1].onClick(consent.findViewById(R.id.tv_content));
        Intent h5 = started(main);
        assertEquals(InfoActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals(1, h5.getIntExtra("intent_h5_type", 0));
        // Refusing consent finishes the main screen and leaves app_first_tip true, so the dialog
        // is asked again next time.
        click(consent, R.id.tv_no);
        assertTrue(main.isFinishing());
        assertTrue(pref().getBoolean("app_first_tip", true));

        // On the next start, accepting clears the flag and closes the dialog.
        MainActivity again = open(MainActivity.class, new Intent());
        Dialog second = ShadowDialog.getLatestDialog();
        click(second, R.id.tv_ok);
        assertFalse(pref().getBoolean("app_first_tip", true));
        assertFalse(second.isShowing());
    }

    @Test
    public void aLaterStartAfterConsentReadiesTextRecognition() throws Exception {
        // a new process: the recogniser has no token from an earlier start
        Field ocr = OCR.class.getDeclaredField("sInstance");
        ocr.setAccessible(true);
        ocr.set(null, null);
        pref().putBoolean("app_first_tip", false);
        // Running the application's onCreate again with consent already given is what should set
        // up the recogniser.
        LYJApplication.Instance().onCreate();
        // The assertion follows the call directly, so the error is expected to be delivered before
        // recGeneral returns.
        String[] error = new String[1];
        BaiDuOCRClient.getInstance().recGeneral(LYJApplication.Instance(), "none.png", "zh", new BaiDuOCRClient.ServiceListener() {
            @Override
            public void onResult(String result) {
            }

            @Override
            public void onError(String message) {
                error[0] = message;
            }
        });
        // with a token, what fails is the missing picture
        assertEquals("image format error", error[0]);
    }

    @Test
    public void appLockReopensUntilTheCodeIsRight() {
        // With the lock on, the main screen starts PassWordActivity for a result as soon as it
        // opens.
        pref().putBoolean("encryption_enable", true);
        MainActivity main = open(MainActivity.class, new Intent());
        Intent lock = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PassWordActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals("pw_type_app", lock.getStringExtra("intent_pw_type"));
        // A cancelled PIN makes the main screen start the PIN screen again.
        shadowOf(main).receiveResult(lock, Activity.RESULT_CANCELED, null);
        Intent again = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PassWordActivity.class.getName(), again.getComponent().getClassName());
        // A correct PIN ends the loop, and no further screen is started.
        shadowOf(main).receiveResult(again, Activity.RESULT_OK, null);
        assertEquals(null, shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void newerServerVersionPromptsAndTheAccountIsRefreshed() throws Exception {
        pref().putBoolean("app_first_tip", false);
        // Creates an account with a synchronous WebService call and stores its id, so the main
        // screen has an account to refresh.
        pref().putString("account_id", WebService.Instance().createRequest().getNewAccount(new BaseInput()).execute().body().result);
        // Edits the version in the backend's own data; the finally block restores it so later
        // tests see the original version.
        JsonObject version = backend.data.getAsJsonObject("appBaseInfo").getAsJsonObject("versionInfoVo");
        String given = version.get("version").getAsString();
        // 2.0.10 is newer than 2.0.3, though it sorts before it as text
        version.addProperty("version", "2.0.10");
        try {
            open(MainActivity.class, new Intent());
            waitFor(() -> shown(R.id.tv_version) != null);
        } finally {
            version.addProperty("version", given);
        }
        assertEquals("版本号：2.0.10", text(shown(R.id.tv_version), R.id.tv_version));
        // The server version is stored under app_server_version.
        assertEquals("2.0.10", pref().getString("app_server_version", ""));
        // A registerTime in preferences shows the account info was fetched again.
        waitFor(() -> !pref().getString("registerTime", "").isEmpty());
    }

    @Test
    public void vipTipShowsOncePerDay() {
        pref().putBoolean("app_first_tip", false);
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertNotNull(shown(R.id.tv_become_vip));
        // as wide as its layout, not only its close icon
        assertEquals(ScreenUtil.dip2px(controller.get(), 280), shown(R.id.tv_become_vip).getWindow().getDecorView().getWidth());
        click(shown(R.id.tv_become_vip), R.id.tv_become_vip);
        assertEquals(MemberActivity.class.getName(), startedName(controller.get()));
        // Pausing and resuming must not show another VIP dialog on the same day; the time it was
        // shown is stored under last_vip_dialog_time.
        int count = ShadowDialog.getShownDialogs().size();
        controller.pause().resume();
        assertEquals(count, ShadowDialog.getShownDialogs().size());
        assertTrue(pref().getLong("last_vip_dialog_time", 0) > 0);
    }

    @Test
    public void tabsSwitchAndTheAddSheetOpensEachFunction() {
        pref().putBoolean("app_first_tip", false);
        MainActivity main = open(MainActivity.class, new Intent());
        // The "mine" tab turns its label blue and hides the first fragment, the note list.
        click(main, R.id.cl_mine);
        assertEquals(main.getColor(R.color.blue_4B6DF8), ((TextView) main.findViewById(R.id.tv_mine)).getCurrentTextColor());
        assertFalse(main.getSupportFragmentManager().getFragments().get(0).isVisible());
        // the note tab (the note list has a cl_note of its own: the pinned card)
        click((View) main.findViewById(R.id.tv_note).getParent());
        // The note tab is clicked through its label's parent.
        assertTrue(main.getSupportFragmentManager().getFragments().get(0).isVisible());
        click(main, R.id.cl_tips);
        // Clicking the tips bar hides it.
        assertEquals(View.GONE, main.findViewById(R.id.cl_tips).getVisibility());
        click(main, R.id.iv_add);
        assertEquals(AddTipActivity.class.getName(), startedName(main));

        AddTipActivity sheet = open(AddTipActivity.class, new Intent());
        // With no card time and no VIP, real-time transcription shows the VIP dialog, and text
        // transcription starts nothing.
        click(sheet, R.id.iv_vip_ontime);
        assertNotNull(shown(R.id.tv_become_vip));
        click(sheet, R.id.iv_vip_text);
        assertEquals(null, started(sheet));
        // Sixty seconds of card time are enough to open real-time transcription.
        pref().putInt("transfer_card_time", 60);
        click(sheet, R.id.iv_vip_ontime);
        assertEquals(RecordTranslateActivity.class.getName(), startedName(sheet));
        // A VIP expiry far in the future unlocks text transcription, started with intent_record
        // "out_side".
        pref().putString("vipExpireTime", "2099-01-01");
        click(sheet, R.id.iv_vip_text);
        Intent text = started(sheet);
        assertEquals(Record2WordActivity.class.getName(), text.getComponent().getClassName());
        assertEquals("out_side", text.getStringExtra("intent_record"));
        // The capture and record buttons open photo translation and recording; the VIP tip opens
        // the member page.
        click(sheet, R.id.iv_vip_capture);
        assertEquals(PhotoTranslateActivity.class.getName(), startedName(sheet));
        click(sheet, R.id.iv_vip_record);
        assertEquals(RecordActivity.class.getName(), startedName(sheet));
        click(sheet, R.id.ll_vip_tip);
        assertEquals(MemberActivity.class.getName(), startedName(sheet));
        // A new note opens NoteDetailActivity and closes the sheet.
        click(sheet, R.id.tv_note_new);
        assertEquals(NoteDetailActivity.class.getName(), startedName(sheet));
        assertTrue(sheet.isFinishing());
    }
}
