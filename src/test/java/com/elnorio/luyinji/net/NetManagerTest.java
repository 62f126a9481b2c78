/*
 * Calls NetManager and EnNetManager directly against the test backend, putting each callback into
 * an Answer and waiting on its done flag. The tests cover visitor-account creation on the first
 * call, SMS login, server error messages and HTML error pages, and an unknown token forcing a new
 * login. Orders and payment state, transcription-time booking and file upload are checked too. The
 * calls read and write shared LYJPreference values such as account_id, token and server_url, so
 * the steps inside a test depend on their order.
 */
package com.elnorio.luyinji.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.elnorio.luyinji.AppTest;
import com.elnorio.luyinji.activity.info.InfoActivity;
import com.elnorio.luyinji.common.constant.ConstData;
import com.elnorio.luyinji.data.model.ConsumeNotifyBean;
import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.net.input.BaseInput;
import com.elnorio.luyinji.net.input.CreateOrderInput;
import com.elnorio.luyinji.net.input.GetVerifyCodeInput;
import com.elnorio.luyinji.net.input.OrderInput;
import com.elnorio.luyinji.net.input.PhoneLoginInput;
import com.elnorio.luyinji.net.input.SubmitOrderInput;
import com.elnorio.luyinji.net.output.PhoneLoginOutput;
import com.elnorio.luyinji.net.output.QueryPayOrderOutput;
import com.elnorio.luyinji.net.output.SubmitOrderOutput;
import com.elnorio.luyinji.util.AESUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

public class NetManagerTest extends AppTest {

    /**
     * The login screen's class name as text, compared with the component of the started intent.
     */
    private static final String LOGIN = "com.elnorio.luyinji.activity.login.PhoneLoginActivity";

    private final NetManager net = NetManager.getInstance();
    private final LYJPreference pref = LYJPreference.Instance();

    /** Keeps what one call hands back. */
    private static class Answer<T> implements CommonCallBack<T> {
        /**
         * Exactly one callback fills data or error; on error, data stays null. done is set by
         * either one and is the flag await waits on.
         */
        T data;
        String error;
        boolean done;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onError(String message, String... codes) {
            error = message;
            done = true;
        }
    }

    /**
     * Blocks through waitFor until either callback has fired, then returns the same Answer so
     * callers can read data or error inline.
     */
    private <T> Answer<T> await(Answer<T> answer) throws InterruptedException {
        waitFor(() -> answer.done);
        return answer;
    }

    /**
     * Asks the server to send an SMS code; the answer's data is Boolean.TRUE when the send is
     * accepted.
     */
    private Answer<Boolean> sendCode(String mobile) throws InterruptedException {
        GetVerifyCodeInput input = new GetVerifyCodeInput();
        input.mobile = mobile;
        Answer<Boolean> sent = new Answer<>();
        net.getVerifyCode(input, sent);
        return await(sent);
    }

    private Answer<PhoneLoginOutput> login(String mobile, String code) throws InterruptedException {
        PhoneLoginInput input = new PhoneLoginInput();
        input.mobile = mobile;
        input.verifyCode = code;
        Answer<PhoneLoginOutput> answer = new Answer<>();
        net.phoneLogin(input, answer);
        return await(answer);
    }

    @Test
    public void visitorGetsAccountThenPhoneLoginFillsProfile() throws Exception {
        // No account id yet: the server answers 9990, a visitor account is made and the call repeated.
        assertEquals(Boolean.TRUE, sendCode("13800000001").data);
        // The visitor account id was stored in preferences as a side effect of the repeated call.
        String visitor = pref.getString("account_id", "");
        assertFalse(visitor.isEmpty());

        PhoneLoginOutput login = login("13800000001", backend.app.sentCode("13800000001")).data;
        // Logging in with the real code keeps the visitor's account id and marks the account as
        // new.
        assertEquals(visitor, login.accountId);
        assertEquals("YES", login.isNew);
        // The test stores the token itself before getAccountInfo, which needs it.
        pref.putString("token", login.token);

        // getAccountInfo takes no callback and writes its results into preferences, so the test
        // waits on the mobile value appearing there.
        net.getAccountInfo(new BaseInput());
        waitFor(() -> "13800000001".equals(pref.getString("mobile", "")));
        // The -1 default tells a missing key apart from a new account's card time of 0.
        assertEquals(0, pref.getInt("transfer_card_time", -1));
    }

    @Test
    public void wrongCodeGivesServerMessage() throws Exception {
        sendCode("13800000002");
        // Chooses whichever of 123456 and 654321 differs from the code actually sent.
        String wrong = "123456".equals(backend.app.sentCode("13800000002")) ? "654321" : "123456";
        Answer<PhoneLoginOutput> login = login("13800000002", wrong);
        assertEquals("验证码错误", login.error);
        assertNull(login.data);
    }

    @Test
    public void errorPageReachesTheCaller() throws Exception {
        // a path that the server does not serve answers with its HTML 404 page
        pref.putString("server_url", backend.url("none/"));
        // The error text reaching the caller is the page's "Not Found".
        assertEquals("Not Found", sendCode("13800000004").error);
    }

    @Test
    public void unknownTokenEndsLogin() throws Exception {
        // An InfoActivity is set up first, and the started login screen is later read from it.
        Activity screen = Robolectric.buildActivity(InfoActivity.class, new Intent().putExtra("intent_h5_type", 0)).setup().get();
        // An account id, token and mobile the backend has never issued.
        pref.putString("account_id", "A1");
        pref.putString("token", "old-token");
        pref.putString("mobile", "13800000003");
        Answer<Object> answer = new Answer<>();
        net.logout(new BaseInput(), answer);
        // The server rejects the token. The caller gets "login expired, please log in again", the
        // login screen is started, and token, account id and mobile are all emptied.
        assertEquals("登录已失效，请重新登录", await(answer).error);
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LOGIN, login.getComponent().getClassName());
        assertEquals("", pref.getString("token", ""));
        assertEquals("", pref.getString("account_id", ""));
        assertEquals("", pref.getString("mobile", ""));
    }

    /**
     * Creates an order for the product and returns the new order id.
     */
    private String buy(String productId) throws InterruptedException {
        CreateOrderInput create = new CreateOrderInput();
        create.productId = productId;
        Answer<String> orderId = new Answer<>();
        net.createOrder(create, orderId);
        return await(orderId).data;
    }

    /**
     * Returns only the payment state code of the order.
     */
    private String query(String orderId) throws InterruptedException {
        OrderInput input = new OrderInput();
        input.orderId = orderId;
        Answer<QueryPayOrderOutput> answer = new Answer<>();
        net.queryPayOrder(input, answer);
        return await(answer).data.resultCode;
    }

    @Test
    public void orderStaysUnpaidUntilPaid() throws Exception {
        // The pay info returned for the Alipay channel must mention the order id.
        String orderId = buy("vip_month");
        SubmitOrderInput submit = new SubmitOrderInput();
        submit.orderId = orderId;
        submit.payChannel = "ALIPAY";
        Answer<SubmitOrderOutput> submitted = new Answer<>();
        net.submitOrder(submit, submitted);
        assertTrue(await(submitted).data.payInfo.contains(orderId));

        // The order reads NOTPAY until backend.app.markPaid, then SUCCESS. After that, the account
        // info gains a VIP expiry time.
        assertEquals("NOTPAY", query(orderId));
        backend.app.markPaid(orderId);
        assertEquals("SUCCESS", query(orderId));
        net.getAccountInfo(new BaseInput());
        waitFor(() -> !pref.getString("vipExpireTime", "").isEmpty());
    }

    /** The request as the transcription screens build it. */
    private String consumeBody(String consumeId, String seconds, String status) {
        // Fields follow the transcription screens' request. Gson writes a null consumeId or status
        // as JSON null.
        JsonObject body = new JsonObject();
        body.addProperty("accountId", pref.getString("account_id", ""));
        body.addProperty("consumeId", consumeId);
        body.addProperty("consumeType", "TIME_LENGTH");
        body.addProperty("timeLength", seconds);
        body.addProperty("status", status);
        JsonObject outer = new JsonObject();
        // The inner JSON is encrypted with AESUtil and BODY_KEY and sent as the single field "vs".
        outer.addProperty("vs", AESUtil.encrypt(body.toString(), ConstData.Net.BODY_KEY));
        return outer.toString();
    }

    private String header() {
        // The header is a default BaseInput serialised by Gson and encrypted with HEADER_KEY.
        return AESUtil.encrypt(new Gson().toJson(new BaseInput()), ConstData.Net.HEADER_KEY);
    }

    /**
     * Reports progress of a consumption session and waits for the server's verdict.
     */
    private Answer<ConsumeNotifyBean> report(String consumeId, String seconds, String status) throws InterruptedException {
        Answer<ConsumeNotifyBean> answer = new Answer<>();
        EnNetManager.getInstance().consumeNotify(consumeBody(consumeId, seconds, status), header(), answer);
        return await(answer);
    }

    @Test
    public void consumptionBooksCardTime() throws Exception {
        // Before any time is bought, consumeInit fails with a message about insufficient
        // transcription time.
        Answer<String> refused = new Answer<>();
        EnNetManager.getInstance().consumeInit(consumeBody(null, "0", null), header(), refused);
        assertTrue(await(refused).error.contains("转写时长不足"));

        // card_1h grants 3600 seconds, as the later check of 3600 - 250 shows.
        String orderId = buy("card_1h");
        backend.app.markPaid(orderId);
        Answer<String> session = new Answer<>();
        EnNetManager.getInstance().consumeInit(consumeBody(null, "0", null), header(), session);
        String consumeId = await(session).data;
        // Reports of 100 and then 250 seconds leave 3350 seconds, so timeLength is taken as the
        // session's running total, not an increment.
        assertEquals("SUCCESS", report(consumeId, "100", "USING").data.getReturnCode());
        assertEquals("SUCCESS", report(consumeId, "250", "SUCCESS").data.getReturnCode());

        net.getAccountInfo(new BaseInput());
        waitFor(() -> pref.getInt("transfer_card_time", 0) == 3600 - 250);

        // A new session that reports 4000 seconds, more than the 3350 left, gets FAIL with a "used
        // up" message.
        EnNetManager.getInstance().consumeInit(consumeBody(null, "0", null), header(), session = new Answer<>());
        ConsumeNotifyBean usedUp = report(await(session).data, "4000", "USING").data;
        assertEquals("FAIL", usedUp.getReturnCode());
        assertTrue(usedUp.getReturnMsg().contains("已用完"));
    }

    @Test
    public void uploadedFileIsServed() throws Exception {
        net.getAccountInfo(new BaseInput());
        waitFor(() -> !pref.getString("account_id", "").isEmpty());
        // Fetching the account info first stores an account id for the upload.
        File file = File.createTempFile("head", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3, (byte) 0xFF});
        Answer<String> url = new Answer<>();
        net.updateFile(file, "head", url);
        try (InputStream in = new URL(await(url).data).openStream()) {
            byte[] served = new byte[8];
            // One read is expected to return all four bytes. The mask turns the signed byte back
            // into 255 for comparison.
            assertEquals(4, in.read(served));
            assertEquals(0xFF, served[3] & 0xFF);
        }
    }
}
