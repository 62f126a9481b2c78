package com.cokus.wavelibrary.utils;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.nio.ShortBuffer;

/**
 * Stand-in for the wave library's sample player: plays a SoundFile's samples through an
 * AudioTrack, fed from its own thread, from the position last sought or paused at.
 */
public class SamplePlayer {
    public AudioTrack track;
    public PlayListener listener;

    private final ShortBuffer samples;
    private final int sampleRate;
    private final int channels;
    private final int bufferSize;
    private int startFrame;
    private volatile boolean feeding;
    private Thread feeder;

    public interface PlayListener {
        default void onCompletion() {
        }
    }

    public SamplePlayer(SoundFile soundFile) {
        samples = soundFile.getSamples();
        sampleRate = soundFile.getSampleRate();
        channels = soundFile.getChannels();
        int config = channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        bufferSize = Math.max(AudioTrack.getMinBufferSize(sampleRate, config, AudioFormat.ENCODING_PCM_16BIT), 4096);
        track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, config, AudioFormat.ENCODING_PCM_16BIT,
                bufferSize, AudioTrack.MODE_STREAM);
    }

    public boolean isPlaying() {
        return feeding;
    }

    public void start() {
        if (feeding) {
            return;
        }
        feeding = true;
        track.play();
        feeder = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buf = new byte[bufferSize];
                int end = samples.capacity();
                for (int pos = startFrame * channels; feeding && pos < end; ) {
                    int n = Math.min(buf.length / 2, end - pos);
                    for (int i = 0; i < n; i++) {
                        short s = samples.get(pos + i);
                        buf[2 * i] = (byte) s;
                        buf[2 * i + 1] = (byte) (s >> 8);
                    }
                    track.write(buf, 0, 2 * n);
                    pos += n;
                }
                if (feeding && listener != null) {
                    listener.onCompletion();
                }
            }
        });
        feeder.start();
    }

    private void endFeeding() {
        feeding = false;
        if (feeder != null) {
            try {
                feeder.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            feeder = null;
        }
    }

    /**
     * Keeps the position: the next start goes on from there.
     */
    public void pause() {
        if (feeding) {
            endFeeding();
            track.pause();
            startFrame += track.getPlaybackHeadPosition();
            track.flush();
        }
    }

    public void stop() {
        endFeeding();
        if (track.getState() == AudioTrack.STATE_INITIALIZED) {
            track.stop();
        }
    }

    public void release() {
        stop();
        track.release();
    }

    public void close() {
        release();
    }

    public void seekTo(int msecs) {
        boolean playing = feeding;
        pause();
        startFrame = (int) ((long) msecs * sampleRate / 1000);
        if (playing) {
            start();
        }
    }

    public int getCurrentPosition() {
        int frame = startFrame + (feeding ? track.getPlaybackHeadPosition() : 0);
        return (int) ((long) frame * 1000 / sampleRate);
    }
}
