package com.chuanglan.shanyan_sdk.listener;

/**
 * Part of the one-key-login SDK stand-in (see OneKeyLoginManager).
 */
public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
