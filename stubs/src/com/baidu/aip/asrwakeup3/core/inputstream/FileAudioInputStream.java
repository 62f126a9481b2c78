package com.baidu.aip.asrwakeup3.core.inputstream;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the speech demo's file stream (not served), in the form the app changed it to: at
 * the end of the file it calls {@link #listener} once, on the reading thread.
 */
public class FileAudioInputStream extends InputStream {
    public static IListener listener;
    private final InputStream mIn;
    private boolean mEnded;

    public FileAudioInputStream(String path) throws FileNotFoundException {
        mIn = new FileInputStream(path);
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int n = mIn.read(b, off, len);
        if (n < 0 && !mEnded) {
            mEnded = true;
            if (listener != null) {
                listener.onFinish();
            }
        }
        return n;
    }

    @Override
    public void close() throws IOException {
        mIn.close();
    }

    public interface IListener {
        void onFinish();
    }
}
