/*
 * Describes one audio file by its path, name, volume, channel count, sample rate, bits per sample
 * and duration, with defaults for each. The static factory opens a file with MediaExtractor, takes
 * the format of its first audio track, and copies these values into a new instance. The caller
 * gets the metadata only; no samples are decoded.
 */
package com.elnorio.luyinji.util.media;

import android.media.AudioFormat;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;

/**
 * 音频文件
 */
public class Audio {
    private String path;//文件路径
    private String name;//文件名
    /**
     * The factory does not assign volume, so it stays 1.0 until setVolume is called.
     */
    private float volume = 1.0f;//音量
    private int channel = 2;//声道数量
    private int sampleRate = 44100;//采样率
    private int bitNum = 16;//采样精度
    private int timeMillis;//时长（毫秒）

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getBitNum() {
        return bitNum;
    }

    public void setBitNum(int bitNum) {
        this.bitNum = bitNum;
    }

    public int getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(int timeMillis) {
        this.timeMillis = timeMillis;
    }

    /**
     * Opens the file by path and, if that throws, by file descriptor. It then scans the tracks for
     * an audio MIME type and fills an Audio from that track's MediaFormat.
     */
    public static Audio createAudioFromFile(File file) throws Exception{
        MediaExtractor mex = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mex = new MediaExtractor();
        }

        try {
            mex.setDataSource(file.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            // If opening by path fails, it retries through a file descriptor of the same file,
            // which may be closed once setDataSource returns.
            try (FileInputStream in = new FileInputStream(file)) {
                mex.setDataSource(in.getFD());
            }
        }
        int trackNum = mex.getTrackCount();
        int index = 0;

        MediaFormat mf = null;
        // Selects the first track whose MIME type starts with "audio/". The break leaves index at
        // that track, so the check below can tell whether one was found.
        for (; index < trackNum; index++) {
            mf = mex.getTrackFormat(index);
            if (mf.getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                mex.selectTrack(index);
                break;
            }
        }
        // The loop ran to the end without a break, which also covers a file with zero tracks.
        if (index == trackNum) {
            throw new Exception("No audio track found in " + file);
        }
        Audio audio = new Audio();
        audio.name = file.getName();
        audio.path = file.getAbsolutePath();
        audio.sampleRate = mf.containsKey(MediaFormat.KEY_SAMPLE_RATE)
                ? mf.getInteger(MediaFormat.KEY_SAMPLE_RATE) : 44100;
        // A missing channel count falls back to 1, not to the field default of 2.
        audio.channel = mf.containsKey(MediaFormat.KEY_CHANNEL_COUNT)
                ? mf.getInteger(MediaFormat.KEY_CHANNEL_COUNT) : 1;
        // KEY_DURATION is in microseconds, for example 3,500,000 / 1000 = 3500 ms.
        audio.timeMillis = (int) (mf.getLong(MediaFormat.KEY_DURATION) / 1000f);
        int fmt = mf.containsKey(MediaFormat.KEY_PCM_ENCODING)
                ? mf.getInteger(MediaFormat.KEY_PCM_ENCODING) : AudioFormat.ENCODING_PCM_16BIT;
        // Float PCM counts as 32 bits; an unrecognised encoding is treated as 16-bit.
        switch (fmt) {
            case AudioFormat.ENCODING_PCM_8BIT:
                audio.bitNum = 8;
                break;
            case AudioFormat.ENCODING_PCM_16BIT:
                audio.bitNum = 16;
                break;
            case AudioFormat.ENCODING_PCM_FLOAT:
                audio.bitNum = 32;
                break;
            default:
                audio.bitNum = 16;
        }

        mex.release();
        return audio;
    }
}
