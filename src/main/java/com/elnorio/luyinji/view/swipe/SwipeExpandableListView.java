package com.elnorio.luyinji.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * A ExpandableListView whose rows slide left to show their buttons (see SwipeHelper).
 */
public class SwipeExpandableListView extends ExpandableListView {
    private final SwipeHelper mSwipe = new SwipeHelper(this);

    public SwipeExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void closeAllItems(View except) {
        mSwipe.closeAllItems(except);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mSwipe.onTouch(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSwipe.onTouch(ev)) {
            return super.onTouchEvent(ev);
        }
        // a swipe is no tap or scroll of the list
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
        return true;
    }
}
