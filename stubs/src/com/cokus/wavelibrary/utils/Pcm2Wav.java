package com.cokus.wavelibrary.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in for the wave library's PCM to WAV converter: 16 kHz mono 16-bit PCM gets a 44-byte
 * WAV header.
 */
public class Pcm2Wav {

    public void convertAudioFiles(String src, String target) throws Exception {
        File pcm = new File(src);
        try (InputStream in = new FileInputStream(pcm); OutputStream out = new FileOutputStream(target)) {
            out.write(header(pcm.length(), 16000, 1, 16));
            byte[] buf = new byte[64 * 1024];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
    }

    /**
     * The 44-byte header of a PCM WAV file holding dataLength bytes of samples.
     */
    public static byte[] header(long dataLength, int sampleRate, int channels, int bits) {
        ByteBuffer b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt((int) (36 + dataLength)).put("WAVEfmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) channels).putInt(sampleRate)
                .putInt(sampleRate * channels * bits / 8).putShort((short) (channels * bits / 8))
                .putShort((short) bits).put("data".getBytes()).putInt((int) dataLength);
        return b.array();
    }
}
