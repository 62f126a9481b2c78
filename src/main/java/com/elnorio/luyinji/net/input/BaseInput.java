/*
 * Base request body whose public fields every input subclass inherits: fixed app name, platform,
 * language, version and channel strings, plus device model, device ID, account ID, token and brand
 * read from LYJPreference with an empty-string default. The preference reads run as field
 * initializers, once per new instance, so a value saved later reaches only instances built
 * afterwards.
 */
package com.elnorio.luyinji.net.input;

import com.elnorio.luyinji.data.source.preference.LYJPreference;

public class BaseInput {

    /**
     * 应用appName
     */
    public String appName = "LUYINJI_ELNORIO";

    /**
     * 应用typeCode
     */
    public String deviceType = "ANDROID";


    /**
     * 语言
     */
    public String language = "cn";


    /**
     * 设备型号
     */
    public String deviceModel = LYJPreference.Instance().getString("device_mode", "");

    /**
     * 设备uuid
     */
    public String uuid = LYJPreference.Instance().getString("device_id", "");

    /**
     * 应用版本号
     */
    public String version = "2.0.3";

    /**
     * 账户Id
     */
    public String accountId = LYJPreference.Instance().getString("account_id", "");

    /**
     * token
     */
    public String token = LYJPreference.Instance().getString("token", "");

    /**
     * 品牌
     */
    public String brand = LYJPreference.Instance().getString("device_brand", "");

    /**
     * 渠道号
     */
    public String channel = "mkhw";

}
