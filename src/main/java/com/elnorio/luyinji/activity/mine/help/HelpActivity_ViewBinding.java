/*
 * Looks up each bound view of HelpActivity in its layout and stores it in the matching
 * package-private field, then nulls those fields again on unbind. The one-argument constructor
 * searches from the window's decor view, so setContentView must already have run. Each lookup is
 * required: a missing id or a view of the wrong class fails, and the quoted field name appears in
 * the message.
 */
package com.elnorio.luyinji.activity.mine.help;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnorio.luyinji.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  public HelpActivity_ViewBinding(HelpActivity target) {
    // The decor view is the root of the whole window, so any id in the content layout is found.
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    target.lvHelpOption = Utils.findRequiredViewAsType(source, R.id.lv_help_option, "field 'lvHelpOption'", ListView.class);
    target.rlHelpOption = Utils.findRequiredViewAsType(source, R.id.rl_help_option, "field 'rlHelpOption'", RelativeLayout.class);
    target.tvHelpTitle = Utils.findRequiredViewAsType(source, R.id.tv_help_title, "field 'tvHelpTitle'", TextView.class);
    target.etHelpContent = Utils.findRequiredViewAsType(source, R.id.et_help_content, "field 'etHelpContent'", EditText.class);
    target.rlHelpContent = Utils.findRequiredViewAsType(source, R.id.rl_help_content, "field 'rlHelpContent'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvWordSum = Utils.findRequiredViewAsType(source, R.id.tv_word_sum, "field 'tvWordSum'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // Unbinding happens once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared.
    this.target = null;

    target.lvHelpOption = null;
    target.rlHelpOption = null;
    target.tvHelpTitle = null;
    target.etHelpContent = null;
    target.rlHelpContent = null;
    target.ivBack = null;
    target.tvWordSum = null;
    target.tvSubmit = null;
  }
}
