package com.elnorio.luyinji.data.model;

import com.elnorio.luyinji.net.BaseResponse;

/**
 * The whole reply to a consumption report: returnCode "FAIL" with the reason in returnMsg when the
 * account has no time left.
 */
public class ConsumeNotifyBean extends BaseResponse<Object> {

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }
}
