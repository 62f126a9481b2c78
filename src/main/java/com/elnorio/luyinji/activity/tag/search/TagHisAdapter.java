/*
 * Feeds a ListView with search-history entries, each row showing the entry's content text and a
 * delete icon. Data arrives whole through setData, which stores the list and redraws; getCount and
 * getItem treat a missing list as empty. Rows are recycled, with a ViewHolder caching the two
 * child views on the row's tag. Tapping the delete icon passes that row's content string to the
 * IHisFunc callback set through setFunc; the adapter itself never removes the entry.
 */
package com.elnorio.luyinji.activity.tag.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.data.model.TagHis;

import java.util.List;

public class TagHisAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    private Context mContext;
    private List<TagHis> mTagHis;

    /**
     * Callback through which the host learns which history entry the user asked to delete; it
     * receives the entry's text, not its position.
     */
    public interface IHisFunc{
        void onDel(String content);
    }

    private IHisFunc mFunc = null;

    public TagHisAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setFunc(IHisFunc func) {
        this.mFunc = func;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list appear after the
     * next notifyDataSetChanged.
     */
    public void setData(List<TagHis> hisContents) {
        this.mTagHis = hisContents;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTagHis == null ? 0 : mTagHis.size();
    }

    @Override
    public TagHis getItem(int position) {
        // Returns null when no list is set or the position is past the end, e.g. position 3 with 3
        // entries.
        return mTagHis != null && mTagHis.size() > position ?
                mTagHis.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagHis item = getItem(position);

        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder stored in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_his, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvContent.setText(item.content);
        // The listener is replaced on every bind so that a recycled row deletes the entry it shows
        // now, not the one it was first inflated for.
        viewHolder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting does nothing until setFunc has supplied a callback.
                if (mFunc == null) {
                    return;
                }
                mFunc.onDel(item.content);
            }
        });
        return convertView;
    }

    /**
     * Caches the view lookups so findViewById runs once per inflated row rather than on every
     * bind.
     */
    static class ViewHolder {
        private TextView tvContent;
        private ImageView ivDel;

        public ViewHolder(View view) {
            tvContent = view.findViewById(R.id.tv_content);
            ivDel = view.findViewById(R.id.iv_del);
        }
    }
}
