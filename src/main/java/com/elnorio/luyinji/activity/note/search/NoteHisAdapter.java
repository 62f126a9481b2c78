/*
 * Binds a list of saved search-history entries to rows that show the entry text and a delete icon.
 * The owner gives the list through setData and a delete callback through setFunc. Tapping a row's
 * delete icon passes that row's text to the callback, and the adapter itself never changes the
 * list.
 */
package com.elnorio.luyinji.activity.note.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.data.model.NoteHis;

import java.util.List;

public class NoteHisAdapter extends BaseAdapter {

    /**
     * Callback for a row's delete icon; it receives the entry text, not the row position.
     */
    public interface IHisFunc {
        void onDel(String content);
    }

    private IHisFunc mFunc = null;

    public void setFunc(IHisFunc func) {
        mFunc = func;
    }


    private List<NoteHis> mNoteHis;
    private Context mContext;
    private LayoutInflater mInflater;

    public NoteHisAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }


    /**
     * Keeps the given list by reference and redraws, so later changes to that list show after the
     * next notify.
     */
    public void setData(List<NoteHis> noteHis) {
        mNoteHis = noteHis;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mNoteHis == null ? 0 : mNoteHis.size();
    }

    @Override
    public NoteHis getItem(int position) {
        // Returns null for positions at or past the end, and when no list has been set.
        return mNoteHis != null && mNoteHis.size() > position ? mNoteHis.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final NoteHis item = getItem(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_his, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvContent.setText(item.content);

        // A new listener is set on every bind because a recycled row would otherwise keep the
        // click target of the entry it showed before; the item is captured as final for this use.
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, taps on the delete icon do nothing.
                if (mFunc == null) {
                    return;
                }
                mFunc.onDel(item.content);
            }
        });

        return convertView;

    }

    /**
     * Caches the row's child views in the row's tag so recycled rows skip findViewById.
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
