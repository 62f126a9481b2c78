package com.elnorio.luyinji.common.constant;

/**
 * Constants shared by the app's parts.
 */
public class ConstData {

    /**
     * AESUtil keys of the encrypted requests: the "vs" header (a BaseInput's JSON) and the "vs"
     * field of the body.
     */
    public static class Net {
        public static final String HEADER_KEY = "YOUR_HEADER_AES_KEY";
        public static final String BODY_KEY = "YOUR_REQUEST_AES_KEY";
    }
}
