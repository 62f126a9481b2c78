/*
 * Lazily created singleton that reads text from an image with the Baidu OCR SDK, translates it
 * through TransApi and hands the translated lines to a ServiceListener. BaiDuOCRInit requests an
 * OCR access token with the key pair and keeps it in token. recGeneral joins the recognized words
 * with newlines, translates them on a new thread, and parseResult gathers each dst entry of the
 * translation reply. bytesToHex is a standalone helper that the recognition path does not call.
 */
package com.elnorio.luyinji.sdk.baidu;

import android.content.Context;
import android.util.Log;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.elnorio.luyinji.app.LYJApplication;
import com.elnorio.luyinji.sdk.baidu.util.TransApi;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaiDuOCRClient {

    private static BaiDuOCRClient instance;

    private String token;

    private BaiDuOCRClient() {
    }

    public void BaiDuOCRInit() {
        // Asynchronous; token is set only when onResult arrives and stays null if onError fires.
        OCR.getInstance(LYJApplication.Instance()).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                // 调用成功，返回AccessToken对象
                token = result.getAccessToken();
            }

            // Failure is only logged; no caller is notified.
            @Override
            public void onError(OCRError error) {
                // 调用失败，返回OCRError子类SDKError对象
                Log.e("BaiDuOCRInit", "onError: " + error.getMessage());
            }
        }, LYJApplication.Instance(), APP_KEY, SECRET_KEY);
    }

    private static final String APP_ID = "YOUR_BAIDU_TRANSLATE_APP_ID";
    private static final String APP_KEY = "YOUR_BAIDU_OCR_API_KEY";
    private static final String PLATFORM_PW = "YOUR_BAIDU_TRANSLATE_SECRET";
    private static final String SECRET_KEY = "YOUR_BAIDU_OCR_SECRET_KEY";
    private static final String SALT = "1435660288";

    /**
     * Unsynchronized lazy creation, so first use needs to come from a single thread.
     */
    public static BaiDuOCRClient getInstance() {
        if (instance == null) {
            instance = new BaiDuOCRClient();
        }
        return instance;
    }

    public void recGeneral(Context ctx, String file, String dstLanguage, ServiceListener listener) {
        GeneralParams param = new GeneralParams();
        // Direction detection lets the SDK read rotated images before the text is extracted.
        param.setDetectDirection(true);
        param.setImageFile(new File(file));
        OCR.getInstance(ctx).recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                // getTransResult returns its result directly, so it runs on a new thread instead
                // of the OCR callback, and the listener's onResult or onError is then called on
                // that worker thread, not the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        StringBuilder builder = new StringBuilder();
                        // Each word block is followed by a newline, so "A" and "B" become
                        // "A\nB\n".
                        for (WordSimple wordSimple : result.getWordList()) {
                            builder.append(wordSimple.getWords());
                            builder.append("\n");
                        }
                        TransApi transApi = new TransApi(APP_ID, PLATFORM_PW);
                        // Source language is "auto"; only the target comes from the caller.
                        String transResult = transApi.getTransResult(builder.toString(), "auto", dstLanguage);
                        parseResult(transResult, listener);
                    }
                }).start();

            }

            @Override
            public void onError(OCRError error) {
                Log.e("OCR", "onError:code " + error.getErrorCode() + ",cause:" + error.getMessage());
                // Only OCR failures arrive here; translation failures reach the listener through
                // parseResult.
                listener.onError(error.getMessage());
            }
        });
    }

    /**
     * A reply {"trans_result":[{"dst":"Hi"},{"dst":"Yo"}]} gives "Hi\nYo\n"; a reply without
     * trans_result gives an empty string through onResult, and text that is not JSON goes to
     * onError.
     */
    public void parseResult(String result, ServiceListener listener) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray array = jsonObject.optJSONArray("trans_result");
            int length = array == null ? 0 : array.length();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < length; i++) {
                builder.append(array.optJSONObject(i).optString("dst"));
                builder.append("\n");
            }
            listener.onResult(builder.toString());
        } catch (JSONException e) {
            listener.onError(e.getMessage());
        }
    }

    public interface ServiceListener {
        void onResult(String result);

        void onError(String error);
    }

    /**
     * Turns each byte into two hex digits and uppercases the result, for example bytes -1 and 10
     * become "FF0A".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成16进制连成字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];

            // Java bytes are signed; adding 256 maps -1 to 255 so toHexString gives "ff" rather
            // than a negative value's digits.
            if (digital < 0) {
                digital += 256;
            }
            // Values below 16 give one hex digit, so a leading zero keeps every byte two
            // characters wide: 10 becomes "0a".
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString().toUpperCase();
    }
}
