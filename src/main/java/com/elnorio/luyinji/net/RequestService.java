/*
 * Declares the backend calls for Retrofit, and WebService turns them into an implementation with a
 * Gson converter. Each input object is written as JSON, and each reply is parsed into BaseResponse
 * around the typed payload, except consumeNotify, whose reply is parsed straight into
 * ConsumeNotifyBean. A method only builds a Call: nothing is sent until the caller executes or
 * enqueues it, and enqueued callbacks return on the main thread through WebService's executor. The
 * paths have no leading slash, so they resolve below the server address's own path.
 */
package com.elnorio.luyinji.net;

import com.elnorio.luyinji.data.model.ConsumeNotifyBean;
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

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The backend's endpoints, relative to the server address. Each takes its input's JSON as the body;
 * the encrypted ones also carry the "vs" header.
 */
public interface RequestService {

    @POST("getNewAccount")
    Call<BaseResponse<String>> getNewAccount(@Body BaseInput input);

    @POST("getAppBaseInfo")
    Call<BaseResponse<AppBaseInfoOutput>> getAppBaseInfo(@Body BaseInput input);

    @POST("getAccountInfo")
    Call<BaseResponse<GetAccountInfoOutput>> getAccountInfo(@Body BaseInput input);

    @POST("getVerifyCode")
    Call<BaseResponse<Boolean>> getVerifyCode(@Body GetVerifyCodeInput input);

    @POST("phoneLogin")
    Call<BaseResponse<PhoneLoginOutput>> phoneLogin(@Body PhoneLoginInput input);

    @POST("quickLogin")
    Call<BaseResponse<OneKeyLoginOutput>> quickLogin(@Body OneKeyLoginInput input);

    @POST("getPayChannel")
    Call<BaseResponse<List<PayChannelOutput>>> getPayChannel(@Body BaseInput input);

    @POST("getProductList")
    Call<BaseResponse<List<ProductOutput>>> getProductList(@Body BaseInput input);

    @POST("createOrder")
    Call<BaseResponse<String>> createOrder(@Body CreateOrderInput input);

    @POST("submitOrder")
    Call<BaseResponse<SubmitOrderOutput>> submitOrder(@Body SubmitOrderInput input);

    @POST("queryPayOrder")
    Call<BaseResponse<QueryPayOrderOutput>> queryPayOrder(@Body OrderInput input);

    /**
     * The vs value goes in a request header beside the JSON body; this is the only call with a
     * typed input that takes one.
     */
    @POST("getPersonCenterBaseInfo")
    Call<BaseResponse<PersonCenterBaseOutput>> getPersonCenterBaseInfo(@Body PersonCenterBaseInput input, @Header("vs") String header);

    /**
     * The input part and the type part also go through the Gson converter, so the type string is
     * sent JSON-quoted. The file part has no name in its annotation, so the MultipartBody.Part
     * must carry its own form name and file name.
     */
    @Multipart
    @POST("updateFile")
    Call<BaseResponse<String>> updateFile(@Part("input") BaseInput input, @Part("type") String type, @Part MultipartBody.Part file);

    @POST("editAccountInfo")
    Call<BaseResponse<Boolean>> editAccountInfo(@Body UserInfoInput input);

    @POST("getCancelApplyInfo")
    Call<BaseResponse<CancelApplyInfoOutput>> getCancelApplyInfo(@Body BaseInput input);

    @POST("applyAccountCancel")
    Call<BaseResponse<CancelApplyInfoOutput>> applyAccountCancel(@Body BaseInput input);

    /**
     * The payload is left untyped, so Gson fills it with maps, lists, strings, numbers or null, as
     * the JSON gives.
     */
    @POST("logout")
    Call<BaseResponse<Object>> logout(@Body BaseInput input);

    @POST("addFeedback")
    Call<BaseResponse<Boolean>> addFeedback(@Body FeedbackInput input);

    /**
     * A prebuilt RequestBody skips the converter and is sent exactly as the caller made it, so the
     * caller owns its content type and encoding.
     */
    @POST("consumeInit")
    Call<BaseResponse<String>> consumeInit(@Body RequestBody body, @Header("vs") String header);

    @POST("consumeNotify")
    Call<ConsumeNotifyBean> consumeNotify(@Body RequestBody body, @Header("vs") String header);
}
