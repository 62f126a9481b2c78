package com.baidu.aip.asrwakeup3.core.recog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the speech demo's result parser (not served): reads the JSON params of an
 * asr.partial or asr.finish event.
 */
public class RecogResult {
    private String mResultType = "";
    private String[] mResultsRecognition;
    private int mError;
    private int mSubError;
    private String mDesc = "";

    public static RecogResult parseJson(String json) {
        RecogResult result = new RecogResult();
        JSONObject object;
        try {
            object = new JSONObject(json);
        } catch (Exception e) {
            result.mError = -1;
            result.mDesc = "bad result " + json;
            return result;
        }
        result.mResultType = object.optString("result_type");
        result.mError = object.optInt("error");
        result.mSubError = object.optInt("sub_error");
        result.mDesc = object.optString("desc");
        JSONArray array = object.optJSONArray("results_recognition");
        if (array != null) {
            result.mResultsRecognition = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                result.mResultsRecognition[i] = array.optString(i);
            }
        }
        return result;
    }

    public String getResultType() {
        return mResultType;
    }

    public String[] getResultsRecognition() {
        return mResultsRecognition;
    }

    public boolean hasError() {
        return mError != 0;
    }

    public int getError() {
        return mError;
    }

    public int getSubError() {
        return mSubError;
    }

    public String getDesc() {
        return mDesc;
    }
}
