/*
 * Runs the member centre screen against the test backend from AppTest. Products load into the VIP
 * cards and the transfer list, a visitor walks two dialogs to the pay dialog, and payment goes
 * through WeChat's entry screen or through Alipay. open must run first in every test, because the
 * other helpers read controller and activity. weChatAnswers feeds a PayResp to WXPayEntryActivity,
 * passes the intent it starts back to the member screen through newIntent, then idles the main
 * looper so the screen handles it. The private fields mOrderId and mHandler are read or replaced
 * by reflection.
 */
package com.elnorio.luyinji.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnorio.luyinji.AppTest;
import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.login.PhoneLoginActivity;
import com.elnorio.luyinji.activity.mine.member.MemberActivity;
import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.net.output.ProductOutput;
import com.elnorio.luyinji.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

public class MemberActivityTest extends AppTest {

    /**
     * Kept as a field so weChatAnswers can deliver new intents to the same screen that open built.
     */
    private ActivityController<MemberActivity> controller;
    private MemberActivity activity;

    /** A visitor opens the member centre; the server makes an account and sends the products. */
    private void open() throws Exception {
        controller = Robolectric.buildActivity(MemberActivity.class).setup();
        activity = controller.get();
        RecyclerView cards = activity.findViewById(R.id.rv_vip_price_discount);
        // Products arrive asynchronously, so the screen is only checked once the card list has
        // laid out at least one child.
        waitFor(() -> cards.getChildCount() > 0);
    }

    private View inDialog(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private String dialogText(int id) {
        return ((TextView) inDialog(id)).getText().toString();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A visitor walks the two visitor dialogs to the pay dialog. */
    private void openPayDialog() {
        // The order of the clicks matters. inDialog looks only in the latest dialog, so
        // tv_visitor_buy must be found in the dialog that tv_pay opened, and tv_continue_buy in
        // the one after it.
        click(activity.findViewById(R.id.tv_pay));
        click(inDialog(R.id.tv_visitor_buy));
        click(inDialog(R.id.tv_continue_buy));
    }

    private String orderId() {
        // mOrderId is null until an order has been placed.
        return ReflectionHelpers.getField(activity, "mOrderId");
    }

    /** WeChat answers the payment through its entry screen, which hands the result back. */
    private void weChatAnswers(int code, String message) {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = code;
        resp.errStr = message;
        entry.onResp(resp);
        // The intent started by the entry screen is delivered to the member screen's controller,
        // and idling the main looper runs the work this posts.
        controller.newIntent(shadowOf(entry).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void productsAndChannelsLoadIntoBothTabs() throws Exception {
        open();
        RecyclerView cards = activity.findViewById(R.id.rv_vip_price_discount);
        // Three products give three cards. The first card is expected to show the monthly name and
        // a price of 18.0, with one decimal place.
        assertEquals(3, cards.getAdapter().getItemCount());
        assertEquals("月度会员", text(cards.getChildAt(0), R.id.tv_duration));
        assertEquals("18.0", text(cards.getChildAt(0), R.id.tv_vip_discount));

        // On the transfer tab there are two channel rows and a rest time of zero. Clicking the
        // second row chooses it, and the pay dialog then shows both the WeChat and Alipay rows
        // with 48.0 as the Alipay price.
        click(activity.findViewById(R.id.rl_transfer_page));
        ListView rows = activity.findViewById(R.id.lv_transfer_card);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("00:00:00", text(activity.findViewById(R.id.fl_member_center), R.id.tv_rest_time));
        rows.performItemClick(rows.getChildAt(1), 1, 1);

        openPayDialog();
        assertEquals(View.VISIBLE, inDialog(R.id.rl_weiXin_pay).getVisibility());
        assertEquals(View.VISIBLE, inDialog(R.id.rl_zhifubao_pay).getVisibility());
        assertEquals("¥48.0", dialogText(R.id.tv_zhiFuBao_price));
    }

    @Test
    public void vipTabOrdersTheHighlightedCard() throws Exception {
        open();
        ProductOutput dear = new ProductOutput();
        dear.productId = "vip_year";
        dear.discountPrice = 128;
        ProductOutput cheap = new ProductOutput();
        cheap.productId = "vip_month";
        cheap.discountPrice = 18;
        // The products are passed dear first, yet the pay dialog prices WeChat at 18.0. The
        // cheaper product is therefore the one selected, not the first in the list.
        activity.onGetProductListSuccess(Arrays.asList(dear, cheap));
        openPayDialog();
        assertEquals("¥18.0", dialogText(R.id.tv_weiXin_price));
    }

    @Test
    public void visitorIsOfferedLoginBeforePaying() throws Exception {
        open();
        click(activity.findViewById(R.id.tv_pay));
        // tv_login_buy is the other choice in the first visitor dialog; it starts the phone login
        // screen instead of continuing to the purchase.
        click(inDialog(R.id.tv_login_buy));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void weChatPaymentStaysUnpaidUntilTheServerMarksIt() throws Exception {
        open();
        openPayDialog();
        click(inDialog(R.id.rl_pay_now));
        // Pay now places the order. The WeChat answers below are only sent after mOrderId is set.
        waitFor(() -> orderId() != null);

        // Code -2 is expected to show the cancel toast. Code 0 alone is not enough while the
        // server reports the order unpaid, so no VIP expiry is stored.
        weChatAnswers(-2, null);
        assertEquals(activity.getString(R.string.cancel_pay), ShadowToast.getTextOfLatestToast());
        weChatAnswers(0, null);
        waitFor(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", LYJPreference.Instance().getString("vipExpireTime", ""));

        // Once the backend marks this order paid, the same code 0 stores an expiry, shows the
        // success hint in the dialog, and sets the VIP state label to the bind-phone text for this
        // visitor account.
        backend.app.markPaid(orderId());
        weChatAnswers(0, null);
        waitFor(() -> !LYJPreference.Instance().getString("vipExpireTime", "").isEmpty());
        assertEquals(activity.getString(R.string.pay_success), dialogText(R.id.tv_main_hint));
        assertEquals(activity.getString(R.string.bind_phone), text(activity.findViewById(R.id.fl_member_center), R.id.tv_vip_state));

        // Code -1 shows the error text followed by errStr and finishes the screen.
        weChatAnswers(-1, "x");
        assertEquals(activity.getString(R.string.pay_error) + "x", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void alipayEndsUnpaid() throws Exception {
        open();
        Handler handler = ReflectionHelpers.getField(activity, "mHandler");
        boolean[] answered = {false};
        // The screen's own handler is wrapped, so every message still reaches it and the flag
        // records that one has been handled.
        ReflectionHelpers.setField(activity, "mHandler", new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                handler.handleMessage(msg);
                answered[0] = true;
            }
        });
        openPayDialog();
        click(inDialog(R.id.rl_zhifubao_pay));
        click(inDialog(R.id.rl_pay_now));
        // With Alipay chosen, pay now places an order, but the result shows no toast and stores no
        // expiry.
        waitFor(() -> answered[0]);
        assertNotNull(orderId());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("", LYJPreference.Instance().getString("vipExpireTime", ""));
    }
}
