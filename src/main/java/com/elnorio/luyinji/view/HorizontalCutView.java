/*
 * An image view whose horizontal extent changes by touch: dragging near an edge moves that edge
 * alone, and dragging the middle moves the whole view. On press, onTouch saves the current bounds
 * and picks a zone. Each move passes the raw x change to left, right or center, and the view is
 * laid out again. Edge drags keep a minimum width and stay between 0 and the screen width, while a
 * whole-view move may overhang either side by offset.
 */
package com.elnorio.luyinji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.elnorio.luyinji.app.LYJApplication;
import com.elnorio.luyinji.util.ScreenUtil;

/**
 * 一、在两边的范围拉动，可改变区域宽度
 * 1、拉左边，右边不动
 * 2、拉右边，左边不动
 * 二、在中间区域横向拉动，整体移动
 */

public class HorizontalCutView extends AppCompatImageView implements View.OnTouchListener {

    private static final String TAG = "HorizontalCutView";


    private static final int LEFT = 0x0016;


    private static final int RIGHT = 0x0018;


    private static final int CENTER = 0x0014;
    /**
     * 上次触摸位置
     */
    private int mlastX;
    private int mlastY;
    /**
     * 矩形区域
     */
    private int oriLeft;
    private int oriRight;
    private int oriTop;
    private int oriBottom;
    /**
     * 可拖动的矩形的最小宽度
     */
    private int minWidth = 100;
    /**
     * 拖动的方向
     */
    private int dragDirection;
    /**
     * 屏幕宽度
     */
    protected int screenWidth;
    /**
     * 两边可延伸的长度
     */
    private int offset = 140;

    private RelativeLayout.LayoutParams mlp;

    public void setMinWidth(int width) {
        minWidth = width;
    }

    public HorizontalCutView(Context context) {
        super(context);
        initView(context, null);
    }

    public HorizontalCutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public HorizontalCutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Every constructor replaces the initial 140 here with 8 dp in pixels, for example 16 px
        // at a density of 2, which makes each edge zone 48 px wide.
        offset = ScreenUtil.dip2px(LYJApplication.Instance(), 8);
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Asks the parent not to intercept the rest of this gesture.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            mlp = (RelativeLayout.LayoutParams) v.getLayoutParams();
            oriLeft = v.getLeft();
            oriRight = v.getRight();
            oriTop = v.getTop();
            oriBottom = v.getBottom();
            mlastX = (int) event.getRawX();
            mlastY = (int) event.getRawY();

            // event.getX is relative to the view, so the zone is measured from the view's own left
            // edge.
            dragDirection = getDirection(v, (int) event.getX(), (int) event.getY());
        }
        handleDrag(v, event, action);
        invalidate();
        return true;
    }


    private int getDirection(View v, int x, int y) {
        int left = v.getLeft();
        int right = v.getRight();
        // The left zone is tested first, so on a view narrower than six times offset a press where
        // the zones overlap resizes the left edge.
        if (x < 3 * offset) {
            return LEFT;// 左边缘
        }

        if (right - left - x < 3 * offset) {
            return RIGHT;// 右边缘
        }

        return CENTER;
    }


    /**
     * 处理拖动事件
     */
    private void handleDrag(View v, MotionEvent event, int action) {
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                int dx = (int) event.getRawX() - mlastX;
                switch (dragDirection) {
                    case LEFT:
                        left(v, dx);
                        break;
                    case RIGHT:
                        right(v, dx);
                        break;
                    case CENTER:
                        center(v, dx, 0);
                        break;
                }
                // Edge drags apply the updated ori bounds here. A center drag has already laid the
                // view out and leaves the ori values untouched.
                if (CENTER != dragDirection) {
                    v.layout(oriLeft, oriTop, oriRight, oriBottom);
                }
                // Raw screen coordinates are stored on every move, so dx is the change since the
                // previous event even while the view itself moves.
                mlastX = (int) event.getRawX();
                mlastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Clears the zone until the next press chooses one.
                dragDirection = 0;
                break;
        }
    }


    private void left(View v, int dx) {
        oriLeft += dx;

        if (oriLeft < 0) {
            oriLeft = 0;
        }

        // Keeps the width at least minWidth by pulling the left edge back: right 500 and left 380
        // plus dx 50 gives 430, a width of 70, so left becomes 400.
        if (oriRight - oriLeft < minWidth) {
            oriLeft = oriRight - minWidth;
        }
    }


    private void right(View v, int dx) {
        oriRight += dx;

        if (oriRight > screenWidth) {
            oriRight = screenWidth;
        }

        if (oriRight - oriLeft < minWidth) {
            oriRight = oriLeft + minWidth;
        }

    }


    private void center(View v, int dx, int dy) {

        int left = v.getLeft() + dx;
        int top = v.getTop() + dy;
        int right = v.getRight() + dx;
        int bottom = v.getBottom() + dy;
        if (left < -offset) {
            left = -offset;
            right = left + v.getWidth();
        }

        if (right > screenWidth + offset) {
            right = screenWidth + offset;
            left = right - v.getWidth();
        }
        v.layout(left, top, right, bottom);
    }
}
