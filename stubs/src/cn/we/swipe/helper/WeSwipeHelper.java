package cn.we.swipe.helper;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the WeSwipe library's swipe helper: a row dragged left moves its on-screen view
 * with the finger (the flowing type) to uncover, at most, getSwipeWidth() pixels of the buttons
 * behind it; let go past half of that, it stays open, else it closes. Touching another row
 * closes the open one.
 */
public class WeSwipeHelper implements RecyclerView.OnItemTouchListener {
    public static final int SWIPE_ITEM_TYPE_FLOWING = 2;

    public int mSwipeItemType = SWIPE_ITEM_TYPE_FLOWING;

    private SwipeLayoutTypeCallBack open;
    private SwipeLayoutTypeCallBack touched;
    private float downX;
    private float startX;

    public interface SwipeLayoutTypeCallBack {
        float getSwipeWidth();

        View onScreenView();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            RecyclerView.ViewHolder holder = child == null ? null : rv.getChildViewHolder(child);
            touched = holder instanceof SwipeLayoutTypeCallBack ? (SwipeLayoutTypeCallBack) holder : null;
            if (open != null && open != touched) {
                open.onScreenView().setTranslationX(0);
                open = null;
            }
            downX = e.getX();
            startX = touched == null ? 0 : touched.onScreenView().getTranslationX();
            return false;
        }
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && touched != null
                && Math.abs(e.getX() - downX) > ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        float width = touched.getSwipeWidth();
        View view = touched.onScreenView();
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            view.setTranslationX(Math.max(-width, Math.min(0, startX + e.getX() - downX)));
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            boolean opened = view.getTranslationX() < -width / 2;
            view.setTranslationX(opened ? -width : 0);
            open = opened ? touched : null;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
