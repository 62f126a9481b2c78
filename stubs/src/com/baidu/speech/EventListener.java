package com.baidu.speech;

/**
 * Stand-in for the speech SDK's event callback (the SDK is not served): one call per event.
 */
public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
