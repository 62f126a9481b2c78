/*
 * Shows server-supplied service entries in a grid, loading each icon from its logo url with Glide
 * and each label from its title. It uses the same cell layout and the same holder-in-tag recycling
 * as the frequent-function grid. setFunctions swaps the backing list and asks the grid to redraw,
 * while MineFragment instead installs a new adapter on each server reply.
 */
package com.elnorio.luyinji.activity.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.net.output.PersonCenterBaseOutput;
import com.bumptech.glide.Glide;

import java.util.List;

public class MoreFunctionAdapter extends BaseAdapter {
    private Context mContext;
    private List<PersonCenterBaseOutput.PersonalService> mFunctions;

    public MoreFunctionAdapter(Context mContext, List<PersonCenterBaseOutput.PersonalService> mFunctions) {
        this.mContext = mContext;
        this.mFunctions = mFunctions;
    }

    /**
     * Stores the caller's list by reference, without copying it, so later changes to that list
     * appear on the next redraw.
     */
    public void setFunctions(List<PersonCenterBaseOutput.PersonalService> data) {
        mFunctions = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count follows whichever list is current, so it changes after setFunctions.
        return mFunctions.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold;
        if (convertView == null) {
            // Cells inflate the same item layout and ids as the frequent-function grid, so both
            // grids look alike.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mine_function_item, null, false);
            viewHold = new ViewHold();
            viewHold.ivFuncIcon = convertView.findViewById(R.id.iv_function_icon);
            viewHold.tvFuncName = convertView.findViewById(R.id.tv_function_name);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        // 界面获取数据
        PersonCenterBaseOutput.PersonalService moreFunction = mFunctions.get(position);
        // Glide is tied to the adapter's context, so the load follows that context's lifecycle.
        // Loading into a recycled ImageView replaces any earlier request still pending on it.
        Glide.with(mContext)
                .load(moreFunction.logo)
                .into(viewHold.ivFuncIcon);
        viewHold.tvFuncName.setText(moreFunction.title);
        return convertView;
    }

    /**
     * Caches the icon and label views of one inflated cell for reuse.
     */
    static class ViewHold {
        public ImageView ivFuncIcon;
        public TextView tvFuncName;
    }
}
