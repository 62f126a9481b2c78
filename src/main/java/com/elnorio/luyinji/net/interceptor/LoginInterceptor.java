/*
 * OkHttp interceptor that inspects each JSON response's returnCode and reacts to two session
 * failures. The request body is copied to a string before proceeding so it can be resent, and the
 * response body, which can only be read once, is rebuilt from its saved text for the caller. A
 * code containing 9990 fetches a new account ID through getNewAccount, stores it, patches
 * accountId in the JSON body and retries once. A code containing 9991 clears the cached profile
 * and login state and opens one-key login, whose listener falls back to PhoneLoginActivity.
 */
package com.elnorio.luyinji.net.interceptor;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.elnorio.luyinji.activity.login.PhoneLoginActivity;
import com.elnorio.luyinji.app.LYJApplication;
import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.net.BaseResponse;
import com.elnorio.luyinji.net.WebService;
import com.elnorio.luyinji.net.input.BaseInput;
import com.elnorio.luyinji.sdk.shanyan.OneKeyLoginClient;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class LoginInterceptor implements Interceptor {

    private volatile int time = 1;
    private Gson gson = new Gson();


    //监听
    private OneKeyLoginClient.IAuthorityListener mLoginListener = new OneKeyLoginClient.IAuthorityListener() {
        @Override
        public void onOneKeyLoginSuccess() {

        }

        @Override
        public void onOtherLoginType() {
            // Runs when the user leaves one-key login for another method; the phone login screen
            // is started from whichever activity is current, and REORDER_TO_FRONT reuses an
            // existing instance instead of stacking a new one.
            Activity activity = LYJApplication.Instance().getCurrentActivity();
            Intent intent = new Intent(activity, PhoneLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);  //已存在时移到前台
            activity.startActivity(intent);
        }
    };

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        RequestBody requestBody = request.body();
        MediaType mediaType = requestBody.contentType();
        String requestBodyString = "";
        // The body is written into a buffer now because the 9990 branch needs its text to build
        // the retried request.
        Buffer buffer = new Buffer();
        requestBody.writeTo(buffer);
        requestBodyString = buffer.readUtf8();

        Response response = chain.proceed(request);

        // string() consumes and closes the body, which is why the returned response gets a fresh
        // body built from content.
        String content = response.body().string();
        BaseResponse responseBean = null;
        try {
            responseBean = gson.fromJson(content, BaseResponse.class);
        } catch (JsonParseException e) {
            // Not JSON, e.g. an error page: passed on below like an empty body.
        }
        // The check is a substring test on the code's text, so for example 19990 also matches
        // 9990; a null returnCode becomes "null" and matches neither branch.
        String code = responseBean == null ? "" : "" + responseBean.returnCode;

        if (code.contains("9990")) //需要重新生成accountID
        {
            String newAccountId = getNewAccount();
            // When no new ID comes back, the retry still happens, with the original body
            // unchanged.
            if (!TextUtils.isEmpty(newAccountId))
            {
                LYJPreference.Instance().putString("account_id", newAccountId);
                JSONObject object = JSONObject.parseObject(requestBodyString);
                object.put("accountId", newAccountId);
                requestBodyString = object.toJSONString();
            }

            RequestBody newRequestBody = RequestBody.create(mediaType, requestBodyString);
            // The rebuilt request is always sent as POST, whatever the original method was.
            request = request.newBuilder()
                    .post(newRequestBody)
                    .build();
            // The retried response is returned as is, without the body inspection or rebuilding
            // applied to the first one.
            return chain.proceed(request);
        }
        else if (code.contains("9991")) // 掉登录
        {
            // Profile fields are blanked first; token, account ID and type are then set to null
            // before the login prompt opens.
            LYJPreference.Instance().putString("auto_graph","");
            LYJPreference.Instance().putString("birthday","");
            LYJPreference.Instance().putString("email","");
            LYJPreference.Instance().putString("head_img","");
            LYJPreference.Instance().putString("inviteCode","");
            LYJPreference.Instance().putString("mobile","");
            LYJPreference.Instance().putString("nickname","");
            LYJPreference.Instance().putString("registerTime","");
            LYJPreference.Instance().putString("sexual","");

            LYJPreference.Instance().putString("type",null);
            LYJPreference.Instance().putString("token",null);
            LYJPreference.Instance().putString("account_id",null);

            // The original response still reaches the caller after this, so the failed call
            // completes while the login screen is shown.
            OneKeyLoginClient.getInstance().openLoginAuth(mLoginListener);
        }

        return response.newBuilder()
                .body(ResponseBody.create(mediaType,content))
                .build();
    }

    /**
     * Blocking call on the current thread; returns null when the request throws IOException or
     * yields no body, otherwise the response's result field.
     */
    private String getNewAccount()
    {
        BaseResponse<String> response = null;
        try {
            response = WebService.Instance().createRequest().getNewAccount(new BaseInput()).execute().body();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (response == null) {
            return null;
        }
        return response.result;
    }
}
