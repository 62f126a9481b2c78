package com.elnorio.luyinji.net;

import android.os.Handler;
import android.os.Looper;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.app.LYJApplication;
import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.net.interceptor.LoginInterceptor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the backend. Its address is the server_url resource, or the value stored
 * under the same key in LYJPreference; a new address makes a new client.
 */
public class WebService {

    private static WebService sInstance;

    private final String mBaseUrl;

    private final RequestService mRequest;

    private WebService(String baseUrl) {
        mBaseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new LoginInterceptor()).build();
        // Callbacks reach the screens on the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        mRequest = new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(handler::post)
                .build().create(RequestService.class);
    }

    public static synchronized WebService Instance() {
        String url = LYJPreference.Instance().getString("server_url", LYJApplication.Instance().getString(R.string.server_url));
        if (sInstance == null || !sInstance.mBaseUrl.equals(url)) {
            sInstance = new WebService(url);
        }
        return sInstance;
    }

    public RequestService createRequest() {
        return mRequest;
    }
}
