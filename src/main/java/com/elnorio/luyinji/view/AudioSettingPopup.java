/*
 * Popup menu for one recording, offering rename, move, export and delete. onCreateContentView
 * inflates the layout and gives each entry its own listener built with this popup, so the
 * listeners reach the chosen AudioBean and the rename callback through its public fields.
 */
package com.elnorio.luyinji.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.bean.AudioBean;

import recorder.app.common.ui.AudioDeleteListener;
import recorder.app.common.ui.AudioExportListener;
import recorder.app.common.ui.AudioMoveListener;
import recorder.app.common.ui.AudioRenameListener;

import razerdp.basepopup.BasePopupWindow;

public class AudioSettingPopup extends BasePopupWindow {
    public AudioBean audioBean;
    /**
     * Stored for the rename path; its type is the one AduioRenameDialog takes as its callback.
     */
    public AduioRenameDialog.RenameCallback renameCallback;
    public TextView tvRename;
    public TextView tvMove;
    public TextView tvExport;
    public TextView tvDelete;

    public AudioSettingPopup(Context context, AudioBean audioBean, AduioRenameDialog.RenameCallback callback) {
        super(context);
        this.audioBean = audioBean;
        this.renameCallback = callback;
    }

    /**
     * The four text fields are only set here, so they stay null until the popup library asks for
     * the content view.
     */
    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.popup_audio_setting);
        tvRename = contentView.findViewById(R.id.tv_close);
        tvMove = contentView.findViewById(R.id.tv_move);
        tvExport = contentView.findViewById(R.id.tv_export);
        tvDelete = contentView.findViewById(R.id.tv_delete);
        tvRename.setOnClickListener(new AudioRenameListener(this));
        tvDelete.setOnClickListener(new AudioDeleteListener(this));
        tvMove.setOnClickListener(new AudioMoveListener(this));
        tvExport.setOnClickListener(new AudioExportListener(this));


        return contentView;
    }
}
