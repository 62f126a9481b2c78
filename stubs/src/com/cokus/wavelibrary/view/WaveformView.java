package com.cokus.wavelibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cokus.wavelibrary.utils.SoundFile;

/**
 * Stand-in for the wave library's waveform view: draws a SoundFile's frame gains across the
 * whole width of the view, so an x position maps to time as x * duration / width, keeping
 * line_offset pixels free above and below, with a playback cursor until the play finishes.
 */
public class WaveformView extends View {
    private final Paint mPaint = new Paint();
    private SoundFile mSoundFile;
    private float[] mHeights;
    private int mLineOffset;
    private int mPlaybackPos = -1;
    private boolean mPlayFinished;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFF4B6DF8);
    }

    public void setSoundFile(SoundFile soundFile) {
        mSoundFile = soundFile;
        mHeights = null;
    }

    /**
     * Heights relative to the loudest frame; the line width follows the screen density.
     */
    public void recomputeHeights(float density) {
        int[] gains = mSoundFile.getFrameGains();
        float max = 1;
        for (int gain : gains) {
            max = Math.max(max, gain);
        }
        mHeights = new float[gains.length];
        for (int i = 0; i < gains.length; i++) {
            mHeights[i] = gains[i] / max;
        }
        mPaint.setStrokeWidth(density);
        invalidate();
    }

    public void setLine_offset(int offset) {
        mLineOffset = offset;
    }

    public int millisecsToPixels(int msecs) {
        return (int) ((long) msecs * mSoundFile.getSampleRate() / 1000 * getWidth() / Math.max(1, mSoundFile.getNumSamples()));
    }

    public void setPlayback(int pos) {
        mPlaybackPos = pos;
    }

    /**
     * 1 once the play has reached the end (the cursor is hidden), 0 while it plays.
     */
    public void setPlayFinish(int finish) {
        mPlayFinished = finish == 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mHeights == null || mHeights.length == 0) {
            return;
        }
        int width = getWidth();
        float middle = getHeight() / 2f;
        for (int x = 0; x < width; x++) {
            float h = mHeights[(int) ((long) x * mHeights.length / width)] * (middle - mLineOffset);
            canvas.drawLine(x, middle - h, x, middle + h + 1, mPaint);
        }
        if (mPlaybackPos >= 0 && !mPlayFinished) {
            canvas.drawLine(mPlaybackPos, 0, mPlaybackPos, getHeight(), mPaint);
        }
    }
}
