/*
 * Observable source that reads the whole file at path into one array sized from File.length, emits
 * it once and completes; an exception thrown from subscribe reaches the subscriber through
 * onError.
 */
package recorder.app.core.util.source;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits the bytes of a file, whole, then completes.
 */
public class FileBytesSource implements ObservableOnSubscribe<byte[]> {
    private final String path;

    public FileBytesSource(String path) {
        this.path = path;
    }

    @Override
    public void subscribe(ObservableEmitter<byte[]> emitter) throws Exception {
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // readFully fills the array exactly, or throws EOFException if the file is shorter
            // than the length read above.
            in.readFully(bytes);
        }
        emitter.onNext(bytes);
        emitter.onComplete();
    }
}
