/*
 * Callback that both countdown timers call with the time left and at the end.
 */
package com.elnorio.luyinji.util.timer;

public interface ICountTimer {
    void onTick(long remaining);

    void onFinish();
}
