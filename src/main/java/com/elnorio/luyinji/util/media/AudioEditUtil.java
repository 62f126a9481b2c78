package com.elnorio.luyinji.util.media;

import com.cokus.wavelibrary.utils.Pcm2Wav;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Time of recorded bytes, and trimming of the recordings: raw .pcm (16 kHz, mono, 16 bit) and
 * .wav files behind a 44-byte header. Each edit rewrites the file in place.
 */
public class AudioEditUtil {
    private static final int PCM_BYTES_PER_SECOND = 32000;
    private static final int WAV_HEADER = 44;

    /**
     * Milliseconds of 16 kHz mono 16-bit PCM: 32 bytes a millisecond.
     */
    public static int getTimeByBytes(long bytes) {
        return (int) (bytes * 1000 / PCM_BYTES_PER_SECOND);
    }

    /**
     * Keeps only [startMs, endMs] of the .pcm.
     */
    public static void cutPcmAudio(File pcm, int startMs, int endMs) throws IOException {
        long start = offset(startMs, PCM_BYTES_PER_SECOND, 2);
        move(pcm, start, offset(endMs, PCM_BYTES_PER_SECOND, 2), 0);
    }

    /**
     * Removes [startMs, endMs] from the .pcm, joining the parts before and after it.
     */
    public static void joinPcmFile(File pcm, int startMs, int endMs) throws IOException {
        long start = offset(startMs, PCM_BYTES_PER_SECOND, 2);
        move(pcm, offset(endMs, PCM_BYTES_PER_SECOND, 2), Long.MAX_VALUE, start);
    }

    /**
     * Keeps only [startMs, endMs] of the .wav and returns it.
     */
    public static File cutAudio(Audio audio, int startMs, int endMs) throws IOException {
        File wav = new File(audio.getPath());
        int frame = audio.getChannel() * audio.getBitNum() / 8;
        int perSecond = audio.getSampleRate() * frame;
        move(wav, WAV_HEADER + offset(startMs, perSecond, frame), WAV_HEADER + offset(endMs, perSecond, frame), WAV_HEADER);
        return writeHeader(wav, audio);
    }

    /**
     * Removes [startMs, endMs] from the .wav, joining the parts before and after it, and returns it.
     */
    public static File joinAudioFile(Audio audio, int startMs, int endMs) throws IOException {
        File wav = new File(audio.getPath());
        int frame = audio.getChannel() * audio.getBitNum() / 8;
        int perSecond = audio.getSampleRate() * frame;
        move(wav, WAV_HEADER + offset(endMs, perSecond, frame), Long.MAX_VALUE, WAV_HEADER + offset(startMs, perSecond, frame));
        return writeHeader(wav, audio);
    }

    private static long offset(int ms, int bytesPerSecond, int frame) {
        return Math.max(0, (long) ms * bytesPerSecond / 1000 / frame * frame);
    }

    /**
     * Moves the bytes [from, to) of the file to dest (not after from) and ends the file after them.
     */
    private static void move(File file, long from, long to, long dest) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            to = Math.min(to, raf.length());
            from = Math.min(from, to);
            dest = Math.min(dest, from);
            byte[] buf = new byte[64 * 1024];
            while (from < to) {
                raf.seek(from);
                int n = raf.read(buf, 0, (int) Math.min(buf.length, to - from));
                raf.seek(dest);
                raf.write(buf, 0, n);
                from += n;
                dest += n;
            }
            raf.setLength(dest);
        }
    }

    private static File writeHeader(File wav, Audio audio) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(wav, "rw")) {
            raf.write(Pcm2Wav.header(raf.length() - WAV_HEADER, audio.getSampleRate(), audio.getChannel(), audio.getBitNum()));
        }
        return wav;
    }
}
