/*
 * Pairs the member screen's view and presenter interfaces. Each of the six presenter requests has
 * a matching success and error callback on the view, and every error callback carries only a
 * message string. The requests cover pay channels, products, order creation, order submission,
 * payment status and account info.
 */
package com.elnorio.luyinji.activity.mine.member;

import com.elnorio.luyinji.activity.base.IBasePresenter;
import com.elnorio.luyinji.activity.base.IBaseView;
import com.elnorio.luyinji.net.input.BaseInput;
import com.elnorio.luyinji.net.output.GetAccountInfoOutput;
import com.elnorio.luyinji.net.output.PayChannelOutput;
import com.elnorio.luyinji.net.output.ProductOutput;
import com.elnorio.luyinji.net.output.QueryPayOrderOutput;
import com.elnorio.luyinji.net.output.SubmitOrderOutput;

import java.util.List;

public class MemberContract {

    public interface IMemberView extends IBaseView {

        void onGetPayChannelErrorInfo(String mssg);

        void onGetPayChannelSuccess(List<PayChannelOutput> payChannels);

        void onGetProductListError(String mssg);

        void onGetProductListSuccess(List<ProductOutput> products);

        void onCreateOrderErrorInfo(String mssg);

        /**
         * Order creation reports only the order id string, which matches the first argument that
         * submitOrder and queryPayOrder take.
         */
        void onCreateOrderSuccess(String orderId);

        void onGetAccountErrorInfo(String mssg);

        void onGetAccountSuccess(GetAccountInfoOutput accountInfo);

        void onSubmitOrderError(String mssg);

        void onSubmitOrderSuccess(SubmitOrderOutput order);

        void onQueryPayOrderSuccess(QueryPayOrderOutput payOrderOutput);

        void onQueryPayOrderError(String mssg);
    }


    public interface IMemberPresenter extends IBasePresenter {

        void getPayChannel();

        void getProductList();

        void createOrder(String productId);

        void getAccountInfo(BaseInput input);

        void submitOrder(String orderId, String payChannel);

        void queryPayOrder(String orderId);

    }

}
