package com.elnorio.luyinji.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button; what the payment popup uses of the widget of that name.
 */
public class SuperButton extends Button {
    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
