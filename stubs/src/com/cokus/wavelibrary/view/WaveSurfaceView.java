package com.cokus.wavelibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Stand-in for the wave library's recording surface: WaveCanvas draws the live wave on it,
 * keeping line_off pixels free above and below the wave.
 */
public class WaveSurfaceView extends SurfaceView {
    private int line_off;

    public WaveSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getLine_off() {
        return line_off;
    }

    public void setLine_off(int line_off) {
        this.line_off = line_off;
    }
}
