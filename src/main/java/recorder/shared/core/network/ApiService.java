package recorder.shared.core.network;

import com.elnorio.luyinji.bean.XResult;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The other version's server calls: a JSON body in, the XResult envelope out.
 */
public interface ApiService {

    /** App base info: result is {versionInfoVo}. */
    @POST("x/getAppBaseInfo")
    Call<XResult> getAppBaseInfo(@Body RequestBody body);

    @POST("x/getAccountInfo")
    Call<XResult> getAccountInfo(@Body RequestBody body);

    /** The pay channels. */
    @POST("x/getPayChannel")
    Call<XResult> pay(@Body RequestBody body);

    @POST("x/getProductList")
    Call<XResult> getProductList(@Body RequestBody body);

    /** result is the new order's id. */
    @POST("x/createOrder")
    Call<XResult> createOrder(@Body RequestBody body);

    @POST("x/submitOrder")
    Call<XResult> submitOrder(@Body RequestBody body);

    @POST("x/queryPayOrder")
    Call<XResult> queryOrder(@Body RequestBody body);
}
