package com.baidu.ocr.sdk.model;

import java.util.List;

/**
 * Stand-in for the OCR SDK's recognition result (the SDK is not served).
 */
public class GeneralResult {
    private final List<WordSimple> mWordList;

    public GeneralResult(List<WordSimple> wordList) {
        mWordList = wordList;
    }

    public List<WordSimple> getWordList() {
        return mWordList;
    }
}
