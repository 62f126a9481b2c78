package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

/**
 * Part of the one-key-login SDK stand-in (see OneKeyLoginManager): a custom view's click.
 */
public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
