/*
 * Attaches the thirteen view fields of PhotoTranslateActivity to views found by id, and sets them
 * to null again in unbind. Each lookup fails if the id is missing or the view has a different
 * type, so the layout must contain all thirteen. The activity's OCR callback checks
 * tvTranslateResult for null because unbind clears these fields.
 */
package com.elnorio.luyinji.activity.translation.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnorio.luyinji.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public class PhotoTranslateActivity_ViewBinding implements Unbinder {
  private PhotoTranslateActivity target;

  public PhotoTranslateActivity_ViewBinding(PhotoTranslateActivity target) {
    // The decor view is the window's root, so the lookups cover all the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoTranslateActivity_ViewBinding(PhotoTranslateActivity target, View source) {
    // The target is kept so unbind can null its fields later.
    this.target = target;

    target.tvDstLanguage = Utils.findRequiredViewAsType(source, R.id.tv_dst_language, "field 'tvDstLanguage'", TextView.class);
    // This view's type must match CropImageView for the activity's crop, rotate and load calls.
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
    target.tvRestTime = Utils.findRequiredViewAsType(source, R.id.tv_rest_time, "field 'tvRestTime'", TextView.class);
    target.tvPhotoTranslate = Utils.findRequiredViewAsType(source, R.id.tv_photo_translate, "field 'tvPhotoTranslate'", TextView.class);
    target.tvPhotoAgain = Utils.findRequiredViewAsType(source, R.id.tv_photo_again, "field 'tvPhotoAgain'", TextView.class);
    target.ivPhotoRotate = Utils.findRequiredViewAsType(source, R.id.iv_photo_rotate, "field 'ivPhotoRotate'", ImageView.class);
    target.clPhotoCrop = Utils.findRequiredViewAsType(source, R.id.cl_photo_crop, "field 'clPhotoCrop'", ConstraintLayout.class);
    target.ivCroppedPhoto = Utils.findRequiredViewAsType(source, R.id.iv_cropped_photo, "field 'ivCroppedPhoto'", ImageView.class);
    target.tvTranslateResult = Utils.findRequiredViewAsType(source, R.id.tv_translate_result, "field 'tvTranslateResult'", TextView.class);
    target.tvCopyResult = Utils.findRequiredViewAsType(source, R.id.tv_copy_result, "field 'tvCopyResult'", TextView.class);
    target.tvAnotherPhoto = Utils.findRequiredViewAsType(source, R.id.tv_another_photo, "field 'tvAnotherPhoto'", TextView.class);
    target.clPhotoTranslate = Utils.findRequiredViewAsType(source, R.id.cl_photo_translate, "field 'clPhotoTranslate'", ConstraintLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoTranslateActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.tvDstLanguage = null;
    target.cropImageView = null;
    target.tvRestTime = null;
    target.tvPhotoTranslate = null;
    target.tvPhotoAgain = null;
    target.ivPhotoRotate = null;
    target.clPhotoCrop = null;
    target.ivCroppedPhoto = null;
    // After this, the activity's OCR callback finds tvTranslateResult null and drops the result.
    target.tvTranslateResult = null;
    target.tvCopyResult = null;
    target.tvAnotherPhoto = null;
    target.clPhotoTranslate = null;
    target.ivBack = null;
  }
}
