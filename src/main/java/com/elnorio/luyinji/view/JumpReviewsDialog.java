package com.elnorio.luyinji.view;

import android.app.Dialog;

public class JumpReviewsDialog extends Dialog {

    /**
     * Protected, so outside this package only subclasses can construct it.
     */
    protected JumpReviewsDialog() {
        super(null);
    }
}
