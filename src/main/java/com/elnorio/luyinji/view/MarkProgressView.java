/*
 * An image view used as a draggable handle with a tap area at its top. In play state, a press on
 * its bottom eighth starts a horizontal drag that moves the view with setX and reports each new x
 * through onMoving, and onBottomClick brackets the press with true and false. A short tap inside
 * its top eighth reports onTopClick. Outside play state the view swaps its background and takes
 * all touches without acting on them.
 */
package com.elnorio.luyinji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.elnorio.luyinji.R;

public class MarkProgressView extends AppCompatImageView {
    private static final String TAG = "MarkProgressView";

    private int mLastX;
    private int mLastY;
    /**
     * Zone chosen on press: BOTTOM enables dragging and CENTER does not. It is only reset by the
     * next press.
     */
    private int mDirection = 0;
    private int mTargetX = 0;
    private boolean mIsPlayState = true;

    public interface IClickListener {
        void onTopClick();
        void onBottomClick(boolean isDown);
        void onMoving(int x);
    }

    private IClickListener mClickListener = null;


    private static final int TOP = 0x0016;

    private static final int BOTTOM = 0x0018;

    private static final int CENTER = 0x001a;

    public MarkProgressView(Context context) {
        super(context);
        initView(context, null);
    }

    public MarkProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MarkProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void setClickListener(IClickListener listener) {
        mClickListener = listener;
    }

    public void setTargetX(int targetX) {
        mTargetX = targetX;
    }

    public void setIsPlayState(boolean isPlay) {

        mIsPlayState = isPlay;

        if (mIsPlayState) {
            setBackgroundResource(R.drawable.img_play_control);
        } else {
            setBackgroundResource(R.drawable.img_play_current_mark);
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        post(new Runnable() {
            @Override
            public void run() {
                // Starting x for drags, in the parent as setX takes it; setTargetX overrides it.
                mTargetX = (int) getX();
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!mIsPlayState) {
            return true;
        }

        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        int height = getHeight();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastX = x;
                mLastY = y;
                // For a height of 400, a press with y above 350 falls in the bottom zone, and the
                // top tap zone on release is y below 50.
                if (y > height * 7 / 8) {
                    mDirection = BOTTOM;

                    if(mClickListener != null){
                        mClickListener.onBottomClick(true);
                    }
                } else {
                    mDirection = CENTER;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDirection == BOTTOM) {

                    // mLastX is not updated: x is relative to the view, which setX moves with the
                    // finger, so the distance from the press point is each step's movement.
                    int fix = x - mLastX;
                    mTargetX += fix;
                    setX(mTargetX);
                    if (mClickListener != null) {
                        mClickListener.onMoving(mTargetX);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:

                // Sent on every release, including releases that began outside the bottom zone.
                if(mClickListener != null && mIsPlayState){
                    mClickListener.onBottomClick(false);
                }
                // A top click needs the press and the release both in the top eighth, less than an
                // eighth of the height apart vertically.
                if (y < (height / 8) && mLastY < (height / 8) && Math.abs(y -mLastY ) < (height / 8)) {
                    if (mClickListener != null && mIsPlayState) {
                        mClickListener.onTopClick();
                    }
                }
                break;
        }
        return true;
    }
}
