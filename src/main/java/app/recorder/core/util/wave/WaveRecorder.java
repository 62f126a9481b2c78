package app.recorder.core.util.wave;

import android.graphics.Paint;
import android.media.AudioRecord;
import android.os.Handler;

import com.cokus.wavelibrary.draw.WaveCanvas;
import com.cokus.wavelibrary.view.WaveSurfaceView;

import java.io.File;

/**
 * The other version's name for the wave library's recorder, with the state that the recording
 * screen fills in itself. A take starts held: resume() reads the microphone into pcmPath, and
 * pause() holds it and writes the .wav of all that was read so far. Each leaves a take that is
 * already so as it is.
 */
public class WaveRecorder extends WaveCanvas {
    public AudioRecord audioRecord;
    public boolean isWriting;
    public String pcmPath;
    public String wavPath;
    public Paint redPaint;
    public Paint linePaint;
    public Paint grayPaint;
    public Paint wavePaint;
    public Thread writeThread;

    private RecordTask task;
    private boolean reading;

    public synchronized void resume() {
        if (!reading && task != null) {
            task.read();
            reading = true;
        }
    }

    public synchronized void pause() {
        if (reading) {
            Stop();
            reading = false;
        }
    }

    /**
     * WaveCanvas writes what it reads straight into the .pcm, so no queue is left for a writer.
     */
    public class WriteRunnable implements Runnable {
        @Override
        public void run() {
        }
    }

    public class RecordTask {
        private final int bufferSize;
        private final WaveSurfaceView view;
        private final Handler.Callback callback;

        public RecordTask(AudioRecord audioRecord, int bufferSize, WaveSurfaceView view, Paint paint, Handler.Callback callback) {
            this.bufferSize = bufferSize;
            this.view = view;
            this.callback = callback;
        }

        /**
         * Makes this the take that resume() reads.
         */
        public void execute() {
            task = this;
        }

        private void read() {
            File pcm = new File(pcmPath);
            String name = pcm.getName();
            Start(audioRecord, bufferSize, view, name.substring(0, name.lastIndexOf('.')),
                    pcm.getParent() + File.separator, callback);
        }
    }
}
