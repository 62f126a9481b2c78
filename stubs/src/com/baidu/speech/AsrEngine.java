package com.baidu.speech;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the speech SDK's recogniser, which is not served and cannot be rebuilt here. It runs
 * the SDK's event protocol on the real input: "asr.start" reads 16 kHz mono 16-bit PCM from the
 * stream that "infile" names ("#package.Class.method()") or from the microphone, at the pace of
 * real time, copies it to "outfile", and sends asr.ready, asr.audio (the bytes), asr.volume
 * (computed from the samples), then asr.finish (with the error, if any) and asr.exit. Events
 * arrive on the main thread. It recognises nothing: a final result carries only text that was
 * handed in through {@link #queueResult(String)}.
 */
public class AsrEngine implements EventManager {
    private static final Queue<String> RESULTS = new ConcurrentLinkedQueue<>();
    private final List<EventListener> mListeners = new CopyOnWriteArrayList<>();
    private Run mRun;

    /**
     * The text of the next final result of a running recognition.
     */
    public static void queueResult(String text) {
        RESULTS.add(text);
    }

    @Override
    public void registerListener(EventListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void send(String name, String params, byte[] data, int offset, int length) {
        if ("asr.start".equals(name)) {
            if (mRun != null) {
                mRun.end(true);
            }
            mRun = new Run(params);
            mRun.start();
        } else if (mRun != null && ("asr.stop".equals(name) || "asr.cancel".equals(name))) {
            mRun.end("asr.cancel".equals(name));
        }
    }

    private void post(final String name, final String params, final byte[] data, final int length) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : mListeners) {
                    listener.onEvent(name, params, data, 0, length);
                }
            }
        });
    }

    private static String json(Object... pairs) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                object.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object.toString();
    }

    private class Run extends Thread {
        private final String mParams;
        private volatile boolean mStopped;
        private volatile boolean mCancelled;

        Run(String params) {
            mParams = params;
        }

        void end(boolean cancel) {
            mCancelled |= cancel;
            mStopped = true;
        }

        /**
         * A final result here carries only text that was handed to queueResult before or during
         * the run, unlike the speech SDK's recogniser, which makes its text from the audio; with
         * nothing queued, a stopped run sends asr.finish with no result.
         */
        private void results() {
            String text;
            while (!mCancelled && (text = RESULTS.poll()) != null) {
                post("asr.partial", json("result_type", "final_result", "best_result", text,
                        "results_recognition", new JSONArray().put(text)), null, 0);
            }
        }

        @Override
        public void run() {
            InputStream in = null;
            AudioRecord mic = null;
            OutputStream out = null;
            try {
                JSONObject params = new JSONObject(mParams == null ? "{}" : mParams);
                String infile = params.optString("infile");
                if (infile.startsWith("#")) {
                    String call = infile.substring(1, infile.indexOf('('));
                    int dot = call.lastIndexOf('.');
                    in = (InputStream) Class.forName(call.substring(0, dot)).getMethod(call.substring(dot + 1)).invoke(null);
                } else if (!infile.isEmpty()) {
                    in = new FileInputStream(infile);
                } else {
                    mic = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO,
                            AudioFormat.ENCODING_PCM_16BIT, Math.max(AudioRecord.getMinBufferSize(16000,
                            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 6400));
                    mic.startRecording();
                    if (mic.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                        throw new IllegalStateException("microphone not available");
                    }
                }
                if (params.has("outfile")) {
                    out = new FileOutputStream(params.getString("outfile"));
                }
                post("asr.ready", "{}", null, 0);
                byte[] buf = new byte[640];
                long sent = 0;
                long begin = System.nanoTime();
                while (!mStopped) {
                    int n = in != null ? in.read(buf) : mic.read(buf, 0, buf.length);
                    if (n < 0 && in != null) {
                        break;
                    } else if (n < 0) {
                        throw new IllegalStateException("microphone read error " + n);
                    }
                    if (out != null) {
                        out.write(buf, 0, n);
                    }
                    if (params.optBoolean("accept-audio-data", false) && n > 0) {
                        post("asr.audio", null, Arrays.copyOf(buf, n), n);
                    }
                    if (params.optBoolean("accept-audio-volume", true) && n > 0) {
                        double sum = 0;
                        for (int i = 0; i + 1 < n; i += 2) {
                            double s = (short) ((buf[i] & 0xff) | (buf[i + 1] << 8));
                            sum += s * s;
                        }
                        double rms = Math.sqrt(sum / (n / 2));
                        int db = rms < 1 ? 0 : (int) (20 * Math.log10(rms));
                        post("asr.volume", json("volume-percent", db * 100 / 90, "volume", db), null, 0);
                    }
                    results();
                    sent += n;
                    // 32 bytes are 1 ms of audio; a stream or a host microphone that answers at
                    // once is read no faster than it would be spoken
                    long wait = Math.max(sent / 32 - (System.nanoTime() - begin) / 1000000, n == 0 ? 20 : 0);
                    if (wait > 0) {
                        Thread.sleep(wait);
                    }
                }
                results();
                if (!mCancelled) {
                    post("asr.finish", json("error", 0, "sub_error", 0, "desc", "Speech Recognize success."), null, 0);
                }
            } catch (Exception e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                post("asr.finish", json("error", 3, "sub_error", 3001, "desc", String.valueOf(cause.getMessage())), null, 0);
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                } catch (Exception ignored) {
                }
                if (mic != null) {
                    mic.release();
                }
                post("asr.exit", "{}", null, 0);
            }
        }
    }
}
