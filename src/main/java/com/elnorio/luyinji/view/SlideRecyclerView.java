/*
 * RecyclerView whose rows can be swiped left to reveal a menu view. onInterceptTouchEvent finds
 * the touched row on ACTION_DOWN and claims the gesture once it turns horizontal; onTouchEvent
 * then scrolls that row by the finger's movement and, on release, starts a Scroller that
 * computeScroll plays back until the row is fully open or closed. The fields carry gesture state
 * between these calls, and touching another row snaps the previous one shut.
 */
package com.elnorio.luyinji.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SlideRecyclerView extends RecyclerView {

    public Scroller scroller;

    /**
     * Its scrollX is how far the menu shows, from 0 when closed to slidingMenuWidth when open.
     */
    public ViewGroup slidingItem;//当前滑动的Item

    public float downX;
    public int touchSlop;
    public float lastX, downY;


    public int slidingPosition;//当前正在滑动的position

    public boolean isSliding;//是否正在滑动
    public int slidingMenuWidth;//滑动Item 右侧按钮的宽度
    public VelocityTracker velocityTracker;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }


    /**
     * 获取滑动item的position
     */
    public int getPositionAt(int x, int y) {
        if (getLayoutManager() == null) {
            return -1;
        }
        // Assumes a LinearLayoutManager. Children are checked from last to first, so where views
        // overlap the one drawn on top wins.
        final int first = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        // hitRect is reused across calls so a touch does not allocate a Rect.
        Rect frame = hitRect;
        if (frame == null) {
            hitRect = new Rect();
            frame = hitRect;
        }
        final int count = getChildCount();
        for (int i = count - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(frame);
                if (frame.contains(x, y)) {
                    return first + i;
                }
            }
        }
        // -1 when no visible child contains the point, such as a touch in empty space below the
        // last row.
        return -1;
    }

    public final void recycleVelocityTracker() {
        if (velocityTracker != null) {
            // Both touch methods obtain a fresh tracker whenever this one is null.
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public Rect hitRect;


    @Override
    public void computeScroll() {
        // Scroller only computes positions; each frame copies the current x into the row and
        // invalidates to get another frame until it finishes. A scroll only starts for a row set
        // on ACTION_DOWN, so slidingItem is non-null here.
        if (scroller.computeScrollOffset()) {
            slidingItem.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any settle animation so the row stays where the finger caught
                // it.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downX = lastX = x;
                downY = y;
                slidingPosition = getPositionAt(x, y);
                if (slidingPosition != -1) {
                    // Turns the adapter position back into a child index, e.g. position 15 with
                    // first visible position 12 gives child 3.
                    ViewGroup newSlidingItem = (ViewGroup) getChildAt(
                            slidingPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition()
                    );
                    // A different row left open snaps closed without animation.
                    if (slidingItem != null && slidingItem != newSlidingItem) {
                        if (slidingItem.getScrollX() != 0) {
                            slidingItem.scrollTo(0, 0);
                        }
                    }
                    slidingItem = newSlidingItem;
                    // A row with exactly two children counts as content plus menu, with the second
                    // child's width as the swipe range; any other row gets -1, which turns off
                    // sliding in onTouchEvent.
                    if (slidingItem.getChildCount() == 2) {
                        //得到删除按钮的width
                        slidingMenuWidth = slidingItem.getChildAt(1).getWidth();
                    } else {
                        slidingMenuWidth = -1;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = velocityTracker.getXVelocity();
                float yVelocity = velocityTracker.getYVelocity();
                // Velocities are in pixels per second; a fast horizontal fling is claimed even
                // before the finger passes touchSlop, e.g. xVelocity -800 against yVelocity 200.
                if (Math.abs(xVelocity) > 600 && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    isSliding = true;
                    return true;
                }
                //如果实时滑动距离大于最小滑动距离 则为滑动,拦截事件
                if (Math.abs(x - downX) >= touchSlop && Math.abs(x - downX) > Math.abs(y - downY)) {
                    isSliding = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                recycleVelocityTracker();
                break;
        }
        // When not claimed, RecyclerView's own interception decides, so vertical scrolling keeps
        // working.
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch arriving without a claimed horizontal gesture, or outside any row, closes the
        // open row and gets normal RecyclerView handling.
        if (!isSliding || slidingPosition == -1) {
            resetSlidingItem();
            recycleVelocityTracker();
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:

                if (slidingMenuWidth != -1) {//不为-1 表示有按钮
                    // Positive when the finger moves left, which opens the menu further.
                    float moveDx = lastX - x;//移动的距离
                    // A step applies only if the result stays within (0, slidingMenuWidth]; one
                    // that would overshoot is dropped whole, e.g. scrollX 90, menu width 100 and
                    // moveDx 15 leave the row at 90.
                    if (slidingItem.getScrollX() + moveDx <= slidingMenuWidth && slidingItem.getScrollX() + moveDx > 0) {
                        slidingItem.scrollBy((int) moveDx, 0);
                    }
                    // lastX advances even when a step is dropped, so that distance is not added
                    // later.
                    lastX = x;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (slidingMenuWidth != -1) {
                    int scrollX = slidingItem.getScrollX();
                    int dx = 0;
                    velocityTracker.computeCurrentVelocity(1000);
                    // A leftward fling faster than 600 px/s opens, a rightward one of 600 or more
                    // closes, otherwise the half-way point decides; e.g. menu 200 and scrollX 120
                    // on a slow release opens by dx 80. The duration is |dx| in ms, so 80 px takes
                    // 80 ms.
                    if (velocityTracker.getXVelocity() < -600) {
                        dx = slidingMenuWidth - scrollX;
                        scroller.startScroll(scrollX, 0, dx, 0, Math.abs(dx));
                    } else if (velocityTracker.getXVelocity() >= 600) {
                        dx = -scrollX;
                        scroller.startScroll(scrollX, 0, dx, 0, Math.abs(dx));
                    } else {
                        if (scrollX >= slidingMenuWidth / 2) {
                            dx = slidingMenuWidth - scrollX;
                            scroller.startScroll(scrollX, 0, dx, 0, Math.abs(dx));
                        } else {
                            dx = -scrollX;
                            scroller.startScroll(scrollX, 0, dx, 0, Math.abs(dx));
                        }
                    }
                    invalidate();
                }
                // Every up or cancel settles the row and clears the gesture state, so sliding again
                // needs a fresh ACTION_DOWN through onInterceptTouchEvent.
                slidingMenuWidth = -1;
                isSliding = false;
                slidingPosition = -1;
                recycleVelocityTracker();
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    public void resetSlidingItem() {
        if (slidingItem != null) {
            if (slidingItem.getScrollX() != 0) {
                slidingItem.scrollTo(0, 0);
            }
        }
    }
}
