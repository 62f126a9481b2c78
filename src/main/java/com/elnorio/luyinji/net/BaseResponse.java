package com.elnorio.luyinji.net;

/**
 * The envelope of every backend reply. returnCode "SUCCESS" carries result; any other code carries
 * the text in returnMsg (9990 and 9991 are the session codes that LoginInterceptor handles).
 */
public class BaseResponse<T> {

    public String returnCode;

    public String returnMsg;

    public T result;

    public boolean isSuccess() {
        return "SUCCESS".equals(returnCode);
    }
}
