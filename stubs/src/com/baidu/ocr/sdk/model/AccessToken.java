package com.baidu.ocr.sdk.model;

/**
 * Stand-in for the OCR SDK's access token (the SDK is not served).
 */
public class AccessToken {
    private final String mAccessToken;

    public AccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public String getAccessToken() {
        return mAccessToken;
    }
}
