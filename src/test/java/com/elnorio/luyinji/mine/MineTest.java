package com.elnorio.luyinji.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elnorio.luyinji.AppTest;
import com.elnorio.luyinji.data.source.preference.LYJPreference;

import java.util.function.BooleanSupplier;

/**
 * Helpers of the mine tab's tests.
 */
public abstract class MineTest extends AppTest {

    static LYJPreference pref() {
        return LYJPreference.Instance();
    }

    /**
     * Runs the main looper until the condition holds: for work that a background thread hands back.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
