package cn.we.swipe.helper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the WeSwipe library's entry point: attach puts a WeSwipeHelper on the list, which
 * lets each row whose ViewHolder implements WeSwipeHelper.SwipeLayoutTypeCallBack be swiped open.
 */
public class WeSwipe {
    /**
     * Bit 2 is set once the helper is attached.
     */
    public int mPrivateFlag;
    public WeSwipeHelper mSwipeHelper;

    public static WeSwipe attach(RecyclerView recyclerView) {
        WeSwipe weSwipe = new WeSwipe();
        weSwipe.mSwipeHelper = new WeSwipeHelper();
        recyclerView.addOnItemTouchListener(weSwipe.mSwipeHelper);
        weSwipe.mPrivateFlag |= 2;
        return weSwipe;
    }
}
