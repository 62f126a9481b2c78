/*
 * ListView adapter that lists tags and shows a check mark on each tag whose id is in the
 * selected-id set. setDataList replaces the tag list and the selection together, while
 * updateSelect replaces only the selection. Both copy the given ids into the adapter's own set, so
 * later changes to the caller's set are not seen until one of them is called again. Row views are
 * recycled through a ViewHolder.
 */
package com.elnorio.luyinji.activity.note.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.data.model.Tag;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NoteDetailChooseTagAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;

    private List<Tag> mTags;
    /**
     * Created once in the constructor and refilled with clear then addAll, never replaced, so it
     * is never null.
     */
    private Set<String> mTagIds;

    public NoteDetailChooseTagAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);

        mTagIds = new HashSet<>();
    }

    /**
     * tagids must be non-null, since addAll reads it; the tag list itself may be null and then
     * shows no rows.
     */
    public void setDataList(List<Tag> list, Set<String> tagids) {
        this.mTags = list;
        this.mTagIds.clear();
        this.mTagIds.addAll(tagids);
        this.notifyDataSetChanged();
    }

    public void updateSelect(Set<String> tagids) {
        this.mTagIds.clear();
        this.mTagIds.addAll(tagids);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTags == null ? 0 : mTags.size();
    }

    @Override
    public Tag getItem(int position) {
        // Returns null past the end; getView reads entity.name without a check, so it relies on
        // positions staying below getCount.
        return mTags == null || mTags.size() <= position ? null :
                        mTags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Tag entity = getItem(position);
        ViewHolder vh;
        // A fresh row is inflated and its holder stored in the view's tag; recycled rows fetch
        // that holder instead of looking up the children again.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_note_detail_choose_tag,
                    parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.tvContent.setText(entity.name);
        // Matching is by tagId: with the selection {"a"}, only the tag whose tagId is "a" gets the
        // check mark.
        if (mTagIds.contains(entity.tagId)) {
            vh.ivSelect.setVisibility(View.VISIBLE);
        } else {
            // Every branch sets the visibility, so a recycled row never keeps a check mark from
            // its previous tag.
            vh.ivSelect.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {

        private TextView tvContent;
        private ImageView ivSelect;

        public ViewHolder(View v) {
            tvContent = v.findViewById(R.id.tv_tag_content);
            ivSelect = v.findViewById(R.id.iv_select);
        }
    }
}
