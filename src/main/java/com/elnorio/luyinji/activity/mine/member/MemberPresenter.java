/*
 * Runs the member screen's network requests through the NetManager singleton and hands each result
 * to the view. Every method builds its request input and passes an anonymous callback. That
 * callback checks mView before forwarding, so destory() must be called when the view goes away to
 * keep late responses from reaching it. Account info is also cached field by field in
 * LYJPreference, where TransferFragment reads the transfer time back.
 */
package com.elnorio.luyinji.activity.mine.member;

import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.net.CommonCallBack;
import com.elnorio.luyinji.net.NetManager;
import com.elnorio.luyinji.net.input.BaseInput;
import com.elnorio.luyinji.net.input.CreateOrderInput;
import com.elnorio.luyinji.net.input.OrderInput;
import com.elnorio.luyinji.net.input.SubmitOrderInput;
import com.elnorio.luyinji.net.output.GetAccountInfoOutput;
import com.elnorio.luyinji.net.output.PayChannelOutput;
import com.elnorio.luyinji.net.output.ProductOutput;
import com.elnorio.luyinji.net.output.QueryPayOrderOutput;
import com.elnorio.luyinji.net.output.SubmitOrderOutput;

import java.util.List;

public class MemberPresenter implements MemberContract.IMemberPresenter {

    /**
     * Set by the constructor and cleared only by destory(). Each callback reads it when the
     * response arrives, not when the request is sent.
     */
    private MemberContract.IMemberView mView;

    public MemberPresenter(MemberContract.IMemberView view) {
        mView = view;
    }

    @Override
    public void getPayChannel() {
        // The request has no parameters beyond what a default BaseInput carries, so a fresh
        // instance is sent.
        NetManager.getInstance().getPayChannel(new BaseInput(), new CommonCallBack<List<PayChannelOutput>>() {
            @Override
            public void onError(String msgInfo, String... obj) {
                // A response that arrives after destory() is dropped here instead of calling into
                // a released view.
                if (mView == null) {
                    return;
                }
                mView.onGetPayChannelErrorInfo(msgInfo);
            }

            @Override
            public void onSuccess(List<PayChannelOutput> response) {
                if (mView == null) {
                    return;
                }
                mView.onGetPayChannelSuccess(response);
            }
        });
    }

    @Override
    public void getProductList() {
        // Like the pay channel request, the product list needs only a default BaseInput.
        NetManager.getInstance().getProductList(new BaseInput(), new CommonCallBack<List<ProductOutput>>() {
            @Override
            public void onError(String msgInfo, String... obj) {
                if (mView == null) {
                    return;
                }
                mView.onGetProductListError(msgInfo);
            }

            @Override
            public void onSuccess(List<ProductOutput> response) {
                if (mView == null) {
                    return;
                }
                mView.onGetProductListSuccess(response);
            }
        });
    }

    @Override
    public void createOrder(String productId) {
        CreateOrderInput input = new CreateOrderInput();
        input.productId = productId;
        // The success value is a plain string and is forwarded unchanged as the new order's id.
        NetManager.getInstance().createOrder(input, new CommonCallBack<String>() {
            @Override
            public void onError(String msgInfo, String... obj) {
                if (mView == null) {
                    return;
                }
                mView.onCreateOrderErrorInfo(msgInfo);
            }

            @Override
            public void onSuccess(String response) {
                if (mView == null) {
                    return;
                }
                mView.onCreateOrderSuccess(response);
            }
        });
    }

    @Override
    public void submitOrder(String orderId, String payChannel) {
        SubmitOrderInput input = new SubmitOrderInput();
        input.orderId = orderId;
        // PayDialog's two selection values are WECHAT_PAY and ALIPAY. This method forwards
        // whatever string it is given without checking it.
        input.payChannel = payChannel;
        NetManager.getInstance().submitOrder(input, new CommonCallBack<SubmitOrderOutput>() {
            @Override
            public void onError(String msgInfo, String... obj) {
                if (mView == null) {
                    return;
                }
                mView.onSubmitOrderError(msgInfo);
            }

            @Override
            public void onSuccess(SubmitOrderOutput response) {
                if (mView == null) {
                    return;
                }
                mView.onSubmitOrderSuccess(response);
            }
        });
    }

    @Override
    public void queryPayOrder(String orderId) {
        OrderInput input = new OrderInput();
        input.orderId = orderId;
        // The presenter does not inspect the returned payment state; it forwards the whole object.
        NetManager.getInstance().queryPayOrder(input, new CommonCallBack<QueryPayOrderOutput>() {
            @Override
            public void onError(String msgInfo, String... obj) {
                if (mView == null) {
                    return;
                }
                mView.onQueryPayOrderError(msgInfo);
            }

            @Override
            public void onSuccess(QueryPayOrderOutput response) {
                if (mView == null) {
                    return;
                }
                mView.onQueryPayOrderSuccess(response);
            }
        });
    }

    @Override
    public void getAccountInfo(BaseInput input) {
        // Unlike the other requests, the input comes from the caller, so any fields it needs must
        // be filled in before this call.
        NetManager.getInstance().getAccountInfo(input, new CommonCallBack<GetAccountInfoOutput>() {
            @Override
            public void onError(String msgInfo, String... obj) {
                if (mView == null) {
                    return;
                }
                mView.onGetAccountErrorInfo(msgInfo);
            }

            @Override
            public void onSuccess(GetAccountInfoOutput response) {
                // These cache writes run before the mView check, so preferences are refreshed even
                // when the view is already gone.
                LYJPreference.Instance().putString("auto_graph", response.autograph);
                LYJPreference.Instance().putString("birthday", response.birthday);
                LYJPreference.Instance().putString("email", response.email);
                LYJPreference.Instance().putString("head_img", response.headImg);
                LYJPreference.Instance().putString("inviteCode", response.inviteCode);
                // The response's length field is stored under transfer_card_time, the key
                // TransferFragment reads for its remaining-time label.
                LYJPreference.Instance().putInt("transfer_card_time", response.length);
                LYJPreference.Instance().putString("mobile", response.mobile);
                LYJPreference.Instance().putString("nickname", response.nickname);
                LYJPreference.Instance().putString("registerTime", response.registerTime);
                LYJPreference.Instance().putString("sexual", response.sexual);
                // times and vipExpireDays go through putInt like the transfer time, and the rest
                // through putString, so readers must use the matching getter type.
                LYJPreference.Instance().putInt("times", response.times);
                LYJPreference.Instance().putInt("vipExpireDays", response.vipExpireDays);
                LYJPreference.Instance().putString("vipExpireTime", response.vipExpireTime);
                LYJPreference.Instance().putString("type", response.type);
                if (mView == null) {
                    return;
                }
                mView.onGetAccountSuccess(response);
            }
        });
    }

    @Override
    public void destory() {
        // Clearing the view is all this does. Requests already sent still complete, but their
        // callbacks return early.
        mView = null;
    }
}
