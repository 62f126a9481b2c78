/*
 * Lazily created singleton around the Baidu speech SDK's asr EventManager that starts recognition
 * and fans SDK events out to registered IEventListener objects. One overload starts with the SDK's
 * default input and saves the audio to an outfile; the other feeds an existing audio file through
 * InFileStream. A single SDK callback turns final partial results, ready, audio, finish errors and
 * exit events into listener calls. Callers register listeners, call start, then stop or cancel;
 * the listener list is shared by every session.
 */
package com.elnorio.luyinji.sdk.baidu;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.aip.asrwakeup3.core.inputstream.FileAudioInputStream;
import com.baidu.aip.asrwakeup3.core.inputstream.InFileStream;
import com.baidu.aip.asrwakeup3.core.mini.AutoCheck;
import com.baidu.aip.asrwakeup3.core.recog.RecogResult;
import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.elnorio.luyinji.app.LYJApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BaiDuAsrClient {

    private static final String TAG = "BaiDuAsrClient";

    private static BaiDuAsrClient instance;

    private EventManager asr;

    private List<IEventListener> listeners;

    private BaiDuAsrClient() {
        initData();
    }

    public static BaiDuAsrClient getInstance() {
        // The null check is unsynchronized, so first use needs to come from a single thread or two
        // instances could be built.
        if (instance == null) {
            instance = new BaiDuAsrClient();
        }
        return instance;
    }

    private void initData() {
        asr = EventManagerFactory.create(LYJApplication.Instance(), "asr");
        // Registered once for the client's whole lifetime; every session's events pass through
        // this one callback.
        asr.registerListener(new EventListener() {
            @Override
            public void onEvent(String name, String params, byte[] data, int offset, int length) {
                // asr.partial carries both interim and final results; only final_result is
                // forwarded, taking the first candidate, and an empty or null candidate array
                // sends nothing.
                if (name.equals("asr.partial")) {
                    RecogResult rlt = RecogResult.parseJson(params);
                    //进行判断，如果识别结果为最终识别结果
                    if (rlt.getResultType().equals("final_result")) {
                        String[] resultsRecognition = rlt.getResultsRecognition();
                        if (resultsRecognition != null && resultsRecognition.length > 0) {
                            String result = resultsRecognition[0];
                            for (IEventListener listener : listeners) {
                                listener.onFinalResult(result);
                            }
                        }
                    }


                } else if (name.equals("asr.ready")) {
                    for (IEventListener listener : listeners) {
                        listener.onReady();
                    }

                } else if (name.equals("asr.audio")) {
                    for (IEventListener listener : listeners) {
                        // Forwards the callback's length argument, the size of this audio chunk;
                        // the start overloads set accept-audio-data to true.
                        listener.onTranslateLength(length);
                    }
                } else if (name.equals("asr.finish")) {
                    RecogResult rlt = RecogResult.parseJson(params);
                    // A finish without an error sends no listener call; an error with code 2,
                    // sub-code 2001 and description d reaches onError as "2,2001:d".
                    if (rlt.hasError()) {
                        int errorCode = rlt.getError();
                        int subErrorCode = rlt.getSubError();
                        //输出错误
                        for (IEventListener listener : listeners) {
                            listener.onError(errorCode + "," + subErrorCode + ":" + rlt.getDesc());
                        }
                    }
                } else if (name.equals("asr.exit")) {
                    for (IEventListener listener : listeners) {
                        listener.onExit();
                    }
                }
            }
        });
        // Assigned after the SDK listener is registered; the callback reads it only when events
        // arrive.
        listeners = new ArrayList<>();
    }

    public void start(String tmpFile) {

        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("accept-audio-volume", false);
        params.put("accept-audio-data", true);
        params.put("enable.long.speech", true);
        // The file overload sets this to 0 instead; this one keeps a non-zero endpoint timeout.
        params.put("vad.endpoint-timeout", 100);
        params.put("outfile", tmpFile);
        // The no-argument Handler binds to the calling thread's Looper, so start must be called on
        // a thread that has one, such as the main thread; message 100 carries the AutoCheck
        // itself, read under its lock.
        AutoCheck autoCheck = new AutoCheck(LYJApplication.Instance(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 100) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        autoCheck.obtainErrorMessage();
                    }
                }
            }
        }, false);
        // The check runs on the same params map just before it is serialized and sent.
        autoCheck.checkAsr(params);

        // LinkedHashMap keeps the parameters in insertion order in the JSON sent with asr.start.
        String json = new JSONObject(params).toString();
        asr.send("asr.start", json, null, 0, 0);
    }

    public void start(String file, FileAudioInputStream.IListener listener) {
        // A missing file returns silently; no listener hears about it.
        if (!new File(file).exists()) {
            return;
        }
        // Static fields, so a second file session started before this one reads its stream
        // replaces the path and listener for both.
        InFileStream.filePath = file;
        FileAudioInputStream.listener = listener;
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("accept-audio-volume", false);
        params.put("accept-audio-data", true);
        params.put("enable.long.speech", true);
        params.put("vad.endpoint-timeout", 0);     // #改为0 语义和静音断句失效
        params.put("pid", 1537); // 1537表示识别普通话
        // Context and path are set before asr.start because the SDK calls the create16kStream
        // method named in the infile string to obtain its audio.
        InFileStream.setContext(LYJApplication.Instance());
        params.put("infile", "#com.baidu.aip.asrwakeup3.core.inputstream.InFileStream.create16kStream()");
        AutoCheck autoCheck = new AutoCheck(LYJApplication.Instance(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Log.e(TAG, "handleMessage: " + msg.what + ":" + msg.arg1);
                if (msg.what == 100) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        autoCheck.obtainErrorMessage();
                    }
                }
            }
        }, false);
        autoCheck.checkAsr(params);

        String json = new JSONObject(params).toString();
        asr.send("asr.start", json, null, 0, 0);
    }

    /**
     * Null is ignored; adding the same listener twice makes it receive every event twice.
     */
    public void registerListener(IEventListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }

    /**
     * ArrayList.remove drops only the first matching entry, so a listener added twice needs two
     * calls.
     */
    public void unregisterListener(IEventListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    public void stop() {
        asr.send("asr.stop", null, null, 0, 0);
    }

    public void cancel() {
        asr.send("asr.cancel", "{}", null, 0, 0);
    }

    /**
     * For each event, all registered listeners are called in registration order.
     */
    public interface IEventListener {

        void onReady();

        void onFinalResult(String result);

        void onError(String errorInfo);

        void onExit();

        void onTranslateLength(int length);
    }

    public static class AsrResult {
        public int resultTime;
        public String result;
    }
}
