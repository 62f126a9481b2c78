package com.elnorio.luyinji.net;

/**
 * The answer to one backend call, delivered on the main thread: the reply's result, or the text
 * to show followed by the reply's code.
 */
public interface CommonCallBack<T> {

    void onSuccess(T data);

    void onError(String message, String... codes);
}
