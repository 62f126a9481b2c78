/*
 * Supplies the category label array to a ListView as one row per string, in array order, and
 * writes each label into the row layout's text view.
 */
package com.elnorio.luyinji.activity.mine.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnorio.luyinji.R;

public class HelpOptionAdapter extends BaseAdapter {
    private String[] options;
    private Context mContext;
    public HelpOptionAdapter(Context context,String[] options){
        this.mContext = context;
        this.options = options;
    }

    @Override
    public int getCount() {
        return options.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The row id equals its position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means no recycled row is available: inflate one and cache its text view in a
        // tag. Recycled rows reuse that holder and skip findViewById.
        if (view == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_help_option,viewGroup,false);
            holder.tvItem = view.findViewById(R.id.tv_function_name);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        // Recycled rows still get their own label, because the text is set on every call.
        holder.tvItem.setText(options[i]);
        return view;
    }

    static class ViewHolder{
        public TextView tvItem;
    }
}
