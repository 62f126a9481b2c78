/*
 * Pairs one handwritten stroke's Path with the Paint it is drawn with. Both objects are kept as
 * passed in, so later changes to them show through.
 */
package com.elnorio.luyinji.view.write;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * 描述: 一笔手写，画笔与路径
 **/
public class DrawPathInfo {
    private final Paint mPaint;
    private final Path mPath;

    public DrawPathInfo(Paint paint, Path path) {
        mPaint = paint;
        mPath = path;
    }

    public Paint getPaint() {
        return mPaint;
    }

    public Path getPath() {
        return mPath;
    }
}
