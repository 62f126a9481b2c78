/*
 * Request body carrying order ID, pay channel and app ID on top of BaseInput fields.
 */
package com.elnorio.luyinji.net.input;

public class SubmitOrderInput extends BaseInput{
    public String orderId;
    public String payChannel;// 支付渠道
    public String appId;
}
