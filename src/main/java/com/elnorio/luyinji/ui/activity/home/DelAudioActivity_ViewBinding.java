/*
 * Looks up the three views of DelAudioActivity in the given root view and stores them in its
 * public fields.
 */
package com.elnorio.luyinji.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnorio.luyinji.R;

public class DelAudioActivity_ViewBinding implements Unbinder {
  @UiThread
  public DelAudioActivity_ViewBinding(DelAudioActivity target, View source) {
    // findRequiredViewAsType throws, naming the field, when the id is missing or holds a different
    // view type.
    target.imgFinish = Utils.findRequiredViewAsType(source, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Nothing is cleared here, so the activity's fields keep their view references.
   */
  @Override
  public void unbind() {
  }
}
