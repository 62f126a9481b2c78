package com.baidu.speech;

/**
 * Stand-in for the speech SDK's command interface (the SDK is not served).
 */
public interface EventManager {
    void registerListener(EventListener listener);

    void send(String name, String params, byte[] data, int offset, int length);
}
