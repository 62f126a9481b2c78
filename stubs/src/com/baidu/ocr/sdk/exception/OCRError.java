package com.baidu.ocr.sdk.exception;

/**
 * Stand-in for the OCR SDK's error (the SDK is not served).
 */
public class OCRError extends Exception {
    private final int mErrorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
