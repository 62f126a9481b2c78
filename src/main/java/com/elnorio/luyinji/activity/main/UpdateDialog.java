/*
 * Shows a dialog describing an available app version and lets the user start the update through
 * AppUpdateMarketUtils. setVersionInfo must be called before the dialog is shown, because onCreate
 * reads the bean's fields to fill the layout and to choose between the forced and optional
 * variants.
 */
package com.elnorio.luyinji.activity.main;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.net.output.AppBaseInfoOutput;
import com.elnorio.luyinji.util.AppUpdateMarketUtils;

public class UpdateDialog extends Dialog{
    private AppBaseInfoOutput.VersionInfoVoBean versionInfoVoBean=null;

    public UpdateDialog(Context context) {
        super(context, R.style.common_dialog_style);
    }

    public void setVersionInfo(AppBaseInfoOutput.VersionInfoVoBean bean){
        versionInfoVoBean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        TextView tvVersion = findViewById(R.id.tv_version);
        TextView tvContent = findViewById(R.id.tv_content);
        ImageView imgClose = findViewById(R.id.img_close);
        TextView tvAgree = findViewById(R.id.tv_agree);

        // When forceUp is true the close icon is hidden, so it offers no on-screen way to dismiss,
        // and the button gets a different label.
        imgClose.setVisibility(versionInfoVoBean.forceUp?View.GONE:View.VISIBLE);
        tvAgree.setText(versionInfoVoBean.forceUp?"立即更新":"更新");
        tvVersion.setText("版本号："+versionInfoVoBean.version);
        tvContent.setText(versionInfoVoBean.content);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after this call; the bean's linkUrl and marketFlag decide
                // how AppUpdateMarketUtils opens the update.
                AppUpdateMarketUtils.updateRight(UpdateDialog.this.getContext(),
                        versionInfoVoBean.linkUrl, versionInfoVoBean.marketFlag);
            }
        });
    }
}
