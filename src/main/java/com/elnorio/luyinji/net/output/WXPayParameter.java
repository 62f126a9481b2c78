package com.elnorio.luyinji.net.output;

import com.google.gson.annotations.SerializedName;

/**
 * The WeChat pay parameters that submitOrder returns as payInfo JSON.
 */
public class WXPayParameter {
    public String appid;
    public String partnerid;
    public String prepayid;
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
