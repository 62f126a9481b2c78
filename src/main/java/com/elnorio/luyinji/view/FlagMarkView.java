/*
 * A numbered marker view that the user can drag sideways and delete, reporting both to an
 * IListener. After the first layout, a posted task records the view's x on screen and turns on
 * moving. From then on finalX holds the position, and onLayout reapplies it so later layout passes
 * keep the dragged place. setTouchable gates dragging, setIsEditable shows or hides the arrow and
 * delete icons, and offsetX shifts the marker by a given amount.
 */
package com.elnorio.luyinji.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnorio.luyinji.R;

public class FlagMarkView extends RelativeLayout {

    private static final String TAG = "FlagMarkView";

    public interface IListener{
        void onDeleteMark(FlagMarkView view);
        void onMoveMark(FlagMarkView view, int left);
    }

    private IListener mListener = null;
    private int mScreenWidth;
    private int markNum;

    private ImageView ivDelete;
    private ImageView ivMarkArrow;
    private TextView tvMarkNum;

    public FlagMarkView(Context context, int marknum, int screenWidth, IListener listener) {
        super(context);

        mListener = listener;
        mScreenWidth = screenWidth;
        markNum = marknum;

        initView(context);
    }

    private int mLastX;
    private int finalX = 0;
    /**
     * False until the posted task runs, so onLayout and offsetX leave the position alone before
     * finalX is known.
     */
    private boolean isMoveAble = false;
    private boolean isTouchable = false;

    public void setTouchable(boolean touchable){
        isTouchable = touchable;
    }

    public void setIsEditable(boolean isEdit){
        if(!isEdit){
            ivMarkArrow.setVisibility(GONE);
            ivDelete.setVisibility(GONE);
        }else {
            ivMarkArrow.setVisibility(VISIBLE);
            ivDelete.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if(!isMoveAble){
        }else {
            setX(finalX);
        }
    }

    private void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_edit_mark, this, true);
        ivDelete = view.findViewById(R.id.iv_delete);
        ivMarkArrow = view.findViewById(R.id.iv_mark_arrow);
        tvMarkNum = view.findViewById(R.id.tv_num);
        tvMarkNum.setText(String.valueOf(markNum));
        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.onDeleteMark(FlagMarkView.this);
                }
            }
        });


        // Posted so it runs after the view is laid out and getLocationOnScreen returns a real
        // position.
        post(new Runnable() {
            @Override
            public void run() {
                isMoveAble = true;

                int[] location = new int[2];
                getLocationOnScreen(location);
                finalX = location[0];
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();
        int x = (int) event.getX();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                mLastX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                if(!isTouchable){
                    break;
                }
                // x is relative to the view, and setX moves the view under the finger, so the
                // distance from the down point is the movement since the last event.
                int fix = x - mLastX;
                finalX += fix;
                finalX = finalX < 0 ? 0 : finalX;
                // Keeps the marker within the screen width: with a screen width of 1080 and a view
                // width of 80, finalX stays within 0 to 1000.
                finalX = finalX > mScreenWidth - getWidth() ? mScreenWidth - getWidth() : finalX;
                setX(finalX);
                break;
            case MotionEvent.ACTION_UP:
                // Reported even when dragging is off, so a tap passes the unchanged position.
                if(mListener != null){
                    mListener.onMoveMark(this, finalX);
                }
                break;
        }
        return true;
    }

    public void offsetX(int fix){
        if(isMoveAble){
            // The amount is subtracted, so a positive fix moves the marker left by that many
            // pixels.
            finalX -= fix;
            setX(finalX);
        }
    }
}
