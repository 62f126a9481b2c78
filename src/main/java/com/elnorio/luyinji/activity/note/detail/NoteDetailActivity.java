/*
 * Shows one note and lets the user edit it, record speech into it and attach images, a document
 * and a link. With an "intent_note" id it opens in read mode and asks NoteDetailPresenter for the
 * note, its images and its tags; without one it builds a fresh Note in edit mode. mNote is the
 * shared model: text watchers, style buttons, dialog callbacks and activity results all change it,
 * the fresh methods copy it into the views, and saveNote hands it to the presenter. The flags
 * isRead and isRecord pick one of three layouts, which readOrEdit applies after each change.
 */
package com.elnorio.luyinji.activity.note.detail;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.base.BaseActivity;
import com.elnorio.luyinji.activity.mine.member.MemberActivity;
import com.elnorio.luyinji.activity.mine.setting.PassWordActivity;
import com.elnorio.luyinji.activity.note.img.NoteImgActivity;
import com.elnorio.luyinji.activity.note.write.NoteWriteActivity;
import com.elnorio.luyinji.data.model.Note;
import com.elnorio.luyinji.data.model.NoteImg;
import com.elnorio.luyinji.data.model.Tag;
import com.elnorio.luyinji.data.source.db.manager.NoteManager;
import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.sdk.baidu.BaiDuAsrClient;
import com.elnorio.luyinji.util.DateUtil;
import com.elnorio.luyinji.util.FileInfoUtils;
import com.elnorio.luyinji.util.FileUtil;
import com.elnorio.luyinji.util.PathUtil;
import com.elnorio.luyinji.util.PhotoUtil;
import com.elnorio.luyinji.util.SQLIdUtil;
import com.elnorio.luyinji.util.ToastUtil;
import com.elnorio.luyinji.util.media.AudioEditUtil;
import com.elnorio.luyinji.util.timer.ICountTimer;
import com.elnorio.luyinji.util.timer.RxCountTimer;
import com.elnorio.luyinji.view.ConfirmDialog;
import com.elnorio.luyinji.view.HorizontalListView;
import com.cokus.wavelibrary.utils.Pcm2Wav;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * View half of NoteDetailContract: the presenter answers the requests made here through onGetNote,
 * onGetTags, onGetImgs, onSaveNote and onDelNote, and each of these updates the screen.
 */
public class NoteDetailActivity extends BaseActivity implements NoteDetailContract.IView {

    @BindView(R.id.hsv_tag)
    HorizontalListView hsvTag;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_link_name)
    TextView tvLinkName;
    @BindView(R.id.tv_doc_size)
    TextView tvDocSize;
    @BindView(R.id.tv_doc_date)
    TextView tvDocDate;
    @BindView(R.id.tv_file_name)
    TextView tvFileName;
    @BindView(R.id.iv_doc_more)
    ImageView ivDocMore;
    @BindView(R.id.cl_content_doc)
    ConstraintLayout clContentDoc;
    @BindView(R.id.tv_record_duration)
    TextView tvRecordDuration;
    @BindView(R.id.tv_record_size)
    TextView tvRecordSize;
    @BindView(R.id.tv_record_date)
    TextView tvRecordDate;
    @BindView(R.id.iv_record_more)
    ImageView ivRecordMore;
    @BindView(R.id.cl_content_record)
    ConstraintLayout clContentRecord;
    @BindView(R.id.et_note_content)
    EditText etNoteContent;
    @BindView(R.id.iv_menu_font)
    ImageView ivMenuFont;
    @BindView(R.id.iv_menu_add)
    ImageView ivMenuAdd;
    @BindView(R.id.iv_menu_handwrite)
    ImageView ivMenuHandwrite;
    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    @BindView(R.id.iv_style_bold)
    ImageView ivStyleBold;
    @BindView(R.id.iv_style_italic)
    ImageView ivStyleItalic;
    @BindView(R.id.iv_style_line)
    ImageView ivStyleLine;
    @BindView(R.id.iv_style_bigger)
    ImageView ivStyleBigger;
    @BindView(R.id.v_font_div)
    View vFontDiv;
    @BindView(R.id.iv_color_black)
    ImageView ivColorBlack;
    @BindView(R.id.iv_color_gray)
    ImageView ivColorGray;
    @BindView(R.id.iv_color_red)
    ImageView ivColorRed;
    @BindView(R.id.iv_color_blue)
    ImageView ivColorBlue;
    @BindView(R.id.iv_color_brown)
    ImageView ivColorBrown;
    @BindView(R.id.iv_color_green)
    ImageView ivColorGreen;
    @BindView(R.id.iv_style_font)
    ImageView ivStyleFont;
    @BindView(R.id.iv_style_down)
    ImageView ivStyleDown;
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R.id.cl_style)
    ConstraintLayout clStyle;
    @BindView(R.id.lv_note_pics)
    ListView lvNotePics;
    @BindView(R.id.tv_record_finish)
    TextView tvRecordFinish;
    @BindView(R.id.iv_record_bg)
    ImageView ivRecordBg;
    @BindView(R.id.iv_record_start)
    ImageView ivRecordStart;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.cl_record)
    ConstraintLayout clRecord;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_note_edit)
    ImageView ivNoteEdit;
    @BindView(R.id.tv_note_cnt)
    TextView tvNoteCnt;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_link_url)
    TextView tvLinkUrl;
    @BindView(R.id.ll_note_detail)
    LinearLayout llNoteDetail;

    /**
     * Created in initData and released and nulled in onDestroy; every load, save, tag change and
     * delete goes through it.
     */
    private NoteDetailPresenter mPresenter = null;
    /**
     * Id of the note on screen, taken from the intent for an existing note or generated for a new
     * one, and handed to the tag and more dialogs in initViews.
     */
    private String mNoteId = "";
    /**
     * True only when no note id came in the intent; it decides whether initViews loads anything
     * from the presenter.
     */
    private boolean isNew = false;
    /**
     * Read mode disables both text fields and makes saveNote and the text watchers do nothing;
     * editing starts when iv_note_edit clears it.
     */
    private boolean isRead = true;
    /**
     * Set while the recording panel replaces the edit toolbar; readOrEdit looks at it only when
     * isRead is false.
     */
    private boolean isRecord = false;
    /**
     * Follows the speech engine: set by onReady, cleared by onExit and onError, and checked before
     * stopping on pause, on finish and on a second tap.
     */
    private boolean isRecording = false;
    /**
     * Working copy of the note; for an existing note it is replaced wholesale when onGetNote
     * delivers the stored one.
     */
    private Note mNote;
    private NoteDetailTagAdapter mTagAdapter = null;
    private NoteImgAdapter mImgAdapter = null;
    /**
     * Backing list for the tag strip, cleared and refilled on each onGetTags.
     */
    private List<Tag> mTags = new ArrayList<>();
    /**
     * Target file for the camera shot, read back in onActivityResult once request 1002 returns OK.
     */
    private String mCurPhoto = "";
    /**
     * PCM file of the current take; saveRecord converts it to WAV.
     */
    private String mCurRecord = "";
    /**
     * Destination of the last document copy made for request 1007.
     */
    private String mCurDoc = "";
    /**
     * Image paths in display order; passed to the image editor, replaced by its result and turned
     * into NoteImg rows by saveNote.
     */
    private ArrayList<String> mImgUrls = new ArrayList<>();
    /**
     * Audio bytes reported in the current take; reset to 0 when a take starts and turned into the
     * mm:ss display by the timer.
     */
    private int mByteSum = 0;
    /**
     * Created lazily in startTimer and dropped by stopCounter, so each take gets a fresh instance.
     */
    private RxCountTimer mTimer = null;

    /**
     * The dialogs are built once in initViews and dismissed and nulled in onDestroy.
     */
    private NoteDetailAddFileDialog mAddFileDialog = null;
    private NoteDetailAddLinkDialog mAddLinkDialog = null;
    private NoteDetailTagDialog mChooseTagDialog = null;
    private NoteDetailMoreDialog mMoreDialog = null;
    private NoteDocFuncDialog mDocDialog = null;
    private ConfirmDialog mConfirmDialog = null;

    /**
     * Speech engine callbacks. The start button is disabled on each tap and only these callbacks
     * enable it again, so a second tap cannot land before the engine has answered.
     */
    private BaiDuAsrClient.IEventListener mEventListener = new BaiDuAsrClient.IEventListener() {
        @Override
        public void onExit() {
            isRecording = false;
            ivRecordStart.setEnabled(true);
            ivRecordStart.setImageResource(R.drawable.img_play_translate);
        }

        @Override
        public void onReady() {
            isRecording = true;
            ivRecordStart.setEnabled(true);
            ivRecordStart.setImageResource(R.drawable.img_stop_play_small);
        }

        @Override
        public void onTranslateLength(int len) {
            // Running total; the timer reads it on every tick, so the clock follows how much audio
            // arrived rather than wall time.
            mByteSum += len;
        }

        @Override
        public void onFinalResult(String result) {

        }

        @Override
        public void onError(String msg) {
           // Unlike the other callbacks, the error path posts its view changes and toast through
           // runOnUiThread.
           runOnUiThread(new Runnable() {
               @Override
               public void run() {
                   isRecording = false;
                   ivRecordStart.setEnabled(true);
                   ivRecordStart.setImageResource(R.drawable.img_play_translate);
                   ToastUtil.showToast(msg);
               }
           });

        }
    };

    /**
     * Shared by two prompts, told apart by the type set before show: 0 is the unsaved-edits prompt
     * from iv_back, 1 the delete prompt from the more menu.
     */
    private ConfirmDialog.IConfirm mConfirm = new ConfirmDialog.IConfirm() {
        @Override
        public void onConfirm(int type) {
            if (type == 0) {
                saveNote();
                finish();
            } else if (type == 1) {
                // The screen closes only when the presenter reports back through onDelNote.
                mPresenter.delNote(mNoteId);
            }
        }
    };

    /**
     * Actions on an attachment card; the type matches the argument of mDocDialog.show, 0 for the
     * recording card and 1 for the document card.
     */
    private NoteDocFuncDialog.IDocFunc mDocFunc = new NoteDocFuncDialog.IDocFunc() {
        @Override
        public void onExport() {
            ToastUtil.showToast(R.string.note_detail_file_export_success);
        }

        @Override
        public void onDel(int type) {
            // Only the in-memory path is cleared; no file is removed and nothing is stored here,
            // and freshContent then hides the card.
            if (type == 0) {
                mNote.recordPath = "";
            } else {
                mNote.filePath = "";
            }

            ToastUtil.showToast(R.string.del_success);
            freshContent();
        }
    };

    private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tapped row index becomes the start position in the image editor.
            jump2PicEdit(position);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind needs the inflated layout, and initData must run before initViews
        // because initViews uses mPresenter and mNoteId.
        setContentView(R.layout.activity_note_detail);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    private void initData() {
        // A non-empty "intent_note" extra means an existing note to open for reading; anything
        // else starts a new note in edit mode.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("intent_note"))) {
            isNew = false;
            isRead = true;
            isRecord = false;
            mNoteId = getIntent().getStringExtra("intent_note");
        } else {
            isNew = true;
            isRead = false;
            isRecord = false;
            // A new note gets its id here, so the tag and more dialogs can already refer to it
            // before the first save.
            mNoteId = SQLIdUtil.getNoteId();
            mNote = new Note();
            mNote.noteId = mNoteId;
            mNote.pwdEnable = 0;
            // Font 1 is the middle size, 14sp in freshStyle, and colour 0 is the first swatch.
            mNote.styleFont = 1;
            mNote.styleBold = 0;
            mNote.styleItalic = 0;
            mNote.styleLine = 0;
            mNote.styleColor = 0;
            // Creation and update times start equal for a new note.
            mNote.createTime = DateUtil.getCurDate();
            mNote.updateTime = mNote.createTime;
        }

        mPresenter = new NoteDetailPresenter(this);
    }

    private void initViews() {
        // Adapters and dialogs are built once here; dialog results come back through the listener
        // fields of this class.
        mTagAdapter = new NoteDetailTagAdapter(this);
        hsvTag.setAdapter(mTagAdapter);
        mImgAdapter = new NoteImgAdapter(this);
        lvNotePics.setAdapter(mImgAdapter);
        lvNotePics.setOnItemClickListener(mItemClick);
        etTitle.addTextChangedListener(mTitleWatcher);
        etNoteContent.addTextChangedListener(mContentWatcher);
        mAddFileDialog = new NoteDetailAddFileDialog(this);
        mAddFileDialog.setFunc(mAddFileFunc);
        mAddLinkDialog = new NoteDetailAddLinkDialog(this);
        mAddLinkDialog.setAddLink(mAddLinkFunc);
        mChooseTagDialog = new NoteDetailTagDialog(this);
        mChooseTagDialog.setChooseTag(mChooseTag);
        mChooseTagDialog.setNoteId(mNoteId);
        mMoreDialog = new NoteDetailMoreDialog(this, mNoteId);
        mMoreDialog.setNoteMore(mNoteMore);
        mDocDialog = new NoteDocFuncDialog(this);
        mDocDialog.setDocFunc(mDocFunc);
        mConfirmDialog = new ConfirmDialog(this);
        mConfirmDialog.setIConfirm(mConfirm);
        // A new note has nothing stored yet, so only existing notes are fetched; the answers
        // arrive at onGetNote and onGetImgs.
        if (!isNew) {
            mPresenter.getNote(mNoteId);
            mPresenter.getImgs(mNoteId);
        }
    }

    @Override
    protected void onResume() {
        // The screen is redrawn from mNote on every resume, which also covers coming back from the
        // password, image, handwriting and picker screens.
        super.onResume();
        requestStorage();
        readOrEdit();
        freshContent();
        freshCnt();
        freshStyle();
        // Registered here and unregistered in onPause, so engine events reach this screen only
        // while it is in the foreground.
        BaiDuAsrClient.getInstance().registerListener(mEventListener);
    }

    /**
     * Starts the on-screen recording clock; the click handler calls stopCounter first, so a new
     * timer with a fresh callback is built for each take.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new RxCountTimer(new ICountTimer() {
                @Override
                public void onTick(long localMillis) {
                    // mByteSum counts the audio bytes the engine has reported in this take, and the
                    // display is built from that rather than from elapsed ticks. For example,
                    // 125000 ms shows as "02:05".
                    int duration = AudioEditUtil.getTimeByBytes(mByteSum);
                    StringBuilder time = new StringBuilder();
                    time.append(String.format("%02d", duration / 1000 / 60));
                    time.append(":");
                    time.append(String.format("%02d", duration / 1000 % 60));
                    tvRecordTime.setText(time.toString());
                }

                @Override
                public void onFinish() {

                }
            });
        }

        // Integer.MAX_VALUE ms is about 24.8 days, so the countdown acts as an open-ended
        // one-second ticker until stopCounter ends it.
        mTimer.countDownMillis(Integer.MAX_VALUE, 1000);
    }

    /**
     * Actions of the more menu, which is shown only in read mode.
     */
    NoteDetailMoreDialog.INoteMore mNoteMore = new NoteDetailMoreDialog.INoteMore() {
        @Override
        public void notePwd() {
            String pwd = LYJPreference.Instance().getString("note_password", "");
            // Toggles between 0 and 1; any other stored value becomes 0.
            mNote.pwdEnable = mNote.pwdEnable == 0 ? 1 : 0;
            // stored at once: read mode, the only place for this toggle, saves nothing else
            NoteManager.Instance().insertOrReplce(mNote);
            // With no note password stored yet, the user is sent to set one; the toggle has
            // already been written either way.
            if (TextUtils.isEmpty(pwd)) {
                jump2PwdSetting();
            }
        }

        @Override
        public void tagAdd() {
            chooseTag();
        }

        @Override
        public void noteDel() {
            // Type 1 makes mConfirm delete the note on confirm.
            mConfirmDialog.setType(1);
            mConfirmDialog.setContent(getString(R.string.note_del_title), getString(R.string.note_del_content));
            mConfirmDialog.setConfirm(getString(R.string.confirm));
            mConfirmDialog.show();
        }
    };

    /**
     * Counts the characters of the content; a null or empty content shows 0.
     */
    private void freshCnt() {
        int cnt = TextUtils.isEmpty(mNote.content) ? 0 : mNote.content.length();
        tvNoteCnt.setText(String.format(getString(R.string.note_detail_cnt), cnt));
    }

    /**
     * Copies mNote into the views. Setting the two edit fields fires the text watchers, which in
     * edit mode write the same text straight back into mNote.
     */
    private void freshContent() {
        tvTitle.setText(mNote.title);
        etTitle.setText(mNote.title);
        etNoteContent.setText(mNote.content);

        // An attachment card is shown only while its path is non-empty, so clearing a path hides
        // the card on the next call.
        if (TextUtils.isEmpty(mNote.recordPath)) {
            clContentRecord.setVisibility(View.GONE);
        } else {
            clContentRecord.setVisibility(View.VISIBLE);
            // 44 is the WAV header length
            int duration = AudioEditUtil.getTimeByBytes(FileUtil.getFileLength(mNote.recordPath) - 44);
            // getTimeByBytes yields milliseconds, so dividing by 1000 gives the seconds passed to
            // the formatter.
            tvRecordDuration.setText(DateUtil.getDateFromSecond(duration / 1000));
            tvRecordSize.setText(FileUtil.getFileSize(mNote.recordPath));
            tvRecordDate.setText(FileUtil.getLstModifyTime(mNote.recordPath));
        }

        if (TextUtils.isEmpty(mNote.filePath)) {
            clContentDoc.setVisibility(View.GONE);
        } else {
            clContentDoc.setVisibility(View.VISIBLE);
            // The card shows the name, size and modification time of the copy kept in the note
            // folder, not of the picked source file.
            tvFileName.setText(FileUtil.getFileName(mNote.filePath));
            tvDocSize.setText(FileUtil.getFileSize(mNote.filePath));
            tvDocDate.setText(FileUtil.getLstModifyTime(mNote.filePath));
        }

        if (TextUtils.isEmpty(mNote.linkName)) {
            tvLinkName.setVisibility(View.GONE);
        } else {
            tvLinkName.setVisibility(View.VISIBLE);
            tvLinkName.setText(mNote.linkName);
            //添加下划线
            tvLinkName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }

        if (TextUtils.isEmpty(mNote.linkUrl)) {
            tvLinkUrl.setVisibility(View.GONE);
        } else {
            tvLinkUrl.setVisibility(View.VISIBLE);
            tvLinkUrl.setText(mNote.linkUrl);
        }

        freshCnt();
    }

    /**
     * Applies the layout for the current flags: read mode, the recording panel (isRecord while
     * editing) or plain editing. The style panel always starts hidden, and tags are requested
     * again on every call.
     */
    private void readOrEdit() {
        mPresenter.getTags(mNoteId);
        // Read mode shows the title text and the share, more and edit buttons, and disables both
        // fields.
        if (isRead) {
            clRecord.setVisibility(View.GONE);
            ivBack.setVisibility(View.VISIBLE);
            llRecord.setVisibility(View.GONE);
            tvSave.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            ivShare.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.VISIBLE);
            etTitle.setEnabled(false);
            ivTag.setVisibility(View.GONE);
            etNoteContent.setEnabled(false);
            ivNoteEdit.setVisibility(View.VISIBLE);
            tvNoteCnt.setVisibility(View.GONE);
            llMenu.setVisibility(View.GONE);
            ivStyleDown.setVisibility(View.GONE);
            clStyle.setVisibility(View.GONE);
        } else {
            // In the recording panel the back, save, share and more buttons are hidden, so
            // tv_record_finish is the way out of this state.
            if (isRecord) {
                clRecord.setVisibility(View.VISIBLE);
                ivBack.setVisibility(View.GONE);
                llRecord.setVisibility(View.GONE);
                tvSave.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
                ivShare.setVisibility(View.GONE);
                ivMore.setVisibility(View.GONE);
            } else {
                clRecord.setVisibility(View.GONE);
                ivBack.setVisibility(View.VISIBLE);
                llRecord.setVisibility(View.VISIBLE);
                tvSave.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.GONE);
                ivShare.setVisibility(View.GONE);
                ivMore.setVisibility(View.GONE);
            }

            // Both edit states keep the fields editable and the toolbar visible.
            etTitle.setEnabled(true);
            ivTag.setVisibility(View.VISIBLE);
            etNoteContent.setEnabled(true);
            ivNoteEdit.setVisibility(View.GONE);
            tvNoteCnt.setVisibility(View.VISIBLE);
            llMenu.setVisibility(View.VISIBLE);
            ivStyleDown.setVisibility(View.GONE);
            clStyle.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the style numbers of mNote to the content field and the toolbar icons. Example:
     * styleFont 2, styleBold 1, styleItalic 0 gives 16sp bold monospace text with only the bold
     * icon selected.
     */
    private void freshStyle() {
        // Any styleFont other than 0 or 1 gets the largest size.
        if (mNote.styleFont == 0) {
            etNoteContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else if (mNote.styleFont == 1) {
            etNoteContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            etNoteContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }

        // Bold and italic combine into one of four Typeface styles, always on the monospace
        // family.
        if (mNote.styleBold == 0) {
            ivStyleBold.setImageResource(R.drawable.note_style_bold);
            if (mNote.styleItalic == 0) {
                ivStyleItalic.setImageResource(R.drawable.note_style_italic);
                etNoteContent.setTypeface(Typeface.MONOSPACE, Typeface.NORMAL);
            } else {
                ivStyleItalic.setImageResource(R.drawable.note_style_italic_selected);
                etNoteContent.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
            }

        } else {
            ivStyleBold.setImageResource(R.drawable.note_style_bold_selected);
            if (mNote.styleItalic == 0) {
                ivStyleItalic.setImageResource(R.drawable.note_style_italic);
                etNoteContent.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
            } else {
                ivStyleItalic.setImageResource(R.drawable.note_style_italic_selected);
                etNoteContent.setTypeface(Typeface.MONOSPACE, Typeface.BOLD_ITALIC);
            }
        }

        if (mNote.styleLine == 1) {
            ivStyleLine.setImageResource(R.drawable.note_style_line_selected);
            etNoteContent.setPaintFlags(etNoteContent.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            ivStyleLine.setImageResource(R.drawable.note_style_line);
            // Writing 0 replaces the whole flag set, which removes the underline added in the
            // other branch.
            etNoteContent.setPaintFlags(0);
        }

        // Every swatch is reset first so that only the chosen one shows as selected; a styleColor
        // outside 0 to 5 leaves all of them unselected and the text colour as it was.
        ivColorBlack.setImageResource(R.drawable.note_color_black);
        ivColorGray.setImageResource(R.drawable.note_color_gray);
        ivColorRed.setImageResource(R.drawable.note_color_red);
        ivColorBlue.setImageResource(R.drawable.note_color_blue);
        ivColorBrown.setImageResource(R.drawable.note_color_brown);
        ivColorGreen.setImageResource(R.drawable.note_color_green);

        switch (mNote.styleColor) {
            case 0:
                ivColorBlack.setImageResource(R.drawable.note_color_black_selected);
                etNoteContent.setTextColor(Color.parseColor("#2B3354"));
                break;
            case 1:
                ivColorGray.setImageResource(R.drawable.note_color_gray_selected);
                etNoteContent.setTextColor(Color.parseColor("#9F9F9F"));
                break;
            case 2:
                ivColorRed.setImageResource(R.drawable.note_color_red_selected);
                etNoteContent.setTextColor(Color.parseColor("#D44948"));
                break;
            case 3:
                ivColorBlue.setImageResource(R.drawable.note_color_blue_selected);
                etNoteContent.setTextColor(Color.parseColor("#3451CA"));
                break;
            case 4:
                ivColorBrown.setImageResource(R.drawable.note_color_brown_selected);
                etNoteContent.setTextColor(Color.parseColor("#DE864F"));
                break;
            case 5:
                ivColorGreen.setImageResource(R.drawable.note_color_green_selected);
                etNoteContent.setTextColor(Color.parseColor("#6BB767"));
                break;
            default:
                break;
        }
    }

    NoteDetailTagDialog.IChooseTag mChooseTag = new NoteDetailTagDialog.IChooseTag() {
        @Override
        public void onChooseTag(Set<String> tagIds) {
            // The choice is saved and the tags are then requested again, so onGetTags redraws the
            // strip with the new set.
            mChooseTagDialog.dismiss();
            mPresenter.saveTags(mNoteId, tagIds);
            mPresenter.getTags(mNoteId);
        }
    };


    NoteDetailAddLinkDialog.IAddLink mAddLinkFunc = new NoteDetailAddLinkDialog.IAddLink() {
        @Override
        public void addLink(String url, String name) {
            // Empty values are accepted as well; an empty name or url just hides that line.
            mAddLinkDialog.dismiss();
            noteAddLink(url, name);
        }
    };

    NoteDetailAddFileDialog.IAddFileFunc mAddFileFunc = new NoteDetailAddFileDialog.IAddFileFunc() {
        @Override
        public void onCapture() {
            // Without camera permission the dialog stays open and only the permission request
            // runs; the user has to tap again after granting.
            if (!checkCamera()) {
                requestCamera();
                return;
            }

            mAddFileDialog.dismiss();
            // Photos are named by the current time in milliseconds under the note image folder.
            mCurPhoto = PathUtil.getNoteImgPath() + "/" + DateUtil.getCurMillis() + ".png";
            jump2Photo(1, mCurPhoto);
        }

        @Override
        public void onAlbumn() {
            mAddFileDialog.dismiss();
            // The album result is stored under a name chosen in handleImage, so this value is used
            // only by the capture path.
            mCurPhoto = PathUtil.getNoteImgPath() + "/" + DateUtil.getCurMillis() + ".png";
            jump2Photo(2, mCurPhoto);
        }

        @Override
        public void onLink() {
            mAddFileDialog.dismiss();
            showAddLink();
        }

        @Override
        public void onDoc() {
            mAddFileDialog.dismiss();
            chooseDoc();
        }
    };

    @OnClick({R.id.tv_link_url, R.id.iv_record_more,
            R.id.iv_doc_more, R.id.iv_tag, R.id.iv_more,R.id.iv_share, R.id.tv_save, R.id.iv_back,
            R.id.iv_menu_handwrite, R.id.iv_menu_add, R.id.iv_menu_font, R.id.iv_style_bold, R.id.iv_style_italic,
            R.id.iv_style_line, R.id.iv_style_bigger, R.id.iv_color_black, R.id.iv_color_gray, R.id.iv_color_red,
            R.id.iv_color_blue, R.id.iv_color_brown, R.id.iv_color_green, R.id.iv_style_font, R.id.iv_style_down,
            R.id.tv_record_finish, R.id.ll_record, R.id.iv_record_start, R.id.iv_note_edit,R.id.cl_content_doc,
            R.id.cl_content_record})
    public void onViewClicked(View view) {
        // One handler for every bound view; each case changes mNote or the mode flags and then
        // redraws the affected part.
        switch (view.getId()) {
            case R.id.cl_content_doc:
                openFile(1);
                break;
            case R.id.cl_content_record:
                openFile(0);
                break;
            case R.id.iv_back:
                // In read mode back closes directly; in edit mode the type 0 prompt offers to save
                // first.
                if (isRead) {
                    finish();
                } else {
                    mConfirmDialog.setType(0);
                    mConfirmDialog.setContent(getString(R.string.note_detail_back_confirm), getString(R.string.note_detail_back_tip));
                    mConfirmDialog.setConfirm(getString(R.string.save));
                    mConfirmDialog.show();
                }

                break;
            case R.id.iv_share:
                shareNote();
                break;
            case R.id.ll_record:
                // Entering the recording panel does not start recording; iv_record_start does.
                isRecord = true;
                readOrEdit();
                break;
            case R.id.iv_more:
                showMore();
                break;
            case R.id.iv_doc_more:
                mDocDialog.show(1);
                break;
            case R.id.iv_record_more:
                mDocDialog.show(0);
                break;
            case R.id.iv_record_start:
                // Nothing happens unless requestAudio returns true.
                if(requestAudio()) {
                    if (isRecording) {
                        // A running take is stopped; isRecording is cleared later by onExit, not
                        // here.
                        BaiDuAsrClient.getInstance().stop();
                        ivRecordStart.setImageResource(R.drawable.img_play_translate);
                    } else {
                        // each take counts its own time
                        mByteSum = 0;
                        stopCounter();
                        startTimer();
                        // Each take gets a new PCM file named by the current time, which the
                        // engine writes to.
                        mCurRecord = PathUtil.getNoteRecordPath() + "/" + DateUtil.getCurMillis() + ".pcm";
                        BaiDuAsrClient.getInstance().start(mCurRecord);
                        ivRecordStart.setImageResource(R.drawable.img_stop_play_small);
                    }
                    // Disabled until the engine answers through mEventListener, which enables it
                    // again.
                    ivRecordStart.setEnabled(false);
                }

                break;
            case R.id.tv_record_finish:
                // Leaving the panel converts the take first, then redraws so the new recording
                // card appears.
                isRecord = false;
                saveRecord();
                readOrEdit();
                freshContent();
                break;
            case R.id.iv_tag:
                chooseTag();
                break;
            case R.id.iv_note_edit:
                // Only the flag changes; the fields already hold the text of mNote.
                isRead = false;
                readOrEdit();
                break;
            case R.id.tv_link_url:

                break;
            case R.id.tv_save:
                saveNote();
                break;
            case R.id.iv_menu_handwrite:
                jump2Handwrite();
                break;
            case R.id.iv_menu_add:
                showMenuAdd();
                break;
            case R.id.iv_menu_font:
                showStyle();
                break;
            case R.id.iv_style_bold:
                // Toggles between 0 and 1; the change reaches storage only through saveNote.
                mNote.styleBold = mNote.styleBold == 1 ? 0 : 1;
                freshStyle();
                break;
            case R.id.iv_style_italic:
                mNote.styleItalic = mNote.styleItalic == 1 ? 0 : 1;
                freshStyle();
                break;
            case R.id.iv_style_line:
                mNote.styleLine = mNote.styleLine == 1 ? 0 : 1;
                freshStyle();
                break;
            case R.id.iv_style_bigger:
                // cycles through the three font sizes
                mNote.styleFont = mNote.styleFont >= 2 ? 0 : mNote.styleFont + 1;
                freshStyle();
                break;
            case R.id.iv_color_black:
                // Colour numbers match the swatch cases in freshStyle, 0 through 5.
                mNote.styleColor = 0;
                freshStyle();
                break;
            case R.id.iv_color_gray:
                mNote.styleColor = 1;
                freshStyle();
                break;
            case R.id.iv_color_red:
                mNote.styleColor = 2;
                freshStyle();
                break;
            case R.id.iv_color_blue:
                mNote.styleColor = 3;
                freshStyle();
                break;
            case R.id.iv_color_brown:
                mNote.styleColor = 4;
                freshStyle();
                break;
            case R.id.iv_color_green:
                mNote.styleColor = 5;
                freshStyle();
                break;
            case R.id.iv_style_font:
            // Both the font button and the collapse arrow close the style panel and bring the
            // toolbar back.
            case R.id.iv_style_down:
                hideStyle();
                break;
            default:
                break;
        }
    }

    private void jump2PwdSetting() {
        Intent intent = new Intent(this, PassWordActivity.class);
        intent.putExtra("intent_pw_type", "pw_type_note");
        startActivity(intent);
    }

    /**
     * Shares the note as a picture: the llNoteDetail layout is drawn into a bitmap, saved as PNG
     * under the note content folder and sent with ACTION_SEND through a content URI that carries
     * read permission.
     */
    private void shareNote() {
        Bitmap bitmap = PhotoUtil.viewConversionBitmap(llNoteDetail);
        String path = PathUtil.getNoteContentPath() + "/" + DateUtil.getCurMillis() + ".png";
        PhotoUtil.saveImage(path, bitmap);
        // FileProvider throws IllegalArgumentException if no provider with this authority covers
        // the path, so the authority must match the provider set up for the app.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path));
        Intent shareIntent = new Intent();
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");
        startActivity(Intent.createChooser(shareIntent, "分享到"));

    }

    /**
     * Turns the current PCM take into a WAV file and points mNote.recordPath at it, replacing any
     * earlier recording path. Any exception is only printed and leaves recordPath unchanged.
     */
    private void saveRecord() {
        try {
            // An active take is stopped before its file is converted.
            if (isRecording) {
                BaiDuAsrClient.getInstance().stop();
                ivRecordStart.setImageResource(R.drawable.img_play_translate);
            }

            // No PCM file, for example when no take was started, means there is nothing to
            // convert.
            if (!new File(mCurRecord).exists()) {
                return;
            }

            Pcm2Wav pcmToPlay = new Pcm2Wav();
            String path = PathUtil.getNoteRecordPath() + "/" + DateUtil.getCurMillis() + ".wav";
            pcmToPlay.convertAudioFiles(mCurRecord, path);
            mNote.recordPath = path;
            isRecord = false;
            ToastUtil.showToast(getString(R.string.save_success) + path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用软件打开操作文件
     *
     * @param val 0-语音  1-文档
     */
    private void openFile(int val) {
        try {
            // 0 opens the recording, any other value the document.
            File file = new File(val == 0 ? mNote.recordPath : mNote.filePath);
            Intent intent = new Intent();
            // NEW_TASK lets the viewer start in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //设置intent的Action属性
            intent.setAction(Intent.ACTION_VIEW);
            //获取文件file的MIME类型
            String type = FileUtil.getMIMEType(file);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //android 7.0及以上通过FileProvider获取Uri
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
                //设置intent的data和Type属性
                intent.setDataAndType(uri, type);
                // The grant is made before startActivity so whichever viewer is chosen can read
                // the file.
                grantUriPermission(this, uri, intent);
            } else {
                Uri uri = Uri.fromFile(file);
                intent.setDataAndType(uri, type);
            }

            // If no app handles the type, ActivityNotFoundException is caught below and only
            // printed.
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Grants read and write access to the URI to every package with an activity that can handle
     * the intent, since the user may pick any of them.
     */
    private static void grantUriPermission(Context context, Uri fileUri, Intent intent) {
        List<ResolveInfo> resInfoList = context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    private void showMore() {
        // The dialog is told the current lock state before it shows.
        mMoreDialog.setPwd(mNote.pwdEnable == 1);
        mMoreDialog.show();
    }

    private void chooseTag() {
        mChooseTagDialog.show();
    }

    /**
     * 保存笔记
     */
    private void saveNote() {
        // Nothing is saved in read mode.
        if (isRead) {
            return;
        }

        // A note with neither title nor content is not saved, even if it has images, a recording,
        // a document or a link.
        if (TextUtils.isEmpty(mNote.title) && TextUtils.isEmpty(mNote.content)) {
            return;
        }

        // With no images the presenter gets null instead of an empty list.
        if (mImgUrls.size() <= 0) {
            mPresenter.saveNote(mNote, null);
        } else {
            List<NoteImg> imgs = new ArrayList<>();
            for (String url : mImgUrls) {
                NoteImg img = new NoteImg();
                // Each save creates one NoteImg with a fresh id per path in mImgUrls, in list
                // order.
                img.noteImgId = SQLIdUtil.getNoteImgId();
                img.noteId = mNoteId;
                img.imgUrl = url;
                imgs.add(img);
            }

            mPresenter.saveNote(mNote, imgs);
        }
    }

    /**
     * 显示样式
     */
    private void showStyle() {
        // The style panel and the main toolbar take turns: showing one hides the other.
        ivStyleDown.setVisibility(View.VISIBLE);
        clStyle.setVisibility(View.VISIBLE);
        llMenu.setVisibility(View.GONE);
    }

    /**
     * 隐藏样式
     */
    private void hideStyle() {
        ivStyleDown.setVisibility(View.GONE);
        clStyle.setVisibility(View.GONE);
        llMenu.setVisibility(View.VISIBLE);
    }

    private void showAddLink() {
        // Prefilled with the current link so it can be edited.
        mAddLinkDialog.setContent(mNote.linkUrl, mNote.linkName);
        mAddLinkDialog.show();
    }

    /**
     * 选择文档
     */
    private void chooseDoc() {
        // Documents need a stored "vipExpireTime" value; with none the member screen opens instead
        // of the picker. The value is only checked for being non-empty.
        String vipTime = LYJPreference.Instance().getString("vipExpireTime", "");
        if (TextUtils.isEmpty(vipTime)) {
            Intent intent1 = new Intent(NoteDetailActivity.this, MemberActivity.class);
            startActivity(intent1);
            return;
        }

        // Any MIME type is allowed, limited to openable content; the result returns as request
        // 1007.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//无类型限制
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 1007);
    }

    /**
     * Stores the link in mNote and updates only the two link views, leaving the text fields
     * untouched, unlike freshContent.
     */
    private void noteAddLink(String url, String name) {
        mNote.linkName = name;
        mNote.linkUrl = url;

        if (TextUtils.isEmpty(mNote.linkName)) {
            tvLinkName.setVisibility(View.GONE);
        } else {
            tvLinkName.setVisibility(View.VISIBLE);
            tvLinkName.setText(mNote.linkName);
            //添加下划线
            tvLinkName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }

        if (TextUtils.isEmpty(mNote.linkUrl)) {
            tvLinkUrl.setVisibility(View.GONE);
        } else {
            tvLinkUrl.setVisibility(View.VISIBLE);
            tvLinkUrl.setText(mNote.linkUrl);
        }
    }

    private void showMenuAdd() {
        mAddFileDialog.show();
    }


    private void jump2Handwrite() {
        Intent intent = new Intent(this, NoteWriteActivity.class);
        // The answer arrives as request 1006 with the image path in "intent_note_write".
        startActivityForResult(intent, 1006);
    }

    private void jump2PicEdit(int index) {
        Intent intent = new Intent(this, NoteImgActivity.class);
        // The whole list goes to the editor with the tapped index; request 1005 brings back the
        // list it ends with.
        intent.putStringArrayListExtra("intent_img_urls", mImgUrls);
        intent.putExtra("intent_img_index", index);
        startActivityForResult(intent, 1005);
    }

    /**
     * Mode 1 shoots with the camera into path (request 1002) and mode 2 picks from the gallery
     * (request 1001); mode 1 with an empty path, or any other mode, does nothing.
     */
    private void jump2Photo(int mode, String path) {
        if (mode == 1 && !TextUtils.isEmpty(path)) {
            File storePath = new File(path);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri imageUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //如果在Android7.0以上,使用FileProvider获取Uri
                imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", storePath);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                imageUri = Uri.fromFile(storePath);
            }
            // The camera writes the full picture to this URI, so onActivityResult does not read
            // image data from the result and adds mCurPhoto instead.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, 1002);
        } else if (mode == 2) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 1001);
        }
    }

    @Override
    public void onGetNote(Note note) {
        // A null answer means the note could not be loaded, and the screen closes.
        if (note == null) {
            finish();
            return;
        }

        mNote = note;
        freshContent();
    }

    @Override
    public void onGetTags(List<Tag> tags) {
        // The list is cleared first so repeated calls after tag changes do not pile up.
        mTags.clear();
        if (tags != null && tags.size() > 0) {
            hsvTag.setVisibility(View.VISIBLE);
            mTags.addAll(tags);
            mTagAdapter.setData(mTags);
        } else {
            // With no tags the strip is hidden; the adapter keeps what it had.
            hsvTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetImgs(Set<String> urls) {
        if (urls != null && urls.size() > 0) {
            // Paths are appended to whatever the list already holds.
            mImgUrls.addAll(urls);
            mImgAdapter.setData(mImgUrls);
            freshContent();
        } else {
            mImgUrls.clear();
            freshContent();
        }
    }

    /**
     * Called by the presenter once a save has gone through.
     */
    @Override
    public void onSaveNote() {
        ToastUtil.showToast(R.string.note_detail_save_success);
    }

    @Override
    public void onDelNote() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code matches one launcher: 1001 gallery, 1002 camera, 1005 image editor,
        // 1006 handwriting, 1007 document picker.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002) {
            if (resultCode == RESULT_OK) {
                // The camera wrote to mCurPhoto, so that path is added as it is.
                mImgUrls.add(mCurPhoto);
                mImgAdapter.setData(mImgUrls);
                freshContent();
            } else {
                ToastUtil.showToast(R.string.note_detail_img_failed);
            }
        } else if (requestCode == 1001) {
            if (resultCode == RESULT_OK && data != null) {
                // The picked picture is copied as PNG into the note folder; an empty path means
                // that failed.
                String path = handleImage(data);
                if (TextUtils.isEmpty(path)) {
                    ToastUtil.showToast(R.string.note_detail_img_failed);
                } else {
                    mImgUrls.add(path);
                    mImgAdapter.setData(mImgUrls);
                    freshContent();
                }
            } else {
                ToastUtil.showToast(R.string.note_detail_img_failed);
            }
        } else if (requestCode == 1005) {
            if (resultCode == RESULT_OK && data != null) {
                // The editor's list replaces the current one.
                mImgUrls = data.getStringArrayListExtra("intent_img_urls");
            } else {
                // Any result other than RESULT_OK with data empties the list.
                mImgUrls.clear();
            }

            mImgAdapter.setData(mImgUrls);
            freshContent();
        } else if (requestCode == 1006) {
            // Cancelling handwriting, or getting an empty path back, changes nothing and shows no
            // message.
            if (resultCode == RESULT_OK && data != null && !TextUtils.isEmpty(data.getStringExtra("intent_note_write"))) {
                mImgUrls.add(data.getStringExtra("intent_note_write"));
                mImgAdapter.setData(mImgUrls);
                freshContent();
            }
        } else if (requestCode == 1007) {
            if (resultCode == RESULT_OK && data != null) {
                // The content URI is resolved to a file path; null means it could not be.
                String path = FileInfoUtils.getPath(this, data.getData());
                if (path == null) {
                    ToastUtil.showToast(R.string.note_detail_doc_failed);
                    return;
                }
                String name = FileUtil.getFileNameWithSuffix(path);
                // The copy keeps the source file name inside the note document folder.
                mCurDoc = PathUtil.getNoteDocPath() + "/" + name;
                // A return of 0 from copySdcardFile counts as success; only then does mNote point
                // at the copy.
                if (FileUtil.copySdcardFile(path, mCurDoc) == 0) {
                    mNote.filePath = mCurDoc;
                    freshContent();
                } else {
                    ToastUtil.showToast(R.string.note_detail_doc_failed);
                }
            }
        }
    }

    /**
     * Resolves a gallery result to a file path, then decodes the picture and writes it as PNG into
     * the note image folder. Returns the new path, or an empty string when no path was found or
     * writing failed.
     */
    private String handleImage(Intent data) {
        String imagePath = null;
        String filePath = "";
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(this, uri)) {
            // 如果是document类型的Uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            // Media document ids have the form type:id; for "image:42" the part after the colon,
            // 42, is the row id looked up in MediaStore.
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=?";
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, new String[]{id});
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // The document id is parsed as a number and appended to the public downloads URI
                // before the query.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                imagePath = getImagePath(contentUri, null, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是content类型的Uri，则使用普通方式处理
            imagePath = getImagePath(uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // 如果是file类型的Uri，直接获取图片路径即可
            imagePath = uri.getPath();
        }

        if (imagePath != null) {
            // A null bitmap makes compress throw inside the try, so the method then returns an
            // empty string.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            String savePath = PathUtil.getNoteImgPath() + "/" + DateUtil.getCurMillis() + ".png";

            try {
                // Opened with append set to false, so a file of the same name is overwritten.
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(savePath, false));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                bos.flush();
                bos.close();
                filePath = savePath;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return filePath;
    }

    /**
     * Returns the DATA column of the first matching row, or null when the query gives no cursor or
     * no rows.
     */
    private String getImagePath(Uri uri, String selection, String[] selectionArgs) {
        String path = null;
        // 通过Uri和selection来获取真实的图片路径
        Cursor cursor = getContentResolver().query(uri, null, selection, selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Back saves without asking, unlike iv_back in edit mode; in read mode saveNote does nothing
     * and the screen just closes.
     */
    @Override
    public void onBackPressed() {
        saveNote();
        finish();
    }

    @Override
    protected void onPause() {
        // A running take is stopped when the screen goes to the background.
        if (isRecording) {
            BaiDuAsrClient.getInstance().stop();
            ivRecordStart.setImageResource(R.drawable.img_play_translate);
        }
        // Pairs with registerListener in onResume.
        BaiDuAsrClient.getInstance().unregisterListener(mEventListener);
        stopCounter();
        super.onPause();
    }

    /**
     * Setting mTimer to null makes the next startTimer build a new one.
     */
    private void stopCounter() {
        if (mTimer != null) {
            mTimer.stop();
            mTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // destory is the presenter's teardown call; the reference is then dropped.
        if (mPresenter != null) {
            mPresenter.destory();
            mPresenter = null;
        }

        // A dialog still showing when the activity is destroyed would leak its window, so each one
        // is dismissed and dropped.
        if (mAddFileDialog != null) {
            mAddFileDialog.dismiss();
            mAddFileDialog = null;
        }

        if (mAddLinkDialog != null) {
            mAddLinkDialog.dismiss();
            mAddLinkDialog = null;
        }

        if (mChooseTagDialog != null) {
            mChooseTagDialog.dismiss();
            mChooseTagDialog = null;
        }

        if (mMoreDialog != null) {
            mMoreDialog.dismiss();
            mMoreDialog = null;
        }

        if (mDocDialog != null) {
            mDocDialog.dismiss();
            mDocDialog = null;
        }

        if (mConfirmDialog != null) {
            mConfirmDialog.dismiss();
            mConfirmDialog = null;
        }

        super.onDestroy();
    }

    /**
     * Copies title edits into mNote, but only outside read mode.
     */
    private TextWatcher mTitleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (isRead){
                return;
            }

            mNote.title = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Copies content edits into mNote and updates the character count, but only outside read mode.
     */
    private TextWatcher mContentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (isRead){
                return;
            }

            mNote.content = s.toString();
            freshCnt();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

}
