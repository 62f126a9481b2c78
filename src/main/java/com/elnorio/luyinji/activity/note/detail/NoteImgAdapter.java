/*
 * Feeds a list of local image file paths to a list view, one LYJImage per row. Row views are
 * reused through a ViewHolder kept in each view's tag. setData swaps in the new list reference and
 * triggers a redraw, and a null list counts as empty.
 */
package com.elnorio.luyinji.activity.note.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.view.LYJImage;
import com.facebook.common.util.UriUtil;

import java.util.List;

class NoteImgAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;

    private List<String> mImgUrls;

    public NoteImgAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<String> imgUrls) {
        mImgUrls = imgUrls;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mImgUrls == null ? 0 : mImgUrls.size();
    }

    @Override
    public String getItem(int position) {
        // Positions at or past the end give null instead of throwing.
        return (mImgUrls != null && mImgUrls.size() > position) ? mImgUrls.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String imgUrl = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_note_img, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.lyjiImg.setImageURI(UriUtil.parseUriOrNull("file://" + imgUrl));

        return convertView;
    }

    static class ViewHolder {
        private LYJImage lyjiImg;

        public ViewHolder(View itemView) {
            lyjiImg = itemView.findViewById(R.id.lyji_img);
        }
    }
}
