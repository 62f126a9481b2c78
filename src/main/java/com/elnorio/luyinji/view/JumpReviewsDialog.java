package com.elnorio.luyinji.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.util.AppUpdateMarketUtils;

import butterknife.ButterKnife;

/**
 * Asks the user to rate the app; its button opens the app's page in the store.
 */
public class JumpReviewsDialog extends Dialog {

    public JumpReviewsDialog(Context context) {
        super(context, R.style.transparent_no_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_jump_reviews);
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        AppUpdateMarketUtils.updateRight(getContext(), null, "YES");
        dismiss();
    }
}
