/*
 * Receives WeChat's callback intent, lets the SDK dispatch it to onReq or onResp, and closes at
 * once without showing anything. A payment response is relayed by starting MemberActivity with its
 * code and message.
 */
package com.elnorio.luyinji.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elnorio.luyinji.activity.mine.member.MemberActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat answers a payment here; the result goes back to MemberActivity as intent extras.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent decodes the incoming intent and calls this activity's onReq or onResp.
        // finish follows at once, so the activity never stays on screen.
        WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID").handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment responses are relayed; every other response type is ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent(this, MemberActivity.class);
            // The receiving screen must read these two extra keys as they stand; errStr may be
            // null.
            intent.putExtra("intent_pay_result_code", resp.errCode);
            intent.putExtra("intent_pay_result_msg", resp.errStr);
            startActivity(intent);
        }
    }
}
