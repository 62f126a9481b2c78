package com.elnorio.luyinji.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text row that can be selected; what the payment popup uses of the widget of that name.
 */
public class SuperTextView extends TextView {
    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
