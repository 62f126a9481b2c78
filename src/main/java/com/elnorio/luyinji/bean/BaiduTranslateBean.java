/*
 * Holds a speech-recognition reply: corpus_no, err_msg and err_no, plus the list of result
 * strings.
 */
package com.elnorio.luyinji.bean;

import java.util.ArrayList;
import java.util.List;

public class BaiduTranslateBean {

    public String corpus_no;
    public String err_msg;
    public int err_no;
    /**
     * Starts as an empty list rather than null, until setResult or a parser replaces it.
     */
    public List<String> result = new ArrayList<>();

    public String getCorpus_no() {
        return corpus_no;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public int getErr_no() {
        return err_no;
    }

    public List<String> getResult() {
        return result;
    }

    public void setCorpus_no(String corpus_no) {
        this.corpus_no = corpus_no;
    }

    public void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }

    public void setErr_no(int err_no) {
        this.err_no = err_no;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }
}
