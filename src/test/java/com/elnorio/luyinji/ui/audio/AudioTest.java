package com.elnorio.luyinji.ui.audio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cokus.wavelibrary.utils.Pcm2Wav;
import com.elnorio.luyinji.AppTest;
import com.elnorio.luyinji.base.App;
import com.elnorio.luyinji.bean.AudioBean;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import app.recorder.core.util.AudioBeanUtils;

/**
 * Helpers of the other version's recording tests: recordings in the files folder, known to
 * App.audioMap, which MediaPlayer's shadow plays for the length of their samples.
 */
public abstract class AudioTest extends AppTest {

    @Before
    public void setUpPlayers() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /**
     * A 16 kHz mono WAV of the given length, its samples rising and falling, in App.audioMap.
     */
    public static AudioBean recording(String name, int millis) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".wav");
        int samples = millis * 16;
        byte[] data = new byte[samples * 2];
        for (int i = 0; i < samples; i++) {
            short s = (short) ((i % 200 - 100) * 300);
            data[2 * i] = (byte) s;
            data[2 * i + 1] = (byte) (s >> 8);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(Pcm2Wav.header(data.length, 16000, 1, 16));
            out.write(data);
        }
        AudioBean bean = AudioBeanUtils.createAudioBean(file.getPath(), millis);
        bean.id = String.valueOf(1600000000000L + App.audioMap.size());
        App.audioMap.put(bean.getId(), bean);
        return bean;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
