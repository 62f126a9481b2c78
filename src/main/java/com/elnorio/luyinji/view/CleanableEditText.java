/*
 * Clears the field when a finger lifts over its right compound drawable; any other touch goes to
 * the normal EditText handling.
 */
package com.elnorio.luyinji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit field whose end drawable clears it when tapped.
 */
public class CleanableEditText extends AppCompatEditText {

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable. getTotalPaddingRight includes that drawable's width, so
        // the test matches only the strip it occupies.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
