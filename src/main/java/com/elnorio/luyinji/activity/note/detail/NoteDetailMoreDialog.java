/*
 * Bottom-sheet menu for one note, with rows to pin or unpin it, edit its tags, switch its password
 * and delete it. Pinning is handled here directly: the pinned note's id is kept in the preference
 * key "top_note_id", which holds one id, so pinning this note replaces any other. Every other
 * action row closes the dialog and forwards to the INoteMore callback. The pin and password labels
 * are recomputed on each show, because the preference or the password flag may change while the
 * dialog is hidden.
 */
package com.elnorio.luyinji.activity.note.detail;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.data.source.preference.LYJPreference;

class NoteDetailMoreDialog {

    public interface INoteMore {
        void noteDel();
        void tagAdd();
        void notePwd();
    }

    private Context mContext;
    private Dialog mDialog;

    private TextView tvTop;
    private TextView tvTag;
    private TextView tvPwd;
    private TextView tvDel;
    private TextView tvCancel;

    /**
     * Must be non-null, since both the pin handler and freshTop call equals on it.
     */
    private String mNoteId;
    private INoteMore mNoteMore;
    /**
     * Drives only the password row label; the dialog never changes it, callers push it through
     * setPwd.
     */
    private boolean mPwdOn = false;

    public NoteDetailMoreDialog(Context context, String noteId) {
        this.mContext = context;
        this.mNoteId = noteId;

        initViews();
    }

    public void setNoteMore(INoteMore more) {
        this.mNoteMore = more;
    }

    /**
     * The views already exist after the constructor, so the label updates right away.
     */
    public void setPwd(boolean isOn) {
        this.mPwdOn = isOn;

        freshPwd();
    }

    private void initViews() {
        mDialog = new Dialog(mContext, R.style.common_dialog_style);
        View vContent = LayoutInflater.from(mContext).inflate(R.layout.dialog_note_detail_more, null);
        mDialog.setContentView(vContent);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.pay_dialog_anim_style);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        tvTop = vContent.findViewById(R.id.tv_top);
        // Labels the row before the first show; show recomputes it anyway.
        freshTop();
        tvTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the null check, so with no callback a tap only closes
                // it and the pin state stays unchanged.
                dismiss();

                if (mNoteMore == null) {
                    return;
                }

                String id = LYJPreference.Instance().getString("top_note_id", "");
                // Toggle: if this note is the pinned one, store "" to unpin; otherwise store this
                // id, so with "n1" pinned and mNoteId "n2", "n2" becomes the pinned note.
                if (mNoteId.equals(id)) {
                    LYJPreference.Instance().putString("top_note_id", "");
                } else {
                    LYJPreference.Instance().putString("top_note_id", mNoteId);
                }

                // Updates the label while the dialog is already closed, so it reads right on the
                // next show.
                freshTop();
            }
        });

        tvTag = vContent.findViewById(R.id.tv_tag);
        tvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mNoteMore == null) {
                    return;
                }
                mNoteMore.tagAdd();
            }
        });

        tvPwd = vContent.findViewById(R.id.tv_pwd);
        tvPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with the other action rows, the dialog closes even when no callback is
                // registered.
                dismiss();

                if (mNoteMore == null) {
                    return;
                }
                mNoteMore.notePwd();
            }
        });

        tvDel = vContent.findViewById(R.id.tv_del);
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mNoteMore == null) {
                    return;
                }
                mNoteMore.noteDel();
            }
        });

        tvCancel = vContent.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes; no callback is made.
                mDialog.dismiss();
            }
        });
    }

    /**
     * The label offers the opposite of the current state: unpin when this note is the stored one,
     * pin otherwise.
     */
    private void freshTop() {
        String id = LYJPreference.Instance().getString("top_note_id", "");
        if (mNoteId.equals(id)) {
            tvTop.setText(mContext.getString(R.string.main_note_untop));
        } else {
            tvTop.setText(mContext.getString(R.string.main_note_top));
        }
    }

    /**
     * When the password is on, the label offers to turn it off, and the reverse.
     */
    private void freshPwd() {
        if (mPwdOn) {
            tvPwd.setText(mContext.getString(R.string.note_detail_more_pwd_off));
        } else {
            tvPwd.setText(mContext.getString(R.string.note_detail_more_pwd_on));
        }
    }

    /**
     * Labels are refreshed after showing, which picks up pin changes made elsewhere since the last
     * show.
     */
    public void show() {
        mDialog.show();

        freshTop();
        freshPwd();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
