/*
 * Feeds an ExpandableListView with month headers and note rows, and gives each row a select icon
 * whose image shows whether that note's id is in the adapter's own selection set. The activity
 * pushes data in through setData and the full selection through setSelect(Set). A tap on a row's
 * icon first reports the id through the INoteManage callback, then toggles the local set and
 * redraws. Group and child ids are positions, so rows have no identity that survives a data
 * change.
 */
package com.elnorio.luyinji.activity.note.manage;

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
 * @Description 笔记管理列表adapter
 */
class NoteManageAdapter extends BaseExpandableListAdapter {

    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Parallel lists: mNotes.get(i) holds the notes shown under header mGroups.get(i). setData
     * stores the caller's lists by reference, without copying them.
     */
    private List<String> mGroups = new ArrayList<>();
    private List<List<Note>> mNotes = new ArrayList<>();

    /**
     * A private copy of the selection; setSelect(Set) copies the given ids into it, so later
     * changes to the caller's set show only after another setSelect call.
     */
    private Set<String> mSelctIds = new HashSet<>();
    private INoteManage mNoteManage;

    public NoteManageAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setSelect(INoteManage select) {
        mNoteManage = select;
    }

    public void setData(List<String> groups, List<List<Note>> notes) {
        mGroups = groups;
        mNotes = notes;
        notifyDataSetChanged();
    }

    public void setSelect(Set<String> ids) {
        mSelctIds.clear();
        mSelctIds.addAll(ids);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as a group with no rows.
        if(mNotes == null || mNotes.get(groupPosition) == null){
            return 0;
        }
        return mNotes.get(groupPosition).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        // An out-of-range position gives an empty header text instead of an exception.
        return mGroups != null && mGroups.size() > groupPosition ? mGroups.get(groupPosition) : "";
    }

    @Override
    public Note getChild(int groupPosition, int childPosition) {
        return mNotes.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so the list cannot match rows by id
        // across refreshes.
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
        String group = getGroup(groupPosition);
        GroupViewHolder holder = null;
        // Holder pattern: the holder is stored as the view's tag, so a recycled view skips its
        // findViewById lookups.
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.item_note_group, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (GroupViewHolder)convertView.getTag();
        }
        holder.tvDate.setText(group);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final Note note = getChild(groupPosition, childPosition);
        ChildViewHolder holder = null;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.item_note_manage_child, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ChildViewHolder)convertView.getTag();
        }
        if(mSelctIds.contains(note.noteId)){
            holder.ivSelect.setImageResource(R.drawable.img_note_select);
        }else {
            holder.ivSelect.setImageResource(R.drawable.img_note_unselect);
        }
        // A new listener is set on every bind because a recycled row may now show a different
        // note; the final note captured here is the one the row currently shows.
        holder.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback the tap does nothing, not even the local toggle, so the two
                // selection sets cannot drift apart.
                if(mNoteManage == null){
                    return;
                }
                mNoteManage.onSelect(note.noteId);
                // Example: tapping an unselected note adds its id to the activity's set through
                // onSelect and to this set here; a second tap removes it from both.
                if(mSelctIds.contains(note.noteId)){
                    mSelctIds.remove(note.noteId);
                }else {
                    mSelctIds.add(note.noteId);
                }
                notifyDataSetChanged();
            }
        });
        holder.tvDay.setText(String.valueOf(DateUtil.getDay(note.createTime)));
        holder.tvWeekday.setText(DateUtil.getWeekday(note.createTime));
        holder.tvTime.setText(DateUtil.getDetailTime(note.createTime));
        // The row shows the note's title when it is non-empty and its content otherwise.
        String content = TextUtils.isEmpty(note.title) ? note.content : note.title;
        holder.tvContent.setText(content);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class GroupViewHolder{
        private TextView tvDate;
        public GroupViewHolder(View convertView) {
            tvDate = convertView.findViewById(R.id.tv_note_date);
        }
    }

    static class ChildViewHolder{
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

    /**
     * Reports each tapped note id so the owner can toggle its own selection.
     */
    public interface INoteManage{
        void onSelect(String noteId);
    }
}
