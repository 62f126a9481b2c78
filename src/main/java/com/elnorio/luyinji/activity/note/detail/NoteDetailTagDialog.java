/*
 * Shows a full-screen dialog, anchored to the bottom, where the user ticks tags for one note and
 * can add new tags. setNoteId loads every tag through TagManager and fills the shared selection
 * set mTagIds with the note's stored tag IDs from NoteTagManager. List taps toggle IDs in that set
 * and refresh the adapter with it. Finish passes the set to the IChooseTag callback, and this
 * class writes no note-tag links itself. Typing a name and pressing Done inserts a tag and reloads
 * the list while keeping the pending ticks.
 */
package com.elnorio.luyinji.activity.note.detail;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.data.model.NoteTag;
import com.elnorio.luyinji.data.model.Tag;
import com.elnorio.luyinji.data.source.db.manager.NoteTagManager;
import com.elnorio.luyinji.data.source.db.manager.TagManager;
import com.elnorio.luyinji.util.DateUtil;
import com.elnorio.luyinji.util.SQLIdUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NoteDetailTagDialog {
    private Context mContext;
    private Dialog mDialog;

    /**
     * Every tag in display order; list row positions index straight into this list, so it must be
     * the same list the adapter was given.
     */
    private List<Tag> mAllTags;
    private String mNoteId;
    /**
     * The ticked tag IDs; the same set object goes to the adapter and to the callback, so it is
     * cleared and refilled, never replaced.
     */
    private Set<String> mTagIds;

    private TextView tvCancel;
    private TextView tvFinish;
    private EditText etTag;
    private TextView tvTagCnt;
    private ListView lvTag;

    private IChooseTag mChooseTag;
    private NoteDetailChooseTagAdapter mAdapter;

    public NoteDetailTagDialog(Context context) {
        mContext = context;
        initViews();
        // Created after initViews; this order works only because the listeners set up there read
        // the set later, on user input.
        mTagIds = new HashSet<>();

    }

    public void setChooseTag(IChooseTag chooseTag) {
        mChooseTag = chooseTag;
    }

    /**
     * 当文件ID为空时，显示所有标签且不选择任何标签
     */
    public void setNoteId(String noteId) {
        // Each call reloads from storage and drops any toggles made since the last load.
        mNoteId = noteId;
        getTags();
    }

    private void initViews() {
        mDialog = new Dialog(mContext, R.style.common_dialog_style);

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_note_detail_tag, null);
        mDialog.setContentView(contentView);

        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.pay_dialog_anim_style);

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        tvCancel = contentView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        tvFinish = contentView.findViewById(R.id.tv_finish);
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback set, Finish does nothing, and this handler never dismisses the
                // dialog either way.
                if (mChooseTag == null) {
                    return;
                }

                mChooseTag.onChooseTag(mTagIds);
            }
        });

        etTag = contentView.findViewById(R.id.et_tag);
        etTag.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the soft keyboard's Done action or a hardware Enter key; any other
                // action returns false so the editor handles it as usual.
                if (actionId != EditorInfo.IME_ACTION_DONE
                        && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                    return false;
                }

                // Blank or spaces-only input is consumed without creating a tag; the name saved
                // below is the raw text, not the trimmed one.
                if (TextUtils.isEmpty(etTag.getText().toString().trim())) {
                    return true;
                }
                Tag tag = new Tag();
                // A fresh ID from SQLIdUtil and one timestamp for both create and update time; the
                // new tag is not ticked automatically.
                tag.tagId = SQLIdUtil.getTagId();
                tag.name = etTag.getText().toString();
                tag.createTime = DateUtil.getCurDate();
                tag.updateTime = tag.createTime;
                TagManager.Instance().insertOrReplace(tag);
                // getTags resets mTagIds to the note's stored tags, so the toggles not yet
                // finished are put back.
                Set<String> chosen = new HashSet<>(mTagIds);
                getTags();
                mTagIds.clear();
                mTagIds.addAll(chosen);
                // getTags gave the adapter the note's stored selection, so it is refreshed again
                // once the pending ticks are put back.
                mAdapter.updateSelect(mTagIds);
                etTag.setText("");

                return true;
            }
        });

        tvTagCnt = contentView.findViewById(R.id.tv_tag_cnt);
        mAdapter = new NoteDetailChooseTagAdapter(mContext);
        lvTag = contentView.findViewById(R.id.lv_tag);
        lvTag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position picks the tag, e.g. tapping row 2 toggles
                // mAllTags.get(2).tagId: removed if present, otherwise added.
                Tag tag = mAllTags.get(position);
                if (mTagIds.contains(tag.tagId)) {
                    mTagIds.remove(tag.tagId);
                } else {
                    mTagIds.add(tag.tagId);
                }
                mAdapter.updateSelect(mTagIds);
            }
        });
        lvTag.setAdapter(mAdapter);
    }

    /**
     * Both branches set the count label, where a null tag list counts as 0, and hand the list and
     * selection to the adapter; with no note ID the selection stays empty.
     */
    private void getTags() {
        mAllTags = TagManager.Instance().getAllTags();
        mTagIds.clear();

        if (TextUtils.isEmpty(mNoteId)) { // 不设置文件，就没有选择标签
            tvTagCnt.setText(String.format(mContext.getString(R.string.note_detail_tag_all_cnt),
                    mAllTags == null ? 0 : mAllTags.size()));
            mAdapter.setDataList(mAllTags, mTagIds);
            return;
        }

        List<NoteTag> noteTags = NoteTagManager.Instance().getNoteTagByNoteId(mNoteId);
        // A null or empty result leaves nothing ticked.
        if (noteTags != null && noteTags.size() > 0) {
            for (NoteTag noteTag : noteTags) {
                mTagIds.add(noteTag.tagId);
            }
        }
        tvTagCnt.setText(String.format(mContext.getString(R.string.note_detail_tag_all_cnt),
                mAllTags == null ? 0 : mAllTags.size()));
        mAdapter.setDataList(mAllTags, mTagIds);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Receives the live selection set, not a copy.
     */
    public interface IChooseTag {
        public void onChooseTag(Set<String> tagIds);
    }
}
