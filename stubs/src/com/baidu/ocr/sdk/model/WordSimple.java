package com.baidu.ocr.sdk.model;

/**
 * Stand-in for the OCR SDK's recognised line (the SDK is not served).
 */
public class WordSimple {
    private final String mWords;

    public WordSimple(String words) {
        mWords = words;
    }

    public String getWords() {
        return mWords;
    }
}
