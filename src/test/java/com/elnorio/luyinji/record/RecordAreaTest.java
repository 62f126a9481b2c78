package com.elnorio.luyinji.record;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.elnorio.luyinji.AppTest;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Helpers of the record area's screen tests.
 */
public abstract class RecordAreaTest extends AppTest {

    @Before
    public void armClickGuard() throws Exception {
        // ButterKnife's guard is static and stays off when a test ends before the looper runs
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** A tap: the click, then the main looper runs. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
