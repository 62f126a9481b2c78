/*
 * Entry point for the backend's unencrypted calls. Each public method asks WebService for the
 * Retrofit service, builds the call from its input and passes it to enqueue, which unwraps the
 * BaseResponse envelope into the CommonCallBack. Calls are asynchronous and share no state beyond
 * the singleton, so their order is up to the callers. Only the getAccountInfo overload without a
 * callback writes its result into LYJPreference, and enqueue is package-visible so EnNetManager's
 * consumeInit can use the same unwrapping.
 */
package com.elnorio.luyinji.net;

import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.net.input.BaseInput;
import com.elnorio.luyinji.net.input.CreateOrderInput;
import com.elnorio.luyinji.net.input.FeedbackInput;
import com.elnorio.luyinji.net.input.GetVerifyCodeInput;
import com.elnorio.luyinji.net.input.OneKeyLoginInput;
import com.elnorio.luyinji.net.input.OrderInput;
import com.elnorio.luyinji.net.input.PersonCenterBaseInput;
import com.elnorio.luyinji.net.input.PhoneLoginInput;
import com.elnorio.luyinji.net.input.SubmitOrderInput;
import com.elnorio.luyinji.net.input.UserInfoInput;
import com.elnorio.luyinji.net.output.AppBaseInfoOutput;
import com.elnorio.luyinji.net.output.CancelApplyInfoOutput;
import com.elnorio.luyinji.net.output.GetAccountInfoOutput;
import com.elnorio.luyinji.net.output.OneKeyLoginOutput;
import com.elnorio.luyinji.net.output.PayChannelOutput;
import com.elnorio.luyinji.net.output.PersonCenterBaseOutput;
import com.elnorio.luyinji.net.output.PhoneLoginOutput;
import com.elnorio.luyinji.net.output.ProductOutput;
import com.elnorio.luyinji.net.output.QueryPayOrderOutput;
import com.elnorio.luyinji.net.output.SubmitOrderOutput;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The backend's calls. Each posts its input and hands the reply's result to onSuccess, or its
 * message to onError.
 */
public class NetManager {

    private static final NetManager INSTANCE = new NetManager();

    public static NetManager getInstance() {
        return INSTANCE;
    }

    /**
     * Every call asks WebService for the request service afresh instead of holding it in a field.
     */
    private static RequestService request() {
        return WebService.Instance().createRequest();
    }

    /**
     * Each reply ends in one of three ways. If no body could be read, onError gets the HTTP
     * message and status, for example ("Internal Server Error", "500"). A body whose returnCode is
     * not "SUCCESS" gives onError returnMsg and that code, such as "9990". A transport failure
     * gives only the exception message, so codes is empty and the message may be null.
     */
    static <T> void enqueue(Call<BaseResponse<T>> call, final CommonCallBack<T> callBack) {
        call.enqueue(new Callback<BaseResponse<T>>() {
            @Override
            public void onResponse(Call<BaseResponse<T>> call, Response<BaseResponse<T>> response) {
                BaseResponse<T> body = response.body();
                if (body == null) {
                    callBack.onError(response.message(), "" + response.code());
                } else if (body.isSuccess()) {
                    // result is passed as it is, so onSuccess can receive null when a successful
                    // reply carries no result.
                    callBack.onSuccess(body.result);
                } else {
                    callBack.onError(body.returnMsg, body.returnCode);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<T>> call, Throwable t) {
                callBack.onError(t.getMessage());
            }
        });
    }

    public void getAppBaseInfo(BaseInput input, CommonCallBack<AppBaseInfoOutput> callBack) {
        enqueue(request().getAppBaseInfo(input), callBack);
    }

    public void getAccountInfo(BaseInput input, CommonCallBack<GetAccountInfoOutput> callBack) {
        enqueue(request().getAccountInfo(input), callBack);
    }

    /**
     * Refreshes the stored account, as the screens that pass a callback do.
     */
    public void getAccountInfo(BaseInput input) {
        // Errors are ignored, leaving the stored account values as they were.
        getAccountInfo(input, new CommonCallBack<GetAccountInfoOutput>() {
            @Override
            public void onSuccess(GetAccountInfoOutput value) {
                LYJPreference preference = LYJPreference.Instance();
                // putString removes a key when given null, so a field missing from the reply
                // clears its stored value instead of keeping the old one.
                preference.putString("auto_graph", value.autograph);
                preference.putString("birthday", value.birthday);
                preference.putString("email", value.email);
                preference.putString("head_img", value.headImg);
                preference.putString("inviteCode", value.inviteCode);
                // The reply's length is stored under "transfer_card_time"; code that reads it must
                // use that key, not the field name.
                preference.putInt("transfer_card_time", value.length);
                preference.putString("mobile", value.mobile);
                preference.putString("nickname", value.nickname);
                preference.putString("registerTime", value.registerTime);
                preference.putString("sexual", value.sexual);
                preference.putInt("times", value.times);
                preference.putInt("vipExpireDays", value.vipExpireDays);
                preference.putString("vipExpireTime", value.vipExpireTime);
                preference.putString("type", value.type);
            }

            @Override
            public void onError(String message, String... codes) {
            }
        });
    }

    public void getVerifyCode(GetVerifyCodeInput input, CommonCallBack<Boolean> callBack) {
        enqueue(request().getVerifyCode(input), callBack);
    }

    public void phoneLogin(PhoneLoginInput input, CommonCallBack<PhoneLoginOutput> callBack) {
        enqueue(request().phoneLogin(input), callBack);
    }

    public void quickLogin(OneKeyLoginInput input, CommonCallBack<OneKeyLoginOutput> callBack) {
        enqueue(request().quickLogin(input), callBack);
    }

    public void getPayChannel(BaseInput input, CommonCallBack<List<PayChannelOutput>> callBack) {
        enqueue(request().getPayChannel(input), callBack);
    }

    public void getProductList(BaseInput input, CommonCallBack<List<ProductOutput>> callBack) {
        enqueue(request().getProductList(input), callBack);
    }

    public void createOrder(CreateOrderInput input, CommonCallBack<String> callBack) {
        enqueue(request().createOrder(input), callBack);
    }

    public void submitOrder(SubmitOrderInput input, CommonCallBack<SubmitOrderOutput> callBack) {
        enqueue(request().submitOrder(input), callBack);
    }

    public void queryPayOrder(OrderInput input, CommonCallBack<QueryPayOrderOutput> callBack) {
        enqueue(request().queryPayOrder(input), callBack);
    }

    /**
     * The only call here that sends an extra header next to its body.
     */
    public void getPersonCenterBaseInfo(PersonCenterBaseInput input, String header, CommonCallBack<PersonCenterBaseOutput> callBack) {
        enqueue(request().getPersonCenterBaseInfo(input, header), callBack);
    }

    /**
     * Uploads the file; the result is its address.
     */
    public void updateFile(File file, String type, CommonCallBack<String> callBack) {
        // The whole file is sent as an octet-stream body that OkHttp reads when the request is
        // written, so the file must still exist when the call runs.
        RequestBody content = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The form part is named "file" and carries the file's own name; type is sent separately,
        // with an empty BaseInput as the remaining argument.
        enqueue(request().updateFile(new BaseInput(), type, MultipartBody.Part.createFormData("file", file.getName(), content)), callBack);
    }

    public void editAccountInfo(UserInfoInput input, CommonCallBack<Boolean> callBack) {
        enqueue(request().editAccountInfo(input), callBack);
    }

    public void getCancelApplyInfo(BaseInput input, CommonCallBack<CancelApplyInfoOutput> callBack) {
        enqueue(request().getCancelApplyInfo(input), callBack);
    }

    public void applyAccountCancel(BaseInput input, CommonCallBack<CancelApplyInfoOutput> callBack) {
        enqueue(request().applyAccountCancel(input), callBack);
    }

    public void logout(BaseInput input, CommonCallBack<Object> callBack) {
        enqueue(request().logout(input), callBack);
    }

    public void addFeedback(FeedbackInput input, CommonCallBack<Boolean> callBack) {
        enqueue(request().addFeedback(input), callBack);
    }
}
