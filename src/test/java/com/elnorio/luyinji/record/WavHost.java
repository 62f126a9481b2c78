/*
 * Shadows Robolectric's MediaPlayer and MediaExtractor so that opening a path ending in ".wav"
 * reads that file's 44-byte header and registers what it finds before the stock shadow handles the
 * path. The player shadow registers the duration in milliseconds. The extractor shadow registers a
 * single audio track with no sample bytes. Other paths, or paths to missing files, go to the stock
 * shadows unchanged. The player also remembers the last PlaybackParams handed to it.
 */
package com.elnorio.luyinji.record;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.media.PlaybackParams;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The host's media for WAV files, as a device has it: Robolectric's MediaPlayer and
 * MediaExtractor learn a WAV file's format and length from the file when it is opened, and the
 * player keeps its playback speed.
 */
public class WavHost {

    @Implements(MediaPlayer.class)
    public static class Player extends ShadowMediaPlayer {
        /**
         * Starts as default params, and is replaced by reference on each set.
         */
        private PlaybackParams params = new PlaybackParams();

        @Override
        @Implementation
        protected void setDataSource(String path) throws IOException {
            MediaFormat format = format(path);
            if (format != null) {
                // The format holds the duration in microseconds, and MediaInfo wants milliseconds
                // with no preparation delay. For example, 2,000,000 µs becomes 2000.
                addMediaInfo(DataSource.toDataSource(path), new MediaInfo((int) (format.getLong(MediaFormat.KEY_DURATION) / 1000), 0));
            }
            // The media info is registered first so that the stock shadow finds it when it looks
            // this source up.
            super.setDataSource(path);
        }

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            this.params = params;
        }
    }

    @Implements(MediaExtractor.class)
    public static class Extractor extends ShadowMediaExtractor {

        @Override
        @Implementation
        protected void setDataSource(String path) {
            // This override declares no checked exception, so a failed header read is rethrown
            // unchecked.
            try {
                MediaFormat format = format(path);
                if (format != null) {
                    addTrack(DataSource.toDataSource(path), format, new byte[0]);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            super.setDataSource(path);
        }
    }

    /**
     * The format of a WAV file from its 44-byte header; null for other files.
     */
    static MediaFormat format(String path) throws IOException {
        File file = new File(path);
        if (!path.endsWith(".wav") || !file.exists()) {
            return null;
        }
        // WAV headers are little-endian, and a single read fills at most these 44 bytes.
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        try (FileInputStream in = new FileInputStream(file)) {
            in.getChannel().read(header);
        }
        // Offset 24 holds the sample rate and offset 22 the channel count.
        MediaFormat format = MediaFormat.createAudioFormat("audio/raw", header.getInt(24), header.getShort(22));
        // The bytes after the header, divided by the byte rate at offset 28, give the length. For
        // example, 64000 data bytes at 32000 bytes/s (16 kHz, mono, 16-bit) give 2,000,000 µs.
        format.setLong(MediaFormat.KEY_DURATION, (file.length() - 44) * 1000000L / header.getInt(28));
        return format;
    }
}
