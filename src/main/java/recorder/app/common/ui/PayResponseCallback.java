/*
 * Handles the server's reply listing the pay channels for a PayPopup: a failed reply is shown as a
 * toast, and a successful one hides both pay rows, then shows each row whose channel type is
 * listed.
 */
package recorder.app.common.ui;

import android.view.View;

import com.elnorio.luyinji.bean.XResult;
import com.elnorio.luyinji.net.output.PayChannelOutput;
import com.elnorio.luyinji.view.PayPopup;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import common.base.util.FileUtils;
import recorder.shared.core.network.ApiCallback;
import retrofit2.Call;

/**
 * The pay channels the server offers: the popup shows a method's row only when it is among them.
 */
public class PayResponseCallback extends ApiCallback<XResult> {
    private final PayPopup popup;

    public PayResponseCallback(PayPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onSuccess(Call<XResult> call, XResult result) {
        // A reply whose success flag is false goes to onError, so its message is toasted and the
        // rows stay as they were.
        if (!result.success) {
            onError(result.errorMsg);
            return;
        }
        List<PayChannelOutput> channels = result.converList(new TypeToken<List<PayChannelOutput>>() {}.getType());
        // Because both rows are hidden first, a channel missing from the list stays hidden: a list
        // holding only ALIPAY leaves the WeChat row gone.
        popup.stvAlipay.setVisibility(View.GONE);
        popup.stvWechat.setVisibility(View.GONE);
        for (PayChannelOutput channel : channels) {
            if ("ALIPAY".equals(channel.type)) {
                popup.stvAlipay.setVisibility(View.VISIBLE);
            } else if ("WECHAT_PAY".equals(channel.type)) {
                popup.stvWechat.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(String errMsg) {
        FileUtils.toast(errMsg);
    }
}
