/*
 * Builds a bottom-sheet style dialog offering album, camera or cancel. It is built once in the
 * constructor, so show and dismiss can be called repeatedly on the same instance. The album and
 * camera rows get the caller's listeners directly, and cancel only dismisses.
 */
package com.elnorio.luyinji.activity.mine.setting;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.elnorio.luyinji.R;

public class SelectPhotoDialog {
    private Context mContext;

    private View.OnClickListener mFromPhotoListener;
    private View.OnClickListener mFromCameraListener;

    private Dialog mDialog;

    private TextView tvSelectFromAlbum;
    private TextView tvTakePicture;
    private TextView tvCancel;

    public SelectPhotoDialog(Context context, View.OnClickListener fromPhotoListener, View.OnClickListener fromCameraListener){
        mContext = context;
        mFromPhotoListener = fromPhotoListener;
        mFromCameraListener = fromCameraListener;

        initView();
    }

    private void initView() {
        mDialog = new Dialog(mContext, R.style.common_dialog_style);
        View selectPhotoView = View.inflate(mContext, R.layout.dialog_select_photo, null);
        mDialog.setContentView(selectPhotoView);

        Window window = mDialog.getWindow();
        // Pinned to the bottom, full width and as tall as its content, using the given window
        // animation style.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.pay_dialog_anim_style);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        tvSelectFromAlbum = selectPhotoView.findViewById(R.id.tv_select_from_photos);
        tvTakePicture = selectPhotoView.findViewById(R.id.tv_take_picture);
        tvCancel = selectPhotoView.findViewById(R.id.tv_cancel);

        // Choosing album or camera does not close the dialog here; the caller's listener has to
        // call dismiss.
        tvSelectFromAlbum.setOnClickListener(mFromPhotoListener);
        tvTakePicture.setOnClickListener(mFromCameraListener);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }


    public void show(){
        mDialog.show();
    }

    public void dismiss(){
        mDialog.dismiss();
    }
}
