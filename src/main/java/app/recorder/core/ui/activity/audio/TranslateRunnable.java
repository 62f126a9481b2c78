/*
 * Reads the whole recording into memory and sends it base64-encoded in one JSON request, together
 * with the screen's token and package name. The reply is parsed with the screen's Gson. On the
 * main thread, a nonzero err_no sends the screen back to its first view with a toast; otherwise
 * the reply is stored on the screen. Any I/O or runtime failure is turned into a local error
 * reply, so the UI step always runs.
 */
package app.recorder.core.ui.activity.audio;

import android.util.Base64;
import android.view.View;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.bean.BaiduTranslateBean;
import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.ui.activity.audio.SpeechTranslationActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.BufferedSource;
import okio.Okio;

/**
 * Sends the recording (16 kHz mono WAV) to the short-speech recognition service at the address in
 * the setting "baidu_asr_url" (R.string.baidu_asr_url when unset), Mandarin or English by the
 * screen's language. On the main thread the screen then shows the way to the text, or the
 * service's error. Blocks; run it off the main thread.
 */
public class TranslateRunnable implements Runnable {
    private final SpeechTranslationActivity activity;

    public TranslateRunnable(SpeechTranslationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BaiduTranslateBean reply;
        // try-with-resources closes the file even when the request fails.
        try (BufferedSource in = Okio.buffer(Okio.source(new File(activity.audioBean.getPath())))) {
            byte[] speech = in.readByteArray();
            JsonObject body = new JsonObject();
            body.addProperty("format", "wav");
            body.addProperty("rate", 16000);
            body.addProperty("channel", 1);
            body.addProperty("cuid", activity.getPackageName());
            body.addProperty("token", activity.accessToken);
            body.addProperty("dev_pid", activity.chineseMode ? 1537 : 1737);
            // NO_WRAP leaves out the line breaks that Base64.DEFAULT would insert every 76
            // characters.
            body.addProperty("speech", Base64.encodeToString(speech, Base64.NO_WRAP));
            // len is the raw byte count before encoding, not the length of the base64 text.
            body.addProperty("len", speech.length);
            // A stored address in the setting takes priority over the built-in resource.
            String url = LYJPreference.Instance().getString("baidu_asr_url", activity.getString(R.string.baidu_asr_url));
            Request request = new Request.Builder().url(url)
                    .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
            // execute() blocks this thread. A null body or an unparsable reply surfaces as a
            // RuntimeException and lands in the catch below.
            reply = activity.gson.fromJson(activity.httpClient.newCall(request).execute().body().string(), BaiduTranslateBean.class);
        } catch (IOException | RuntimeException e) {
            // Each failure becomes a local reply with err_no -1, so the UI step shows the fixed
            // failure text.
            reply = new BaiduTranslateBean();
            reply.err_no = -1;
            reply.err_msg = "语音识别失败";
        }
        // reply is assigned in two places, so it is copied into a final local that the anonymous
        // Runnable can capture.
        final BaiduTranslateBean result = reply;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result.getErr_no() != 0) {
                    // On error, rl1 is shown, rl2 is hidden and the service's message is toasted;
                    // translateBean keeps its previous value.
                    activity.rl1.setVisibility(View.VISIBLE);
                    activity.rl2.setVisibility(View.GONE);
                    activity.showToast(result.getErr_msg());
                    return;
                }
                // The reply is kept on the screen for later use; only the status text and the
                // result view change here.
                activity.translateBean = result;
                activity.tv11.setText("转换完成");
                activity.tvResult.setVisibility(View.VISIBLE);
            }
        });
    }
}
