/*
 * Reads a 16-bit PCM WAV file into interleaved samples and splits them into frames of 1024 samples
 * per channel, taking each frame's root-mean-square level as its gain; any other sample size
 * throws LoadException, whereas the library's class also decodes compressed formats such as MP3
 * and AAC.
 */
package com.cokus.wavelibrary.utils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ShortBuffer;

/**
 * Stand-in for the wave library's sound file: reads a 16-bit PCM WAV file into its samples, for
 * SamplePlayer, and frames of SAMPLES_PER_FRAME samples with the gain (RMS) of each, for
 * WaveformView.
 */
public class SoundFile {
    private static final int SAMPLES_PER_FRAME = 1024;

    private int mSampleRate;
    private int mChannels;
    private int mNumFrames;
    private int[] mFrameGains = new int[0];
    private short[] mSamples = new short[0];

    /**
     * The file is not a 16-bit PCM WAV.
     */
    public static class LoadException extends Exception {
        public LoadException(String message) {
            super(message);
        }
    }

    public interface ProgressListener {
        /**
         * Returns false to stop reading.
         */
        boolean reportProgress(double fractionComplete);
    }

    /**
     * Null when the file does not exist.
     */
    public static SoundFile create(String path, ProgressListener listener) throws IOException, LoadException {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        SoundFile soundFile = new SoundFile();
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            soundFile.read(in, listener);
        }
        return soundFile;
    }

    private void read(DataInputStream in, ProgressListener listener) throws IOException, LoadException {
        in.skipBytes(12); // "RIFF", size, "WAVE"
        while (true) {
            byte[] id = new byte[4];
            in.readFully(id);
            int size = Integer.reverseBytes(in.readInt());
            if (new String(id).equals("fmt ")) {
                in.skipBytes(2);
                mChannels = Short.reverseBytes(in.readShort());
                mSampleRate = Integer.reverseBytes(in.readInt());
                in.skipBytes(6);
                if (Short.reverseBytes(in.readShort()) != 16) {
                    throw new LoadException("only 16-bit PCM is read");
                }
                in.skipBytes(size - 16);
            } else if (new String(id).equals("data")) {
                readFrames(in, size & 0xffffffffL, listener);
                return;
            } else {
                in.skipBytes(size);
            }
        }
    }

    private void readFrames(DataInputStream in, long bytes, ProgressListener listener) throws IOException {
        long samples = bytes / 2;
        int perFrame = SAMPLES_PER_FRAME * mChannels;
        mNumFrames = (int) ((samples + perFrame - 1) / perFrame);
        mFrameGains = new int[mNumFrames];
        mSamples = new short[(int) samples];
        for (int i = 0; i < mNumFrames; i++) {
            int count = (int) Math.min(perFrame, samples - (long) i * perFrame);
            double sum = 0;
            for (int j = 0; j < count; j++) {
                int sample = mSamples[i * perFrame + j] = Short.reverseBytes(in.readShort());
                sum += (double) sample * sample;
            }
            mFrameGains[i] = (int) Math.sqrt(sum / count);
            if (listener != null && !listener.reportProgress((i + 1.0) / mNumFrames)) {
                return;
            }
        }
    }

    public int getSampleRate() {
        return mSampleRate;
    }

    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    public int getNumFrames() {
        return mNumFrames;
    }

    public int[] getFrameGains() {
        return mFrameGains;
    }

    public int getChannels() {
        return mChannels;
    }

    /**
     * Samples of all channels, interleaved.
     */
    public int getNumSamples() {
        return mSamples.length / Math.max(1, mChannels);
    }

    public ShortBuffer getSamples() {
        return ShortBuffer.wrap(mSamples);
    }
}
