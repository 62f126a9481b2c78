package com.baidu.ocr.sdk;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the OCR SDK's client, which is not served and whose service cannot be had here. The
 * token call gives a local token for any key pair; a recognition without a token, or of a file that
 * is no image, ends in onError with the service's codes (110, 216201). It reads no text: a
 * recognition returns the lines handed in through {@link #putWords(String...)} (none otherwise).
 */
public class OCR {
    private static OCR sInstance;
    private static final List<WordSimple> WORDS = new ArrayList<>();
    private AccessToken mToken;

    public static synchronized OCR getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OCR();
        }
        return sInstance;
    }

    /**
     * The lines that the next recognition finds.
     */
    public static synchronized void putWords(String... lines) {
        WORDS.clear();
        for (String line : lines) {
            WORDS.add(new WordSimple(line));
        }
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        mToken = new AccessToken(UUID.randomUUID().toString());
        listener.onResult(mToken);
    }

    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        File file = params.getImageFile();
        if (mToken == null) {
            listener.onError(new OCRError(110, "Access token invalid or no longer valid"));
        } else if (file == null || !file.isFile() || BitmapFactory.decodeFile(file.getPath()) == null) {
            listener.onError(new OCRError(216201, "image format error"));
        } else {
            List<WordSimple> words;
            synchronized (OCR.class) {
                words = new ArrayList<>(WORDS);
                WORDS.clear();
            }
            listener.onResult(new GeneralResult(words));
        }
    }
}
