package app.recorder.core.util;

import com.elnorio.luyinji.bean.AudioBean;

import java.io.File;

/**
 * Builds the other version's recording beans.
 */
public class AudioBeanUtils {

    /**
     * The bean of the file at path: id the time of this call in ms, name the file name, format its
     * extension, size in KB.
     */
    public static AudioBean createAudioBean(String path, int duration) {
        File file = new File(path);
        AudioBean bean = new AudioBean();
        bean.id = String.valueOf(System.currentTimeMillis());
        bean.name = file.getName();
        bean.path = path;
        bean.format = bean.name.substring(bean.name.lastIndexOf('.') + 1);
        bean.duration = duration;
        bean.size = file.length() / 1024;
        return bean;
    }
}
