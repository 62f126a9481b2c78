package com.elnorio.luyinji.net.output;

/**
 * type holds a channel code such as PLATFORM_ALI_PAY; desc is its label.
 */
public class PayChannelOutput {

    /**
     * desc : 支付宝
     * type : PLATFORM_ALI_PAY
     */

    public String desc;
    public String type;
}
