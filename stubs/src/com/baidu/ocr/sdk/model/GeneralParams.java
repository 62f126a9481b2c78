package com.baidu.ocr.sdk.model;

/**
 * Stand-in for the OCR SDK's request of the text recognition (the SDK is not served).
 */
public class GeneralParams extends GeneralBasicParams {
}
