package com.elnorio.luyinji.net.output;

/**
 * All three fields are strings; a missing key leaves its field null.
 */
public class QueryPayOrderOutput {

    /**
     * resultCode : 查询码
     * errorCode : 错误码
     * resultMsg : 结果消息
     */

    public String resultCode;
    public String errorCode;
    public String resultMsg;
}
