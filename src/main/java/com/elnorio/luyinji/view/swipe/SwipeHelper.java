package com.elnorio.luyinji.view.swipe;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Lets the rows of a list slide left to show their buttons. A swipe row is a horizontal
 * ViewGroup whose first child fills the row and whose other children (fixed widths) are laid out
 * past its right edge; sliding scrolls the row by at most their width.
 */
class SwipeHelper {
    private final ListView mList;
    private final int mSlop;
    private View mRow;
    private float mDownX;
    private float mDownY;
    private int mStartScroll;
    private boolean mSwiping;

    SwipeHelper(ListView list) {
        mList = list;
        mSlop = ViewConfiguration.get(list.getContext()).getScaledTouchSlop();
    }

    /**
     * Follows the gesture; true while it is a swipe, whose events the list then keeps from its
     * rows and its own click handling.
     */
    boolean onTouch(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                int position = mList.pointToPosition((int) mDownX, (int) mDownY);
                mRow = position == AdapterView.INVALID_POSITION ? null
                        : mList.getChildAt(position - mList.getFirstVisiblePosition());
                closeAllItems(mRow);
                mStartScroll = mRow == null ? 0 : mRow.getScrollX();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (!mSwiping) {
                    mSwiping = mRow != null && range(mRow) > 0 && Math.abs(dx) > mSlop
                            && Math.abs(dx) > Math.abs(ev.getY() - mDownY);
                }
                if (mSwiping) {
                    mRow.scrollTo(Math.max(0, Math.min(range(mRow), (int) (mStartScroll - dx))), 0);
                }
                return mSwiping;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mSwiping) {
                    return false;
                }
                // Opens fully past half way, else closes.
                mRow.scrollTo(mRow.getScrollX() * 2 > range(mRow) ? range(mRow) : 0, 0);
                mSwiping = false;
                return true;
        }
        return mSwiping;
    }

    /**
     * Closes every open row but the given one (null closes all).
     */
    void closeAllItems(View except) {
        for (int i = 0; i < mList.getChildCount(); i++) {
            View row = mList.getChildAt(i);
            if (row != except && row.getScrollX() != 0) {
                row.scrollTo(0, 0);
            }
        }
    }

    private static int range(View row) {
        if (!(row instanceof ViewGroup) || ((ViewGroup) row).getChildCount() < 2) {
            return 0;
        }
        ViewGroup group = (ViewGroup) row;
        return Math.max(0, group.getChildAt(group.getChildCount() - 1).getRight() - row.getWidth());
    }
}
