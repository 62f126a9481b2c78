/*
 * Copies the resultStatus, result and memo entries once, at construction. A key missing from the
 * map leaves its getter returning null, and a null map throws NullPointerException.
 */
package com.elnorio.luyinji.net.output;

import java.util.Map;

/**
 * The synchronous result of Alipay's PayTask.payV2, read from its map.
 */
public class AliPayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
