/*
 * Adapts month groups and their notes to an ExpandableListView, drawing each note with its day,
 * weekday, time, title or content, and a select icon. The activity supplies the data through
 * setData and the tap callback through setSelect(INoteManage). A tap on the icon reports the note
 * id, toggles the adapter's own copy of the selection and redraws. setSelect(Set) replaces that
 * copy entirely; the activity uses it to clear the selection after a cancel.
 */
package com.elnorio.luyinji.activity.record.noteimport;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.data.model.Note;
import com.elnorio.luyinji.util.DateUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <p>关联草稿</p>
 */
class NoteImportRecordAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<String> mGroups = new ArrayList<>();
    private List<List<Note>> mNotes = new ArrayList<>();
    private INoteManage mNoteManage;
    /**
     * A separate copy of the selected ids. Only this set decides which icon a row shows.
     */
    private Set<String> mSelectIds=new HashSet<>();

    public NoteImportRecordAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setSelect(INoteManage select) {
        mNoteManage = select;
    }

    public void setData(List<String> groups, List<List<Note>> notes) {
        // Keeps the caller's list objects rather than copies, so the two lists must stay
        // index-aligned: the notes for group i sit at index i of notes.
        mGroups = groups;
        mNotes = notes;
        notifyDataSetChanged();
    }

    public void setSelect(Set<String> selIds){
        // Copies the ids instead of keeping the caller's set, so later changes to that set do not
        // show until this method is called again.
        mSelectIds.clear();
        mSelectIds.addAll(selIds);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null outer list or a null entry for the group counts as zero children.
        if (mNotes == null || mNotes.get(groupPosition) == null) {
            return 0;
        }
        return mNotes.get(groupPosition).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        // Returns an empty string instead of throwing when the list is null or the position is
        // past its end.
        if (mGroups == null || mGroups.size() <= groupPosition) return "";
        return mGroups.get(groupPosition);
    }

    @Override
    public Note getChild(int groupPosition, int childPosition) {
        return mNotes.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions. hasStableIds returns false, so the list does not rely on these
        // ids across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final String group = getGroup(groupPosition);
        // When the list recycles a view, the holder stored in its tag is reused, which avoids
        // repeated findViewById calls.
        GroupViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_note_group, parent, false);
            viewHolder = new GroupViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        viewHolder.tvDate.setText(group);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final Note note = getChild(groupPosition, childPosition);
        ChildViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_note_manage_child, parent, false);
            viewHolder = new ChildViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }
        // The icon is set in both branches because a recycled row may still show the previous
        // note's state.
        if (mSelectIds.contains(note.noteId)) {
            viewHolder.ivSelect.setImageResource(R.drawable.img_note_select);
        } else {
            viewHolder.ivSelect.setImageResource(R.drawable.img_note_unselect);
        }
        // A new listener is attached on each bind so that it captures this row's note, not the
        // note the recycled view showed before.
        viewHolder.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, a tap does nothing, and neither selection set changes.
                if (mNoteManage == null) {
                    return;
                }
                mNoteManage.onSelect(note.noteId);
                // Toggles the same id the activity just toggled, which keeps both sets equal, then
                // redraws so the icon flips.
                if (mSelectIds.contains(note.noteId)) {
                    mSelectIds.remove(note.noteId);
                } else {
                    mSelectIds.add(note.noteId);
                }
                notifyDataSetChanged();
            }
        });
        viewHolder.tvDay.setText(String.valueOf(DateUtil.getDay(note.createTime)));
        viewHolder.tvWeekday.setText(DateUtil.getWeekday(note.createTime));
        viewHolder.tvTime.setText(DateUtil.getDetailTime(note.createTime));
        // Falls back to the body text when the title is null or empty.
        String content = TextUtils.isEmpty(note.title) ? note.content : note.title;
        viewHolder.tvContent.setText(content);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    static class GroupViewHolder {
        private TextView tvDate;

        public GroupViewHolder(View convertView) {
            tvDate = convertView.findViewById(R.id.tv_note_date);
        }
    }

    static class ChildViewHolder {
        private ImageView ivSelect;
        private TextView tvDay;
        private TextView tvWeekday;
        private TextView tvTime;
        private TextView tvContent;

        public ChildViewHolder(View convertView) {
            ivSelect = convertView.findViewById(R.id.iv_status);
            tvDay = convertView.findViewById(R.id.tv_day);
            tvWeekday = convertView.findViewById(R.id.tv_weekday);
            tvTime = convertView.findViewById(R.id.tv_time);
            tvContent = convertView.findViewById(R.id.tv_content);
        }
    }

    public interface INoteManage {
        void onSelect(String noteId);
    }
}
