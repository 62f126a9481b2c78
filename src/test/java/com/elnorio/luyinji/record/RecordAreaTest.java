package com.elnorio.luyinji.record;

import com.elnorio.luyinji.AppTest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/**
 * Helpers of the record area's screen tests: WAV files play through the host's media, and the
 * screens' 100 ms timers tick when the test says.
 */
@Config(shadows = {WavHost.Player.class, WavHost.Extractor.class})
public abstract class RecordAreaTest extends AppTest {
    private final TestScheduler timers = new TestScheduler();

    @Before
    public void holdTimers() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timers);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void releaseTimers() {
        RxJavaPlugins.reset();
    }

    /** The screens' timers tick n times (100 ms each), then the main looper runs. */
    void ticks(int n) {
        timers.advanceTimeBy(n * 100L, TimeUnit.MILLISECONDS);
        idle();
    }

}
