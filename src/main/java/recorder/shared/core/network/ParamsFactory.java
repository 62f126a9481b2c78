package recorder.shared.core.network;

import android.content.Context;

import com.elnorio.luyinji.net.input.BaseInput;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * The fields every request carries: the same as this version's BaseInput.
 */
public class ParamsFactory {

    public static JsonObject createBaseParams() {
        return new Gson().toJsonTree(new BaseInput()).getAsJsonObject();
    }

    /**
     * The channel this build is published on.
     */
    public static String getChannel(Context context) {
        return new BaseInput().channel;
    }
}
