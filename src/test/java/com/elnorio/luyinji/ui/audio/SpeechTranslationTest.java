/*
 * Drives the speech-to-text screen and the VIP purchase popups against the backend reached through
 * AudioTest's backend field. open() starts the screen with the recording in AUDIO_FILE, and
 * popup() lays out the latest PopupWindow's content so its views can be found and clicked. The
 * first test refuses a too-long recording, shows a queued recognition result and passes it on to
 * the result screen, fails a run with nothing queued, and runs until the free uses are gone. The
 * second orders a product, pays through one channel without completing, then marks the order paid
 * on the backend to see the screen turn to member state.
 */
package com.elnorio.luyinji.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.bean.AudioBean;
import com.elnorio.luyinji.ui.activity.audio.SpeechTranslationActivity;
import com.elnorio.luyinji.ui.activity.audio.TranslationResultActivity2;
import com.elnorio.luyinji.view.VipPopup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.recorder.core.util.PreferenceHelper;

public class SpeechTranslationTest extends AudioTest {

    private static SpeechTranslationActivity open(AudioBean bean) {
        Intent intent = new Intent().putExtra("AUDIO_FILE", bean);
        return Robolectric.buildActivity(SpeechTranslationActivity.class, intent).setup().get();
    }

    /**
     * The content has no size until it is measured and laid out, here at 1080 by 1920, so its
     * views gain positions before they are clicked.
     */
    private static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = window.getContentView();
        content.measure(0, 0);
        content.layout(0, 0, 1080, 1920);
        return content;
    }

    @Test
    public void refusesLongRecordingsAndShowsTheRecognisedText() throws Exception {
        AudioBean bean = recording("会议", 1000);
        // 61000 ms is over the 60 second limit, so start is refused with a toast; the 1000 ms set
        // below is within it.
        bean.duration = 61000;
        click(open(bean).rlStart);
        assertEquals("录音不能超过60秒，转换失败~", ShadowToast.getTextOfLatestToast());

        bean.duration = 1000;
        SpeechTranslationActivity speech = open(bean);
        // The screen fetches a service token once created, and the test waits until it is in
        // preferences before starting.
        waitFor(() -> !PreferenceHelper.getInstance().preferences.getString("BAIDU_TOKEN", "").isEmpty());
        backend.baidu.queueResult("下午三点开会");
        click(speech.rlStart);
        // The first accepted start toasts the free uses left, 2 here.
        assertEquals("剩余免费次数2次", ShadowToast.getTextOfLatestToast());
        waitFor(() -> speech.tvResult.getVisibility() == View.VISIBLE);
        // the status stands above the button, not under it
        assertTrue(speech.tv11.getBottom() <= speech.tvResult.getTop());
        // Tapping the shown result starts TranslationResultActivity2 with the recognised text in
        // TRANSLATION_STR.
        click(speech.tvResult);
        Intent result = shadowOf(speech).getNextStartedActivity();
        assertEquals(TranslationResultActivity2.class.getName(), result.getComponent().getClassName());
        assertEquals("下午三点开会", result.getStringExtra("TRANSLATION_STR"));

        // nothing queued: the service finds no speech and the screen goes back
        click(speech.rlStart);
        // The service's failure message becomes the toast, and rl1 is shown again.
        waitFor(() -> "speech quality error.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, speech.rl1.getVisibility());
        // Two more starts end on the toast for no free uses left.
        click(speech.rlStart);
        click(speech.rlStart);
        assertEquals("免费次数已用完，请开通vip", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vipPopupListsProductsAndAPurchaseStaysUnpaid() throws Exception {
        // no account id yet: the client gets a visitor account as the app's does
        SpeechTranslationActivity speech = open(recording("会议", 1000));
        // Recharge opens a popup whose product list fills in later, hence the wait for its
        // adapter.
        click(speech.rlRecharge);
        RecyclerView products = popup().findViewById(R.id.recyclerView);
        waitFor(() -> products.getAdapter() != null);
        // A VipPopup is also built and shown directly, so its adapter and list can be reached; the
        // list holds 5 items.
        VipPopup vip = new VipPopup(speech);
        vip.showPopupWindow();
        waitFor(() -> vip.adapter != null);
        assertEquals(5, vip.adapter.getItemCount());
        vip.recyclerView.measure(0, 0);
        vip.recyclerView.layout(0, 0, 1080, 1920);
        // Clicking the first item opens the pay popup, which is then the latest PopupWindow.
        click(vip.recyclerView.getChildAt(0));

        View pay = popup();
        // Once the pay channel row is visible, choosing it and paying ends on the wxpay_low toast.
        // The order id is stored, and IS_VIP stays false.
        waitFor(() -> pay.findViewById(R.id.stv_wechat).getVisibility() == View.VISIBLE);
        click(pay.findViewById(R.id.stv_wechat));
        click(pay.findViewById(R.id.btn_pay));
        waitFor(() -> speech.getString(R.string.wxpay_low).equals(ShadowToast.getTextOfLatestToast()));
        String order = PreferenceHelper.getInstance().preferences.getString("ORDER_ID", "");
        assertFalse(order.isEmpty());
        assertFalse(PreferenceHelper.getInstance().preferences.getBoolean("IS_VIP", false));

        // markPaid pays the stored order on the backend. queryOrder then asks for its state, and
        // the recharge label and the pay_success toast show member state.
        backend.app.markPaid(order);
        vip.queryOrder();
        waitFor(() -> "您已开通高级版 可免费使用".equals(speech.tvRecharge.getText().toString()));
        assertEquals(speech.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
    }
}
