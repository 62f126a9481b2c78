package com.elnorio.luyinji.view.write;

/**
 * 描述: 手写
 **/
public enum DrawMode {
    /**
     * 画笔模式
     */
    PaintMode,
    /**
     * 橡皮模式
     */
    EraserMode
}
