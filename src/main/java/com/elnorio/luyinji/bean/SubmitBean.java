/*
 * Holds four strings from a submission reply: error code, pay info, result code and result
 * message. Each has a plain getter and setter; nothing here parses or validates them.
 */
package com.elnorio.luyinji.bean;

public class SubmitBean {

    public String errorCode;
    public String payInfo;
    public String resultCode;
    public String resultMsg;

    public String getErrorCode() {
        return errorCode;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
