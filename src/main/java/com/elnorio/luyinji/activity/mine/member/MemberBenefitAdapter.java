/*
 * Shows one row per benefit, pairing the icon resource and the name found at the same index of two
 * parallel arrays. Rows are inflated from the shared function-item layout and reused through a
 * view holder kept in the view's tag.
 */
package com.elnorio.luyinji.activity.mine.member;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnorio.luyinji.R;

public class MemberBenefitAdapter extends BaseAdapter {

    private Context mContext;
    public String[] mBenefitNames;
    public int[] mIcons;

    public MemberBenefitAdapter(Context context, String[] benefitNames, int[] icons) {
        this.mContext = context;
        this.mBenefitNames = benefitNames;
        this.mIcons = icons;
    }

    @Override
    public int getCount() {
        // The count comes from the icon array alone, so the name array must be at least as long or
        // getView fails at the extra positions.
        return mIcons.length;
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
        ViewHold holder;
        // A null convertView means there is no recycled row. The holder is built once and stored
        // as the tag, so later binds skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.mine_function_item, null);
            holder = new ViewHold();
            holder.ivBenefitIcon = convertView.findViewById(R.id.iv_function_icon);
            holder.tvBenefitName = convertView.findViewById(R.id.tv_function_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        holder.ivBenefitIcon.setImageResource(mIcons[position]);
        holder.tvBenefitName.setText(mBenefitNames[position]);
        return convertView;
    }

    static class ViewHold {
        public ImageView ivBenefitIcon;
        public TextView tvBenefitName;
    }
}
