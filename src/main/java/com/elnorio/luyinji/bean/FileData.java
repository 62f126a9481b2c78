/*
 * Pairs a File with an isAllShow flag, exposed through plain getters and setters with no checks on
 * either value.
 */
package com.elnorio.luyinji.bean;

import java.io.File;

public class FileData {

    public File file;
    public boolean isAllShow;

    public File getFile() {
        return file;
    }

    public boolean isAllShow() {
        return isAllShow;
    }

    public void setAllShow(boolean allShow) {
        isAllShow = allShow;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
