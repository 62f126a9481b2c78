package com.baidu.ocr.sdk;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the OCR SDK's client, which is not served and whose service cannot be had here. The
 * token call gives a local token for any key pair; a recognition without a token, or of a file that
 * is no image, ends in onError with the service's codes (110, 216201). The text itself is read by
 * this machine's tesseract (Debian's tesseract-ocr with its chi_sim and eng data): its non-empty
 * output lines, in order, are the result's words; tesseract missing or failing ends in onError
 * (282000).
 */
public class OCR {
    private static OCR sInstance;
    private AccessToken mToken;

    public static synchronized OCR getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OCR();
        }
        return sInstance;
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
            List<WordSimple> words = new ArrayList<>();
            try {
                Process tesseract = new ProcessBuilder("tesseract", file.getPath(), "stdout", "-l", "chi_sim+eng")
                        .redirectError(ProcessBuilder.Redirect.INHERIT).start();
                try (BufferedReader out = new BufferedReader(new InputStreamReader(tesseract.getInputStream(), StandardCharsets.UTF_8))) {
                    for (String line = out.readLine(); line != null; line = out.readLine()) {
                        if (!line.trim().isEmpty()) {
                            words.add(new WordSimple(line.trim()));
                        }
                    }
                }
                if (tesseract.waitFor() != 0) {
                    listener.onError(new OCRError(282000, "internal error: tesseract exited with " + tesseract.exitValue()));
                    return;
                }
            } catch (IOException | InterruptedException e) {
                listener.onError(new OCRError(282000, "internal error: " + e.getMessage()));
                return;
            }
            listener.onResult(new GeneralResult(words));
        }
    }
}
