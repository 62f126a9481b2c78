/*
 * Connects 50 view fields of NoteDetailActivity to the views of its layout and sends clicks on 29
 * of them to its onViewClicked. The constructor first looks up every field, then gathers the
 * clickable ones into clickViews and gives each the same listener. unbind later nulls the fields
 * and detaches that listener through clickViews. Lookups go through the given view tree, so the
 * activity's content must already be in place when binding, and a binding can be unbound only
 * once.
 */
package com.elnorio.luyinji.activity.note.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.view.HorizontalListView;

/**
 * Binds NoteDetailActivity's views by id and routes every click to onViewClicked. Written by hand
 * in the shape of the generated bindings; the clickable views are kept so unbind can detach the
 * listener.
 */
public class NoteDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; that null is how a second unbind is detected.
   */
  private NoteDetailActivity target;

  /**
   * The views that were given the click listener, kept in an array of their own so unbind can
   * still reach them after it has nulled the activity's fields.
   */
  private View[] clickViews;

  /**
   * Searches the activity's whole window from its decor view, so setContentView must already have
   * run; otherwise every required lookup below throws.
   */
  public NoteDetailActivity_ViewBinding(NoteDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view that contains all the ids below; target is final so the anonymous
   * listener can call it.
   */
  public NoteDetailActivity_ViewBinding(final NoteDetailActivity target, View source) {
    this.target = target;

    // One debounced listener serves every clickable view.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
      // one has been handled and the listener re-enabled on the main thread, so a quick double tap
      // on, for example, tvSave reaches onViewClicked once.
      @Override
      public void doClick(View v) {
        // Passes the clicked view itself, which is the only thing that tells the 29 sources apart
        // inside onViewClicked.
        target.onViewClicked(v);
      }
    };
    // Each lookup is required: a missing id, or a view of another type, throws
    // IllegalStateException with the quoted description in its message. A layout change that drops
    // or retypes a view therefore fails here at bind time instead of later as a null field.
    target.hsvTag = Utils.findRequiredViewAsType(source, R.id.hsv_tag, "field 'hsvTag'", HorizontalListView.class);
    // A description that names 'onViewClicked' marks a view that must also be in clickViews below;
    // the text itself is used only in the error message.
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'", ImageView.class);
    target.tvLinkName = Utils.findRequiredViewAsType(source, R.id.tv_link_name, "field 'tvLinkName'", TextView.class);
    target.tvDocSize = Utils.findRequiredViewAsType(source, R.id.tv_doc_size, "field 'tvDocSize'", TextView.class);
    target.tvDocDate = Utils.findRequiredViewAsType(source, R.id.tv_doc_date, "field 'tvDocDate'", TextView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.ivDocMore = Utils.findRequiredViewAsType(source, R.id.iv_doc_more, "field 'ivDocMore' and method 'onViewClicked'", ImageView.class);
    // The two content rows take clicks as whole areas, in addition to their own "more" icons bound
    // just before them.
    target.clContentDoc = Utils.findRequiredViewAsType(source, R.id.cl_content_doc, "field 'clContentDoc' and method 'onViewClicked'", ConstraintLayout.class);
    target.tvRecordDuration = Utils.findRequiredViewAsType(source, R.id.tv_record_duration, "field 'tvRecordDuration'", TextView.class);
    target.tvRecordSize = Utils.findRequiredViewAsType(source, R.id.tv_record_size, "field 'tvRecordSize'", TextView.class);
    target.tvRecordDate = Utils.findRequiredViewAsType(source, R.id.tv_record_date, "field 'tvRecordDate'", TextView.class);
    target.ivRecordMore = Utils.findRequiredViewAsType(source, R.id.iv_record_more, "field 'ivRecordMore' and method 'onViewClicked'", ImageView.class);
    target.clContentRecord = Utils.findRequiredViewAsType(source, R.id.cl_content_record, "field 'clContentRecord' and method 'onViewClicked'", ConstraintLayout.class);
    target.etNoteContent = Utils.findRequiredViewAsType(source, R.id.et_note_content, "field 'etNoteContent'", EditText.class);
    target.ivMenuFont = Utils.findRequiredViewAsType(source, R.id.iv_menu_font, "field 'ivMenuFont' and method 'onViewClicked'", ImageView.class);
    target.ivMenuAdd = Utils.findRequiredViewAsType(source, R.id.iv_menu_add, "field 'ivMenuAdd' and method 'onViewClicked'", ImageView.class);
    target.ivMenuHandwrite = Utils.findRequiredViewAsType(source, R.id.iv_menu_handwrite, "field 'ivMenuHandwrite' and method 'onViewClicked'", ImageView.class);
    target.llRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'llRecord' and method 'onViewClicked'", LinearLayout.class);
    target.ivStyleBold = Utils.findRequiredViewAsType(source, R.id.iv_style_bold, "field 'ivStyleBold' and method 'onViewClicked'", ImageView.class);
    target.ivStyleItalic = Utils.findRequiredViewAsType(source, R.id.iv_style_italic, "field 'ivStyleItalic' and method 'onViewClicked'", ImageView.class);
    target.ivStyleLine = Utils.findRequiredViewAsType(source, R.id.iv_style_line, "field 'ivStyleLine' and method 'onViewClicked'", ImageView.class);
    target.ivStyleBigger = Utils.findRequiredViewAsType(source, R.id.iv_style_bigger, "field 'ivStyleBigger' and method 'onViewClicked'", ImageView.class);
    target.vFontDiv = Utils.findRequiredViewAsType(source, R.id.v_font_div, "field 'vFontDiv'", View.class);
    target.ivColorBlack = Utils.findRequiredViewAsType(source, R.id.iv_color_black, "field 'ivColorBlack' and method 'onViewClicked'", ImageView.class);
    target.ivColorGray = Utils.findRequiredViewAsType(source, R.id.iv_color_gray, "field 'ivColorGray' and method 'onViewClicked'", ImageView.class);
    target.ivColorRed = Utils.findRequiredViewAsType(source, R.id.iv_color_red, "field 'ivColorRed' and method 'onViewClicked'", ImageView.class);
    target.ivColorBlue = Utils.findRequiredViewAsType(source, R.id.iv_color_blue, "field 'ivColorBlue' and method 'onViewClicked'", ImageView.class);
    target.ivColorBrown = Utils.findRequiredViewAsType(source, R.id.iv_color_brown, "field 'ivColorBrown' and method 'onViewClicked'", ImageView.class);
    target.ivColorGreen = Utils.findRequiredViewAsType(source, R.id.iv_color_green, "field 'ivColorGreen' and method 'onViewClicked'", ImageView.class);
    target.ivStyleFont = Utils.findRequiredViewAsType(source, R.id.iv_style_font, "field 'ivStyleFont' and method 'onViewClicked'", ImageView.class);
    target.ivStyleDown = Utils.findRequiredViewAsType(source, R.id.iv_style_down, "field 'ivStyleDown' and method 'onViewClicked'", ImageView.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    target.clStyle = Utils.findRequiredViewAsType(source, R.id.cl_style, "field 'clStyle'", ConstraintLayout.class);
    target.lvNotePics = Utils.findRequiredViewAsType(source, R.id.lv_note_pics, "field 'lvNotePics'", ListView.class);
    target.tvRecordFinish = Utils.findRequiredViewAsType(source, R.id.tv_record_finish, "field 'tvRecordFinish' and method 'onViewClicked'", TextView.class);
    target.ivRecordBg = Utils.findRequiredViewAsType(source, R.id.iv_record_bg, "field 'ivRecordBg'", ImageView.class);
    target.ivRecordStart = Utils.findRequiredViewAsType(source, R.id.iv_record_start, "field 'ivRecordStart' and method 'onViewClicked'", ImageView.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    target.clRecord = Utils.findRequiredViewAsType(source, R.id.cl_record, "field 'clRecord'", ConstraintLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'", TextView.class);
    target.ivNoteEdit = Utils.findRequiredViewAsType(source, R.id.iv_note_edit, "field 'ivNoteEdit' and method 'onViewClicked'", ImageView.class);
    target.tvNoteCnt = Utils.findRequiredViewAsType(source, R.id.tv_note_cnt, "field 'tvNoteCnt'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag' and method 'onViewClicked'", ImageView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvLinkUrl = Utils.findRequiredViewAsType(source, R.id.tv_link_url, "field 'tvLinkUrl' and method 'onViewClicked'", TextView.class);
    // This is the last lookup. All fields are set before any listener is attached, so no click can
    // reach onViewClicked while some field is still null.
    target.llNoteDetail = Utils.findRequiredViewAsType(source, R.id.ll_note_detail, "field 'llNoteDetail'", LinearLayout.class);
    // Exactly the 29 views whose description mentions onViewClicked. A new clickable view has to
    // be added both here and in its description; a view left out here gets no listener and is not
    // detached by unbind.
    clickViews = new View[] {
      target.ivMore, target.ivBack, target.ivDocMore, target.clContentDoc, target.ivRecordMore,
      target.clContentRecord, target.ivMenuFont, target.ivMenuAdd, target.ivMenuHandwrite,
      target.llRecord, target.ivStyleBold, target.ivStyleItalic, target.ivStyleLine,
      target.ivStyleBigger, target.ivColorBlack, target.ivColorGray, target.ivColorRed,
      target.ivColorBlue, target.ivColorBrown, target.ivColorGreen, target.ivStyleFont,
      target.ivStyleDown, target.tvRecordFinish, target.ivRecordStart, target.tvSave,
      target.ivNoteEdit, target.ivShare, target.ivTag, target.tvLinkUrl
    };
    // No element can be null, because each one came from a required lookup that would already have
    // thrown.
    for (View view : clickViews) {
      view.setOnClickListener(click);
    }
  }

  @Override
  public void unbind() {
    NoteDetailActivity target = this.target;
    // unbind works once: after the first call target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the binding itself no longer keeps the activity reachable.
    this.target = null;

    // Nulling every field drops the activity's references to its views; code that reads these
    // fields after unbind gets null.
    target.hsvTag = null;
    target.ivMore = null;
    target.ivBack = null;
    target.tvLinkName = null;
    target.tvDocSize = null;
    target.tvDocDate = null;
    target.tvFileName = null;
    target.ivDocMore = null;
    target.clContentDoc = null;
    target.tvRecordDuration = null;
    target.tvRecordSize = null;
    target.tvRecordDate = null;
    target.ivRecordMore = null;
    target.clContentRecord = null;
    target.etNoteContent = null;
    target.ivMenuFont = null;
    target.ivMenuAdd = null;
    target.ivMenuHandwrite = null;
    target.llRecord = null;
    target.ivStyleBold = null;
    target.ivStyleItalic = null;
    target.ivStyleLine = null;
    target.ivStyleBigger = null;
    target.vFontDiv = null;
    target.ivColorBlack = null;
    target.ivColorGray = null;
    target.ivColorRed = null;
    target.ivColorBlue = null;
    target.ivColorBrown = null;
    target.ivColorGreen = null;
    target.ivStyleFont = null;
    target.ivStyleDown = null;
    target.llMenu = null;
    target.clStyle = null;
    target.lvNotePics = null;
    target.tvRecordFinish = null;
    target.ivRecordBg = null;
    target.ivRecordStart = null;
    target.tvRecord = null;
    target.tvRecordTime = null;
    target.clRecord = null;
    target.tvSave = null;
    target.ivNoteEdit = null;
    target.tvNoteCnt = null;
    target.ivShare = null;
    target.tvTitle = null;
    target.ivTag = null;
    target.etTitle = null;
    target.tvLinkUrl = null;
    target.llNoteDetail = null;

    // Goes through clickViews because the fields were just nulled. The views still exist, and each
    // one loses the listener whose captured target pointed at the activity.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // Dropped last so the binding holds no view. A later unbind already fails at the target check,
    // so clickViews is never read again.
    clickViews = null;
  }
}
