package com.elnorio.luyinji.net.output;

/**
 * Every field is a string; a missing key leaves its field null.
 */
public class SubmitOrderOutput {

    /**
     * payInfo : 支付信息
     * resultCode : 码
     * errorCode : 错误码
     */

    public String payInfo;
    public String resultCode;
    public String errorCode;
    public String resultMsg;
}
