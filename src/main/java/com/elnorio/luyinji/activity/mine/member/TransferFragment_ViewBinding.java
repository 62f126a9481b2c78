/*
 * Binds the two views of a TransferFragment and later clears them: the constructor looks each one
 * up by id in the inflated layout and stores it in the fragment's field, and unbind nulls those
 * fields, so unbind may run only once per binding.
 */
package com.elnorio.luyinji.activity.mine.member;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnorio.luyinji.R;

public class TransferFragment_ViewBinding implements Unbinder {
  private TransferFragment target;

  public TransferFragment_ViewBinding(TransferFragment target, View source) {
    this.target = target;

    target.tvRestTime = Utils.findRequiredViewAsType(source, R.id.tv_rest_time, "field 'tvRestTime'", TextView.class);
    target.lvTransferCard = Utils.findRequiredViewAsType(source, R.id.lv_transfer_card, "field 'lvTransferCard'", ListView.class);
  }

  @Override
  public void unbind() {
    TransferFragment target = this.target;
    // The first unbind nulls target, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRestTime = null;
    target.lvTransferCard = null;
  }
}
