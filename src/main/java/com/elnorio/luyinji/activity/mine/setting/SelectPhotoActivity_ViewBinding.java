/*
 * Looks up SelectPhotoActivity's crop view and its cancel and confirm labels, by default in the
 * activity's window decor view, and nulls those three fields again on unbind.
 */
package com.elnorio.luyinji.activity.mine.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnorio.luyinji.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public class SelectPhotoActivity_ViewBinding implements Unbinder {
  private SelectPhotoActivity target;

  public SelectPhotoActivity_ViewBinding(SelectPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectPhotoActivity_ViewBinding(SelectPhotoActivity target, View source) {
    this.target = target;

    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectPhotoActivity target = this.target;
    // unbind works once: a second call throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropImageView = null;
    target.tvCancel = null;
    target.tvConfirm = null;
  }
}
