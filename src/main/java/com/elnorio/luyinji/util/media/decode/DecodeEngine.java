/*
 * Turns an audio file into headerless 16-bit little-endian mono samples at 16 kHz, and reports
 * progress and the outcome through a DecodeOperateInterface. convertMusicFileToPcmFile picks the
 * first audio track with MediaExtractor and feeds its compressed samples to a MediaCodec decoder.
 * It hands each decoded buffer to write, which mixes the channels down and resamples. The
 * resampling state lives in instance fields and is reset at the start of each conversion. Because
 * the method holds the lock of the shared instance, only one conversion runs at a time. The
 * listener hears progress during decoding, then either success or failure.
 */
package com.elnorio.luyinji.util.media.decode;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Decodes an audio file (mp3, wav, amr, ...) into raw 16 kHz mono 16-bit PCM, the format of the
 * app's recordings and of the speech recogniser. Runs on the caller's thread.
 */
public class DecodeEngine {
    private static final int RATE = 16000;
    private static DecodeEngine sInstance;

    /**
     * Rate and channel count of the decoded PCM: first read from the track format, then replaced
     * when the codec reports its own output format.
     */
    private int mRate;
    private int mChannels;
    /**
     * Input frames read and output samples written so far; comparing them decides when the next
     * output sample is due.
     */
    private long mInFrames;
    private long mOutSamples;
    /**
     * Sum and count of mono frames since the last output sample; mLast is that last sample,
     * repeated when no new frame arrived.
     */
    private long mSum;
    private int mCount;
    private int mLast;

    public static synchronized DecodeEngine getInstance() {
        if (sInstance == null) {
            sInstance = new DecodeEngine();
        }
        return sInstance;
    }

    public synchronized void convertMusicFileToPcmFile(String musicPath, String pcmPath, DecodeOperateInterface listener) {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        // Try-with-resources closes and flushes the stream before the catch and finally run, so
        // decodeSuccess is called only after every byte is on disk.
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(pcmPath))) {
            extractor.setDataSource(musicPath);
            MediaFormat format = null;
            for (int i = 0; i < extractor.getTrackCount() && format == null; i++) {
                if (extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                    format = extractor.getTrackFormat(i);
                    extractor.selectTrack(i);
                }
            }
            if (format == null) {
                throw new IOException("no audio track in " + musicPath);
            }
            long duration = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;
            mRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            mChannels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            mInFrames = mOutSamples = mSum = mCount = mLast = 0;
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            while (true) {
                if (!inputDone) {
                    // Waits at most 10 ms, since the timeout is in microseconds; on a miss the
                    // loop drains output and tries again.
                    int in = codec.dequeueInputBuffer(10000);
                    if (in >= 0) {
                        int size = extractor.readSampleData(codec.getInputBuffer(in), 0);
                        // A negative size marks the end of the track. An empty buffer flagged
                        // end-of-stream is still queued, so the decoder later flags its last
                        // output buffer the same way.
                        inputDone = size < 0;
                        codec.queueInputBuffer(in, 0, Math.max(size, 0), inputDone ? 0 : extractor.getSampleTime(),
                                inputDone ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                        extractor.advance();
                    }
                }
                int index = codec.dequeueOutputBuffer(info, 10000);
                // The decoder's actual output may differ from the container's rate or channel
                // count, and write must use the real values.
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    mRate = codec.getOutputFormat().getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    mChannels = codec.getOutputFormat().getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                } else if (index >= 0) {
                    ByteBuffer buffer = codec.getOutputBuffer(index);
                    buffer.position(info.offset).limit(info.offset + info.size);
                    write(buffer.order(ByteOrder.LITTLE_ENDIAN), out);
                    codec.releaseOutputBuffer(index, false);
                    if (duration > 0) {
                        // Percentage of the track's duration, both in microseconds: at 15,000,000
                        // µs of a 30,000,000 µs track it sends 50. It is capped at 100 and skipped
                        // when the duration is unknown.
                        listener.updateDecodeProgress((int) Math.min(100, info.presentationTimeUs * 100 / duration));
                    }
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.decodeFail();
            return;
        } finally {
            if (codec != null) {
                codec.release();
            }
            extractor.release();
        }
        listener.decodeSuccess();
    }

    /**
     * Mixes each frame down to mono and resamples to 16 kHz: an output sample is the mean of the
     * input frames it covers, or repeats the last one when the input rate is lower.
     */
    private void write(ByteBuffer pcm, OutputStream out) throws IOException {
        // Reads only whole frames; with two channels a frame is four bytes.
        while (pcm.remaining() >= 2 * mChannels) {
            int mono = 0;
            for (int c = 0; c < mChannels; c++) {
                mono += pcm.getShort();
            }
            // For stereo samples 1000 and -500, the frame adds 500 / 2 = 250.
            mSum += mono / mChannels;
            mCount++;
            mInFrames++;
            // An output sample is due once mInFrames/mRate seconds reach the next 1/16000 slot. At
            // 48000 Hz this fires every third frame and averages three frames. At 8000 Hz it fires
            // twice per frame, and the second time mCount is 0, so mLast repeats.
            while (mInFrames * RATE >= (mOutSamples + 1) * mRate) {
                mLast = mCount > 0 ? (int) (mSum / mCount) : mLast;
                mSum = mCount = 0;
                // write(int) keeps only the low eight bits, so low byte then high byte forms a
                // little-endian sample.
                out.write(mLast);
                out.write(mLast >> 8);
                mOutSamples++;
            }
        }
    }
}
