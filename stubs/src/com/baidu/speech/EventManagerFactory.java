package com.baidu.speech;

import android.content.Context;

/**
 * Stand-in for the speech SDK's factory (the SDK is not served): "asr" gives the stand-in
 * recogniser {@link AsrEngine}.
 */
public class EventManagerFactory {
    public static EventManager create(Context context, String name) {
        if (!"asr".equals(name)) {
            throw new IllegalArgumentException("no stand-in for " + name);
        }
        return new AsrEngine();
    }
}
