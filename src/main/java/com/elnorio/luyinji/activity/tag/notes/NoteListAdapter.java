/*
 * Supplies the rows of a tag's note list. Each row shows the note's heading, its creation day,
 * weekday and time, and two swipe actions. setData keeps the caller's list rather than copying it,
 * so a caller that changes the list must call setData again to notify the ListView. Taps on the
 * actions are forwarded by note id to the INoteFunc set by the owner.
 */
package com.elnorio.luyinji.activity.tag.notes;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.data.model.Note;
import com.elnorio.luyinji.util.DateUtil;

import java.util.List;

public class NoteListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<Note> mNotes;
    private INoteFunc mNoteFunc;

    public NoteListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<Note> notes) {
        mNotes = notes;
        notifyDataSetChanged();
    }

    public void setNoteFunc(INoteFunc noteFunc) {
        mNoteFunc = noteFunc;
    }

    @Override
    public int getCount() {
        // Having no data yet counts as zero rows, so the ListView can be bound before setData is
        // called.
        return mNotes == null ? 0 : mNotes.size();
    }

    @Override
    public Note getItem(int position) {
        // An out-of-range position or missing data gives null instead of throwing.
        return mNotes == null || mNotes.size() <= position ? null : mNotes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across reloads.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Note note = getItem(position);
        ViewHolder viewHolder;
        // Rows are recycled: a row is inflated and its ViewHolder stored in the view's tag only
        // when no old view is offered.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_note, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // An untitled note falls back to its body, e.g. title "" with content "call back" shows
        // "call back".
        String title = TextUtils.isEmpty(note.title) ? note.content : note.title;
        viewHolder.tvContent.setText(title);

        viewHolder.tvDay.setText(String.valueOf(DateUtil.getDay(note.createTime)));
        viewHolder.tvWeekday.setText(DateUtil.getWeekday(note.createTime));
        viewHolder.tvTime.setText(DateUtil.getDetailTime(note.createTime));

        // Listeners are set on every bind, not only on inflation, because a recycled row must
        // capture the note it now shows rather than the one it was created for.
        viewHolder.llTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, taps on the action are ignored.
                if (mNoteFunc == null) {
                    return;
                }
                mNoteFunc.funcTag(note.noteId);
            }
        });
        viewHolder.llDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNoteFunc == null) {
                    return;
                }
                mNoteFunc.funcDel(note.noteId);
            }
        });
        return convertView;
    }

    /**
     * Implemented by the owning activity to handle the tag-removal and delete actions for a note
     * id.
     */
    interface INoteFunc {
        void funcTag(String noteId);

        void funcDel(String noteId);
    }

    static class ViewHolder {
        private TextView tvDay;
        private TextView tvWeekday;
        private TextView tvTime;
        private TextView tvContent;
        private LinearLayout llTag;
        private LinearLayout llDel;

        public ViewHolder(View view) {
            tvDay = view.findViewById(R.id.tv_day);
            tvWeekday = view.findViewById(R.id.tv_weekday);
            tvTime = view.findViewById(R.id.tv_time);
            tvContent = view.findViewById(R.id.tv_content);

            llTag = view.findViewById(R.id.ll_func_tag);
            llDel = view.findViewById(R.id.ll_func_del);

        }
    }

}
