/*
 * Runs a countdown in whole seconds on the Android CountDownTimer and passes each tick, as seconds
 * left, and the end to an ICountTimer listener. stopCount cancels the running timer.
 */
package com.elnorio.luyinji.util.timer;

import android.os.CountDownTimer;

public class CountTimer {
    private CountDownTimer mCountTimer;
    private ICountTimer mICountTimer;

    public CountTimer(ICountTimer iCountTimer){
        mICountTimer = iCountTimer;
    }

    public void countDown(long seconds){
        mCountTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(mICountTimer == null){
                    return;
                }
                // Remaining milliseconds are rounded to the nearest second, so 2995 ms reports 3
                // and 400 ms reports 0.
                mICountTimer.onTick(Math.round((double) millisUntilFinished/1000));
            }

            @Override
            public void onFinish() {
                if(mICountTimer == null){
                    return;
                }
                mICountTimer.onFinish();
            }
        };
        mCountTimer.start();
    }

    public void stopCount(){
        if(mCountTimer == null){
            return;
        }
        mCountTimer.cancel();
        mCountTimer = null;
    }
}
