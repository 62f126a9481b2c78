/*
 * Centered dialog with URL and name fields that hands the entered values to an IAddLink callback.
 * setContent prefills both fields. The initial setText calls in initViews run while the cached
 * strings are still null, so the fields start empty. Confirm requires a non-empty URL and shows a
 * toast otherwise; it passes the name as typed and leaves closing the dialog to the caller. Cancel
 * closes the dialog.
 */
package com.elnorio.luyinji.activity.note.detail;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.util.ToastUtil;

class NoteDetailAddLinkDialog {

    public interface IAddLink {
        void addLink(String url, String name);
    }

    private Context mContext;
    private Dialog mDialog;
    private IAddLink mAddLink;

    /**
     * Last values given to setContent; they are only written into the fields and never read back
     * on confirm.
     */
    private String mStrUrl;
    private String mstrName;

    private EditText etLinkUrl;
    private EditText etLinkName;

    private TextView tvCancel;
    private TextView tvConfirm;

    public NoteDetailAddLinkDialog(Context context) {
        this.mContext = context;

        initViews();
    }

    public void setAddLink(IAddLink addLink) {
        this.mAddLink = addLink;
    }

    /**
     * The fields exist from the constructor on, so this can be called any time after it; it
     * overwrites whatever the user has typed.
     */
    public void setContent(String url, String name) {
        this.mStrUrl = url;
        this.mstrName = name;
        etLinkUrl.setText(mStrUrl);
        etLinkName.setText(mstrName);
    }

    private void initViews() {
        mDialog = new Dialog(mContext, R.style.common_dialog_style);
        View vContent = LayoutInflater.from(mContext).inflate(R.layout.dialog_note_detail_add_link, null);
        mDialog.setContentView(vContent);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.pay_dialog_anim_style);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        etLinkUrl = vContent.findViewById(R.id.et_link_url);
        // mStrUrl and mstrName are still null here, because the constructor runs initViews before
        // setContent can be called.
        etLinkUrl.setText(mStrUrl);
        etLinkName = vContent.findViewById(R.id.et_link_name);
        etLinkName.setText(mstrName);

        tvCancel = vContent.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvConfirm = vContent.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback, a confirm tap does nothing at all, not even the URL check.
                if (mAddLink == null) {
                    return;
                }

                String url = etLinkUrl.getText().toString();

                // Only the URL is checked, and only for zero length; an empty name is passed on as
                // "".
                if (TextUtils.isEmpty(url)) {
                    ToastUtil.showToast(R.string.note_detail_file_link_tip);
                    return;
                }

                // The dialog stays open after handing the values over.
                mAddLink.addLink(url, etLinkName.getText().toString());
            }
        });
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
