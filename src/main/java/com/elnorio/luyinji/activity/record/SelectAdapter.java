/*
 * Turns SelectDialog entities into rows of the item_select layout, each row showing the entity's
 * label instead of ArrayAdapter's default toString text.
 */
package com.elnorio.luyinji.activity.record;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elnorio.luyinji.R;

import java.util.List;

/**
 * One row per entity of SelectDialog, showing its label.
 */
class SelectAdapter extends ArrayAdapter<SelectDialog.ItemEntity> {

    SelectAdapter(Context context, List<SelectDialog.ItemEntity> entities) {
        super(context, R.layout.item_select, entities);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With only a layout id, ArrayAdapter treats the whole row layout as a TextView, so
        // item_select's root must be a TextView.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).label);
        return view;
    }
}
