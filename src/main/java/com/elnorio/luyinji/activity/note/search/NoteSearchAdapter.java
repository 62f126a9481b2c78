/*
 * Shows note search results as rows with the day, weekday and time of each note's creation and one
 * line of text. The activity passes its result list through setData and reads notes from that same
 * list on taps, so the positions match.
 */
package com.elnorio.luyinji.activity.note.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.data.model.Note;
import com.elnorio.luyinji.util.DateUtil;

import java.util.List;

public class NoteSearchAdapter extends BaseAdapter {

    private List<Note> mNotes;
    private Context mContext;
    private LayoutInflater mInflater;

    public NoteSearchAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }


    /**
     * Keeps the list by reference; the caller owns it and must call this again, or otherwise
     * notify, after changing it.
     */
    public void setData(List<Note> notes) {
        mNotes = notes;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mNotes == null ? 0 : mNotes.size();
    }

    @Override
    public Note getItem(int position) {
        // Returns null past the end or when no list has been set.
        return mNotes != null && mNotes.size() > position ? mNotes.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across new results.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final Note item = getItem(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_note_search, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // All three date texts come from the same createTime field through DateUtil.
        holder.tvDay.setText(String.valueOf(DateUtil.getDay(item.createTime)));
        holder.tvWeekday.setText(DateUtil.getWeekday(item.createTime));
        holder.tvTime.setText(DateUtil.getDetailTime(item.createTime));

        // Shows the title unless it is null or empty; for example, a note with title "" and
        // content "buy milk" shows "buy milk".
        String content = TextUtils.isEmpty(item.title) ? item.content : item.title;
        holder.tvContent.setText(content);

        return convertView;

    }

    static class ViewHolder {
        private TextView tvDay;
        private TextView tvWeekday;
        private TextView tvTime;
        private TextView tvContent;

        public ViewHolder(View view) {
            tvDay = view.findViewById(R.id.tv_day);
            tvWeekday = view.findViewById(R.id.tv_weekday);
            tvTime = view.findViewById(R.id.tv_time);
            tvContent = view.findViewById(R.id.tv_content);
        }
    }
}
