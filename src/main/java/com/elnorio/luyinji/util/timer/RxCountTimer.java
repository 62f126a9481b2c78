/*
 * Counts down either in whole seconds or in milliseconds with an RxJava interval, timing off the
 * main thread and delivering each tick and the end to an ICountTimer on the main thread. Both
 * countdown methods keep the time still to go in mCountTime and the subscription in mDisposable.
 * pause disposes the subscription and leaves mCountTime as it is. resume then starts a fresh
 * countdown from that remainder, and mPeriod tells it which of the two units to use. stop disposes
 * and also zeroes the remainder.
 */
package com.elnorio.luyinji.util.timer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RxCountTimer {

    private ICountTimer mICountTimer;
    private Disposable mDisposable;
    private long mCountTime;
    private long mPeriod;

    public RxCountTimer(ICountTimer iCountTimer) {
        mICountTimer = iCountTimer;
    }

    public void countDown(long count) {

        // Negative counts become 0. intervalRange with a count of 0 emits nothing and completes,
        // so the listener only gets onFinish.
        mCountTime = count < 0 ? 0 : count;
        // Marks a count in seconds, which resume goes on with.
        mPeriod = 0;

        // Emits count values, the first at once and then one each second. Each value lowers
        // mCountTime before reporting it, so a count of 3 reports 2, 1 and 0 and then finishes.
        Observable.intervalRange(0, mCountTime, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        if (mICountTimer == null) {
                            return;
                        }
                        mICountTimer.onTick(--mCountTime);
                    }

                    @Override
                    public void onComplete() {
                        if (mICountTimer == null) {
                            return;
                        }
                        mICountTimer.onFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mICountTimer == null) {
                            return;
                        }
                        // An error ends the countdown for the listener the same way as completion.
                        mICountTimer.onFinish();
                    }
                });
    }


    public void countDownMillis(long count, long period) {

        mCountTime = count < 0 ? 0 : count;
        // A period of zero or less falls back to 100 ms, which also keeps the division below from
        // dividing by zero.
        mPeriod = period <= 0 ? 100 : period;

        // One tick per period: 10000 ms at 100 ms gives 100 ticks, down to 0.
        Observable.intervalRange(0, mCountTime / mPeriod, 0, mPeriod, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        if (mICountTimer == null) {
                            return;
                        }
                        // Integer division drops any remainder: 250 ms at 100 ms gives two ticks
                        // reporting 150 and 50, then onFinish.
                        mICountTimer.onTick(mCountTime -= mPeriod);
                    }

                    @Override
                    public void onComplete() {
                        if (mICountTimer == null) {
                            return;
                        }
                        mICountTimer.onFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mICountTimer == null) {
                            return;
                        }
                        mICountTimer.onFinish();
                    }
                });
    }

    public void pause() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    public void resume() {
        // A countdown in milliseconds goes on in milliseconds.
        if (mPeriod > 0) {
            countDownMillis(mCountTime, mPeriod);
        } else {
            countDown(mCountTime);
        }
    }

    public void stop() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
        mCountTime = 0;
    }
}
