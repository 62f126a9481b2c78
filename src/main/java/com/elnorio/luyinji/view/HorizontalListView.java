/*
 * Shows every view of a ListAdapter side by side inside a horizontal scroller. An observer
 * registered on the adapter rebuilds the whole row on any change or invalidation.
 */
package com.elnorio.luyinji.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of an adapter's views that scrolls sideways; it is rebuilt whenever the data changes.
 */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout mItems;
    private ListAdapter mAdapter;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItems = new LinearLayout(context);
        // A HorizontalScrollView holds one child, so the item views go into this LinearLayout,
        // which is horizontal by default.
        addView(mItems);
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        // adapter must not be null, because it is dereferenced here and again in fill.
        mAdapter.registerDataSetObserver(mObserver);
        fill();
    }

    private void fill() {
        // Discards all views and asks the adapter for new ones with a null convertView, so no
        // views are reused; every data change costs one getView per item.
        mItems.removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            mItems.addView(mAdapter.getView(i, null, mItems));
        }
    }
}
