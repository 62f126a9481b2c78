/*
 * ListView adapter that shows a read-only list of tag names, one text row per tag, and recycles
 * row views through a ViewHolder. setData keeps the given list and refreshes the view; a null list
 * shows no rows.
 */
package com.elnorio.luyinji.activity.note.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.data.model.Tag;

import java.util.List;

public class NoteDetailTagAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;

    private List<Tag> mTags;

    public NoteDetailTagAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<Tag> tags) {
        // The caller's list reference is stored as given, and getCount and getView read it each
        // time they run.
        this.mTags = tags;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTags == null ? 0 : mTags.size();
    }

    @Override
    public Tag getItem(int position) {
        // Returns null past the end; getView reads entity.name without a check, so it relies on
        // positions below getCount.
        return mTags == null || mTags.size() <= position ? null :
                        mTags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Tag entity = getItem(position);
        ViewHolder vh;
        // A holder is created and stored in the tag only for a freshly inflated row; recycled rows
        // reuse it.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_note_detail_tag,
                    parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.tvTagContent.setText(entity.name);

        return convertView;
    }

    static class ViewHolder {

        private TextView tvTagContent;

        public ViewHolder(View v) {
            tvTagContent = v.findViewById(R.id.tv_tag_content);
        }
    }
}
