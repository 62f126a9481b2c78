package recorder.wave.pcm.convert;

/**
 * Reads the samples of a 16-bit little-endian PCM WAV file.
 */
public class WaveDecoder {
    public static WaveDecoder instance;

    private static final int HEADER = 44;

    public short[] decode(byte[] wav) {
        short[] samples = new short[Math.max(0, (wav.length - HEADER) / 2)];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (short) ((wav[HEADER + 2 * i] & 0xff) | (wav[HEADER + 2 * i + 1] << 8));
        }
        return samples;
    }
}
