/*
 * Feeds an ExpandableListView with notes grouped under string headers, where groups and notes
 * arrive together through setData as parallel lists indexed by group position. Group rows show
 * only the header text. Child rows show a day, weekday and time taken from the creation or update
 * time, chosen by the type passed to setData, plus the title or content and a pinned marker. Each
 * child row's top, tag and delete controls forward the note id to the INoteFunc set with setFunc,
 * if any, and rows are recycled through view holders stored as view tags.
 */
package com.elnorio.luyinji.activity.main.note;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.data.model.Note;
import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class NoteExpandableListAdapter extends BaseExpandableListAdapter{
    private Context mContext;
    private LayoutInflater mInflater;
    private INoteFunc mNoteFunc;
    /**
     * 0 selects createTime for child dates; any other value selects updateTime.
     */
    private int mType=0;
    private List<String> mGroups=new ArrayList<>();
    /**
     * Entry i holds the notes under mGroups entry i, so this list needs at least as many entries
     * as mGroups.
     */
    private List<List<Note>> mNotes=new ArrayList<>();

    public NoteExpandableListAdapter(Context context){
        this.mContext=context;
        mInflater=LayoutInflater.from(mContext);
    }

    /**
     * Both lists are kept by reference and the list is redrawn; a null for either is counted as
     * empty by the count methods.
     */
    public void setData(int type,List<String> groups,List<List<Note>> notes){
        mType=type;
        mGroups=groups;
        mNotes=notes;
        notifyDataSetChanged();
    }

    public void setFunc(INoteFunc noteFunc){
        mNoteFunc=noteFunc;
    }

    @Override
    public int getGroupCount() {
        return mGroups==null?0:mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null list under a group counts as zero children, so a group can show a header with no
        // notes.
        return mNotes==null||mNotes.get(groupPosition)==null?0:mNotes.get(groupPosition).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        // Out-of-range positions or a null list yield an empty header instead of throwing; for
        // example, with two groups, position 2 returns "".
        return mGroups!=null&&mGroups.size()>groupPosition?mGroups.get(groupPosition):"";
    }

    @Override
    public Note getChild(int groupPosition, int childPosition) {
        // There are no bounds or null checks here, so positions must already be limited by
        // getGroupCount and getChildrenCount.
        return mNotes.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are bare positions, so they repeat across groups and shift when the data changes,
        // which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;
        String date = getGroup(groupPosition);
        // A row is inflated and given a new holder only when no recycled view is offered;
        // otherwise the holder saved in its tag is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_note_group, parent, false);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.tvDate.setText(date);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        ChildViewHolder childViewHolder = null;
        final Note note = getChild(groupPosition,childPosition);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_note_child, parent, false);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // The tag icon is hidden on every bind, whatever the note.
        childViewHolder.ivTag.setVisibility(View.GONE);
        // For example, a note created on the 3rd and updated on the 9th shows day 3 when mType is
        // 0 and day 9 when mType is 1.
        if(mType==0){
            childViewHolder.tvDay.setText(String.valueOf(DateUtil.getDay(note.createTime)));
            childViewHolder.tvWeekday.setText(DateUtil.getWeekday(note.createTime));
            childViewHolder.tvTime.setText(DateUtil.getDetailTime(note.createTime));
        }else{
            childViewHolder.tvDay.setText(String.valueOf(DateUtil.getDay(note.updateTime)));
            childViewHolder.tvWeekday.setText(DateUtil.getWeekday(note.updateTime));
            childViewHolder.tvTime.setText(DateUtil.getDetailTime(note.updateTime));
        }
        // A null or empty title falls back to the note content.
        String content = TextUtils.isEmpty(note.title)?note.content:note.title;
        childViewHolder.tvContent.setText(content);
        // The pinned note id is read from preferences on every bind, so a change in pinning shows
        // once the rows are redrawn.
        String topNoteId = LYJPreference.Instance().getString("top_note_id","");
        // noteId must be non-null here; the pinned note gets the pin icon and the unpin label, and
        // every other note gets the pin label.
        if(note.noteId.equals(topNoteId)){
            childViewHolder.ivTop.setVisibility(View.VISIBLE);
            childViewHolder.tvTop.setText(R.string.main_note_untop);
        }else{
            childViewHolder.ivTop.setVisibility(View.GONE);
            childViewHolder.tvTop.setText(R.string.main_note_top);
        }
        // Listeners are set again on every bind so that a recycled row acts on the note it now
        // shows, not the one it showed before.
        childViewHolder.llTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until setFunc has been given a handler, taps on the row controls do nothing.
                if(mNoteFunc==null){
                    return;
                }
                mNoteFunc.onTop(note.noteId);
            }
        });
        childViewHolder.llTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mNoteFunc==null){
                    return;
                }
                mNoteFunc.onTag(note.noteId);
            }
        });
        childViewHolder.llDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mNoteFunc==null){
                    return;
                }
                mNoteFunc.onDel(note.noteId);
            }
        });
        return convertView;
    }

    /**
     * is child view selectable
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list report clicks on child rows.
        return true;
    }

    /**
     * Holds the header TextView so recycled group rows skip the view lookup.
     */
    static class GroupViewHolder {
        private TextView tvDate;

        public GroupViewHolder(View itemView) {
            this.tvDate = itemView.findViewById(R.id.tv_note_date);
        }
    }

    /**
     * Holds each child row view, found once when the row is inflated; getChildView rebinds all of
     * them on every call.
     */
    static class ChildViewHolder {
        private ImageView ivTop;
        private ImageView ivTag;
        private TextView tvDay;
        private TextView tvWeekday;
        private TextView tvTime;
        private TextView tvContent;
        private LinearLayout llTop;
        private TextView tvTop;
        private LinearLayout llTag;
        private LinearLayout llDel;

        public ChildViewHolder(View itemView) {
            this.ivTop=itemView.findViewById(R.id.iv_top);
            this.ivTag=itemView.findViewById(R.id.iv_tag);
            this.tvDay=itemView.findViewById(R.id.tv_day);
            this.tvWeekday=itemView.findViewById(R.id.tv_weekday);
            this.tvTime=itemView.findViewById(R.id.tv_time);
            this.tvContent=itemView.findViewById(R.id.tv_content);
            this.llTop=itemView.findViewById(R.id.ll_func_top);
            this.tvTop=itemView.findViewById(R.id.tv_func_top);
            this.llTag=itemView.findViewById(R.id.ll_func_tag);
            this.llDel=itemView.findViewById(R.id.ll_func_del);
        }
    }

    /**
     * Callbacks for the three row actions, each receiving the id of the note in the tapped row.
     */
    public interface INoteFunc{
        void onTop(String noteId);
        void onTag(String noteId);
        void onDel(String noteId);
    }
}
