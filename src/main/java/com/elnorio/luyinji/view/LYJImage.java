/*
 * Subclasses the Fresco SimpleDraweeView and adds only the three standard view constructors,
 * passing each straight to the parent.
 */
package com.elnorio.luyinji.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class LYJImage extends SimpleDraweeView {

    public LYJImage(Context context) {
        super(context);
    }

    public LYJImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LYJImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
