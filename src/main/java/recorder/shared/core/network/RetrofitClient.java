package recorder.shared.core.network;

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
 * Builds the other version's services against the app's server (the same address setting as
 * net.WebService) and with its visitor-account handling (LoginInterceptor); replies come back on
 * the main thread.
 */
public class RetrofitClient {

    public static class Holder {
        public static final RetrofitClient INSTANCE = new RetrofitClient();
    }

    public <T> T create(Class<T> service) {
        String url = LYJPreference.Instance().getString("server_url", LYJApplication.Instance().getString(R.string.server_url));
        Handler main = new Handler(Looper.getMainLooper());
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new LoginInterceptor()).build();
        return new Retrofit.Builder().baseUrl(url).client(client).addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(main::post).build().create(service);
    }
}
