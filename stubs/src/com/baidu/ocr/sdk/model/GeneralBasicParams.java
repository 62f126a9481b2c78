package com.baidu.ocr.sdk.model;

import java.io.File;

/**
 * Stand-in for the OCR SDK's request of the basic text recognition (the SDK is not served).
 */
public class GeneralBasicParams {
    private File mImageFile;

    public void setImageFile(File imageFile) {
        mImageFile = imageFile;
    }

    public File getImageFile() {
        return mImageFile;
    }

    /**
     * The stand-in reads the page as it stands: the direction is not detected.
     */
    public void setDetectDirection(boolean detectDirection) {
    }
}
