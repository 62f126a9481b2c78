package recorder.shared.core.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A reply with a body goes to onSuccess; no body, or no connection, to onError.
 */
public abstract class ApiCallback<T> implements Callback<T> {

    public abstract void onSuccess(Call<T> call, T result);

    public abstract void onError(String errMsg);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.body() == null) {
            onError(response.code() + " " + response.message());
        } else {
            onSuccess(call, response.body());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onError(t.getMessage());
    }
}
