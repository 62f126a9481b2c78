package com.elnorio.luyinji.sdk.baidu.util;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.app.LYJApplication;
import com.elnorio.luyinji.data.source.preference.LYJPreference;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The general translation API: a query signed with md5(appid + q + salt + key), posted to the
 * address in the setting "trans_api_url" (R.string.trans_api_url when unset). Blocks; run it off
 * the main thread.
 */
public class TransApi {
    private final String mAppId;
    private final String mSecurityKey;

    public TransApi(String appId, String securityKey) {
        mAppId = appId;
        mSecurityKey = securityKey;
    }

    /**
     * The reply's JSON, or "" when the service cannot be reached.
     */
    public String getTransResult(String query, String from, String to) {
        String salt = String.valueOf(System.currentTimeMillis());
        FormBody body = new FormBody.Builder().add("q", query).add("from", from).add("to", to)
                .add("appid", mAppId).add("salt", salt).add("sign", md5(mAppId + query + salt + mSecurityKey)).build();
        String url = LYJPreference.Instance().getString("trans_api_url",
                LYJApplication.Instance().getString(R.string.trans_api_url));
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            return response.body().string();
        } catch (Exception e) {
            return "";
        }
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
