package com.elnorio.luyinji.util.media.decode;

/**
 * Progress and result of DecodeEngine.convertMusicFileToPcmFile.
 */
public interface DecodeOperateInterface {
    void updateDecodeProgress(int progress);

    void decodeSuccess();

    void decodeFail();
}
