/*
 * Payment result made from a raw result map that is passed unchanged to AliPayResult.
 */
package com.elnorio.luyinji.bean;

import com.elnorio.luyinji.net.output.AliPayResult;

import java.util.Map;

public class PayResult extends AliPayResult {

    public PayResult(Map<String, String> rawResult) {
        super(rawResult);
    }
}
