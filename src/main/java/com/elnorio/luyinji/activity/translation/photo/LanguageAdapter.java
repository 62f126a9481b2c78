/*
 * Backs the language list. Each row shows a name and a check icon, and the icon is visible only on
 * the row at mSelectPosition. The constructor derives the starting position from the incoming
 * name, and setSelectPosition moves it and redraws the list.
 */
package com.elnorio.luyinji.activity.translation.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnorio.luyinji.R;

import java.util.List;

/**
 * 语言适配器
 */
public class LanguageAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mLanguages;
    private String mSelectLanguage;
    private int mSelectPosition;

    public LanguageAdapter(Context context, List<String> languages, String selectLanguage) {
        this.mContext = context;
        this.mLanguages = languages;
        this.mSelectLanguage = selectLanguage;
        // The first row whose name equals selectLanguage becomes selected. With no match,
        // including a null name, mSelectPosition keeps its default 0, so the first row is checked.
        for (int i = 0; i < languages.size(); i++) {
            if (languages.get(i).equals(selectLanguage)) {
                mSelectPosition = i;
                break;
            }
        }
    }

    @Override
    public int getCount() {
        return mLanguages.size();
    }

    @Override
    public Object getItem(int position) {
        return mLanguages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh;
        // Rows are recycled. A new view is inflated only when none is offered, and its ViewHolder
        // is kept in the tag so that reuse skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_language, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.tvLanguageName.setText(mLanguages.get(position));
        if (position == mSelectPosition) {
            vh.ivSelectState.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space, so row text stays aligned. This branch also hides
            // an icon left over on a recycled row.
            vh.ivSelectState.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    public void setSelectPosition(int position) {
        mSelectPosition = position;
        // Redraws the visible rows so the check moves to the new position.
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        TextView tvLanguageName;
        ImageView ivSelectState;

        public ViewHolder(View rootView) {
            this.tvLanguageName = rootView.findViewById(R.id.tv_language_name);
            this.ivSelectState = rootView.findViewById(R.id.iv_select_state);
        }
    }
}
