package com.cokus.wavelibrary.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.cokus.wavelibrary.utils.Pcm2Wav;
import com.cokus.wavelibrary.view.WaveSurfaceView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;

/**
 * Stand-in for the wave library's recorder: reads 16 kHz mono 16-bit PCM from the given
 * AudioRecord on its own thread, appends it to path + name + ".pcm" (so a take paused and resumed
 * under one name keeps all its parts), draws the live wave on the surface and, on Stop, writes
 * path + name + ".wav". The wave is a strip of one point per SAMPLES_PER_POINT samples, DIVIDER
 * pixels apart, as wide as the screen, the newest point on the right.
 */
public class WaveCanvas {
    private static final int SAMPLES_PER_POINT = 320;
    private static final float DIVIDER = 2f;

    public volatile boolean isRecording = false;
    public int baseLine = 0;

    private final ArrayDeque<Integer> mPoints = new ArrayDeque<>();
    private final Paint mPaint = new Paint();
    private int mCapacity;
    private int mRemoved;
    private AudioRecord mAudioRecord;
    private Thread mThread;
    private String mPcmPath;
    private String mWavPath;
    private volatile long mStopTime;

    public WaveCanvas() {
        mPaint.setColor(0xFF4B6DF8);
    }

    public void Start(final AudioRecord audioRecord, final int recBufSize, final WaveSurfaceView sfv,
                      String audioName, String path, final Handler.Callback callback) {
        mAudioRecord = audioRecord;
        mPcmPath = path + audioName + ".pcm";
        mWavPath = path + audioName + ".wav";
        synchronized (mPoints) {
            mCapacity = (int) (sfv.getResources().getDisplayMetrics().widthPixels / DIVIDER);
            while (mPoints.size() < mCapacity) {
                mPoints.addFirst(0);
            }
        }
        isRecording = true;
        audioRecord.startRecording();
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    record(recBufSize, sfv);
                } catch (Exception e) {
                    Message msg = Message.obtain();
                    msg.arg1 = -2;
                    callback.handleMessage(msg);
                }
            }
        });
        mThread.start();
    }

    private void record(int recBufSize, WaveSurfaceView sfv) throws Exception {
        short[] buf = new short[Math.max(recBufSize / 2, SAMPLES_PER_POINT)];
        byte[] bytes = new byte[buf.length * 2];
        long start = SystemClock.elapsedRealtime();
        long samples = 0;
        int peak = 0;
        int count = 0;
        try (OutputStream out = new FileOutputStream(mPcmPath, true)) {
            // after Stop, what the microphone gave until then is still read
            while (isRecording || samples / 16 < mStopTime - start) {
                int n = mAudioRecord.read(buf, 0, buf.length);
                if (n < 0) {
                    break; // a released AudioRecord ends the take
                }
                if (n == 0) {
                    if (!isRecording) {
                        break;
                    }
                    Thread.sleep(10);
                    continue;
                }
                for (int i = 0; i < n; i++) {
                    bytes[2 * i] = (byte) buf[i];
                    bytes[2 * i + 1] = (byte) (buf[i] >> 8);
                    peak = Math.max(peak, Math.abs(buf[i]));
                    if (++count == SAMPLES_PER_POINT) {
                        addPoint(peak);
                        peak = 0;
                        count = 0;
                    }
                }
                out.write(bytes, 0, 2 * n);
                draw(sfv);
                // a microphone gives 16 samples a millisecond; a source that gives them faster is
                // read at that pace
                samples += n;
                while (isRecording && samples / 16 > SystemClock.elapsedRealtime() - start) {
                    Thread.sleep(10);
                }
            }
        }
    }

    private void addPoint(int peak) {
        synchronized (mPoints) {
            mPoints.addLast(peak);
            while (mPoints.size() > mCapacity) {
                mPoints.removeFirst();
                mRemoved++;
            }
        }
    }

    private void draw(WaveSurfaceView sfv) {
        Canvas canvas = sfv.getHolder().lockCanvas();
        if (canvas == null) {
            return;
        }
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        float line = baseLine > 0 ? baseLine : canvas.getHeight() / 2f;
        float half = line - sfv.getLine_off();
        canvas.drawLine(0, line, canvas.getWidth(), line, mPaint);
        float x = 0;
        synchronized (mPoints) {
            for (int point : mPoints) {
                float h = point * half / 32768f;
                canvas.drawLine(x, line - h, x, line + h, mPaint);
                x += DIVIDER;
            }
        }
        sfv.getHolder().unlockCanvasAndPost(canvas);
    }

    /**
     * Ends the take: waits for the reader to write what the microphone gave until now, then
     * writes the .wav.
     */
    public void Stop() {
        mStopTime = SystemClock.elapsedRealtime();
        isRecording = false;
        mAudioRecord.stop();
        try {
            mThread.join();
            new Pcm2Wav().convertAudioFiles(mPcmPath, mWavPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clear() {
        synchronized (mPoints) {
            mPoints.clear();
            mRemoved = 0;
        }
    }

    /**
     * Pixels between two wave points.
     */
    public float getDivider() {
        return DIVIDER;
    }

    /**
     * Wave points that left the strip on the left since the previous call.
     */
    public int getRemoveCount() {
        synchronized (mPoints) {
            int removed = mRemoved;
            mRemoved = 0;
            return removed;
        }
    }
}
