package com.elnorio.luyinji.net;

import com.elnorio.luyinji.data.model.ConsumeNotifyBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The encrypted calls: the body is {"vs": ...} and the "vs" header holds the encrypted BaseInput.
 */
public class EnNetManager {

    private static final EnNetManager INSTANCE = new EnNetManager();

    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    public static EnNetManager getInstance() {
        return INSTANCE;
    }

    /**
     * Opens a consumption session; the result is its id.
     */
    public void consumeInit(String body, String header, CommonCallBack<String> callBack) {
        NetManager.enqueue(WebService.Instance().createRequest().consumeInit(RequestBody.create(JSON, body), header), callBack);
    }

    /**
     * Reports the seconds used; the whole reply goes to onSuccess, FAIL included.
     */
    public void consumeNotify(String body, String header, final CommonCallBack<ConsumeNotifyBean> callBack) {
        WebService.Instance().createRequest().consumeNotify(RequestBody.create(JSON, body), header).enqueue(new Callback<ConsumeNotifyBean>() {
            @Override
            public void onResponse(Call<ConsumeNotifyBean> call, Response<ConsumeNotifyBean> response) {
                if (response.body() == null) {
                    callBack.onError(response.message(), "" + response.code());
                } else {
                    callBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<ConsumeNotifyBean> call, Throwable t) {
                callBack.onError(t.getMessage());
            }
        });
    }
}
