/*
 * Hosts a handwriting canvas with a style panel for stroke width and colour, undo/redo arrows,
 * pencil/brush/eraser tools, and a done button that saves the drawing as a PNG and returns its
 * path to the caller. ButterKnife binds the views in onCreate, then initViews configures the
 * canvas. mDrawWidth and mDrawColor hold the current choice, and freshStyle redraws the panel
 * icons from them, so each style change sets the field, pushes it to the canvas and then calls
 * freshStyle. The canvas reports undo/redo availability back through the IFunc callback, which
 * swaps the arrow icons.
 */
package com.elnorio.luyinji.activity.note.write;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.base.BaseActivity;
import com.elnorio.luyinji.util.DateUtil;
import com.elnorio.luyinji.util.PathUtil;
import com.elnorio.luyinji.util.ToastUtil;
import com.elnorio.luyinji.view.write.DrawMode;
import com.elnorio.luyinji.view.write.WriteView;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;

public class NoteWriteActivity extends BaseActivity {

    private static final String TAG = "NoteWriteActivity";
    @BindView(R.id.wv_write)
    WriteView wvWrite;
    @BindView(R.id.bg_cl_write_style)
    ConstraintLayout bgClWriteStyle;
    @BindView(R.id.iv_pre)
    ImageView ivPre;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_pencil)
    ImageView ivPencil;
    @BindView(R.id.iv_brush)
    ImageView ivBrush;
    @BindView(R.id.iv_erase)
    ImageView ivErase;
    @BindView(R.id.tv_done)
    TextView tvDone;
    @BindView(R.id.cl_write_style)
    ConstraintLayout clWriteStyle;
    @BindView(R.id.iv_01)
    ImageView iv01;
    @BindView(R.id.iv_02)
    ImageView iv02;
    @BindView(R.id.iv_03)
    ImageView iv03;
    @BindView(R.id.iv_04)
    ImageView iv04;
    @BindView(R.id.iv_05)
    ImageView iv05;
    @BindView(R.id.iv_black)
    ImageView ivBlack;
    @BindView(R.id.iv_gray)
    ImageView ivGray;
    @BindView(R.id.iv_white)
    ImageView ivWhite;
    @BindView(R.id.iv_blue)
    ImageView ivBlue;
    @BindView(R.id.iv_cyan)
    ImageView ivCyan;
    @BindView(R.id.iv_red)
    ImageView ivRed;
    @BindView(R.id.iv_brown)
    ImageView ivBrown;
    @BindView(R.id.iv_yellow)
    ImageView ivYellow;
    @BindView(R.id.iv_green)
    ImageView ivGreen;
    @BindView(R.id.iv_purple)
    ImageView ivPurple;

    /**
     * Path of the PNG written by saveFinish; saveFinish resets it to the empty string when writing
     * fails, and the success branch is chosen by testing for emptiness.
     */
    private String mCurWrite = "";

    /**
     * Width level matched by the first switch in freshStyle; only 1 to 5 have an icon, and any
     * other value leaves no size highlighted. It starts at 2, the same level the pencil tool sets.
     */
    private int mDrawWidth = 2;
    /**
     * Palette index in the order black, gray, white, blue, cyan, red, brown, yellow, green, purple
     * (0 to 9), shared by onViewClicked and freshStyle. Its start value 0 matches the black colour
     * set in initViews.
     */
    private int mDrawColor = 0;

    /**
     * Called by the canvas with whether an undo step and a redo step exist; each arrow gets its
     * enabled or disabled drawable accordingly.
     */
    private WriteView.IFunc mFunc = new WriteView.IFunc() {
        @Override
        public void onFunc(boolean hasPre, boolean hasNext) {
            ivPre.setImageResource(hasPre ? R.drawable.img_write_pre_enable : R.drawable.img_write_pre_disable);
            ivNext.setImageResource(hasNext ? R.drawable.img_write_next_enable : R.drawable.img_write_next_disable);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_write);
        // Binding must come before initViews, because the annotated view fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    private void initViews() {
        wvWrite.setFunc(mFunc);
        // The canvas starts in paint mode with width 2 and the black swatch's colour, which
        // matches the field defaults so the highlighted icons agree with what is drawn.
        wvWrite.setMode(DrawMode.PaintMode);
        wvWrite.setDrawWidth(mDrawWidth);
        wvWrite.setPaintColor(Color.parseColor("#2B3354"));
        freshStyle();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Resets every size and colour icon to its plain drawable, then highlights only the one
     * matching the current field. For example, with mDrawWidth 3 and mDrawColor 5, iv03 and the
     * red swatch get their select drawables. Without the reset step, the earlier selection would
     * stay highlighted.
     */
    private void freshStyle() {
        iv01.setImageResource(R.drawable.img_black_01);
        iv02.setImageResource(R.drawable.img_black_02);
        iv03.setImageResource(R.drawable.img_black_03);
        iv04.setImageResource(R.drawable.img_black_04);
        iv05.setImageResource(R.drawable.img_black_05);
        switch (mDrawWidth) {
            case 5:
                iv05.setImageResource(R.drawable.img_black_05_select);
                break;
            case 4:
                iv04.setImageResource(R.drawable.img_black_04_select);
                break;
            case 3:
                iv03.setImageResource(R.drawable.img_black_03_select);
                break;
            case 2:
                iv02.setImageResource(R.drawable.img_black_02_select);
                break;
            case 1:
                iv01.setImageResource(R.drawable.img_black_01_select);
                break;
        }

        ivBlack.setImageResource(R.drawable.img_write_black);
        ivGray.setImageResource(R.drawable.img_write_gray);
        ivWhite.setImageResource(R.drawable.img_write_white);
        ivBlue.setImageResource(R.drawable.img_write_blue);
        ivCyan.setImageResource(R.drawable.img_write_cyan);
        ivRed.setImageResource(R.drawable.img_write_red);
        ivBrown.setImageResource(R.drawable.img_write_brown);
        ivYellow.setImageResource(R.drawable.img_write_yellow);
        ivGreen.setImageResource(R.drawable.img_write_green);
        ivPurple.setImageResource(R.drawable.img_write_purple);
        // The case numbers must stay in step with the indices assigned in onViewClicked, or the
        // wrong swatch is highlighted.
        switch (mDrawColor) {
            case 0:
                ivBlack.setImageResource(R.drawable.img_write_black_select);
                break;
            case 1:
                ivGray.setImageResource(R.drawable.img_write_gray_select);
                break;
            case 2:
                ivWhite.setImageResource(R.drawable.img_write_white_select);
                break;
            case 3:
                ivBlue.setImageResource(R.drawable.img_write_blue_select);
                break;
            case 4:
                ivCyan.setImageResource(R.drawable.img_write_cyan_select);
                break;
            case 5:
                ivRed.setImageResource(R.drawable.img_write_red_select);
                break;
            case 6:
                ivBrown.setImageResource(R.drawable.img_write_brown_select);
                break;
            case 7:
                ivYellow.setImageResource(R.drawable.img_write_yellow_select);
                break;
            case 8:
                ivGreen.setImageResource(R.drawable.img_write_green_select);
                break;
            case 9:
                ivPurple.setImageResource(R.drawable.img_write_purple_select);
                break;
        }
    }

    /**
     * Handles every tool, style and action view through one switch on the clicked view's id.
     */
    @OnClick({R.id.bg_cl_write_style, R.id.iv_01, R.id.iv_02, R.id.iv_03, R.id.iv_04, R.id.iv_05, R.id.iv_black, R.id.iv_gray, R.id.iv_white, R.id.iv_blue, R.id.iv_cyan, R.id.iv_red, R.id.iv_brown, R.id.iv_yellow, R.id.iv_green, R.id.iv_purple, R.id.iv_pre, R.id.iv_next, R.id.iv_pencil, R.id.iv_brush, R.id.iv_erase, R.id.tv_done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A tap on the backdrop behind the style panel only hides the panel; no style changes.
            case R.id.bg_cl_write_style:
                bgClWriteStyle.setVisibility(View.GONE);
                break;
            // Each size icon stores its level, applies it to the canvas, closes the panel and
            // refreshes the highlights. Tapping iv_04, for example, leaves mDrawWidth at 4 and
            // iv04 selected.
            case R.id.iv_01:
                mDrawWidth = 1;
                wvWrite.setDrawWidth(mDrawWidth);
                bgClWriteStyle.setVisibility(View.GONE);
                freshStyle();
                break;
            case R.id.iv_02:
                mDrawWidth = 2;
                wvWrite.setDrawWidth(mDrawWidth);
                bgClWriteStyle.setVisibility(View.GONE);
                freshStyle();
                break;
            case R.id.iv_03:
                mDrawWidth = 3;
                wvWrite.setDrawWidth(mDrawWidth);
                bgClWriteStyle.setVisibility(View.GONE);
                freshStyle();
                break;
            case R.id.iv_04:
                mDrawWidth = 4;
                wvWrite.setDrawWidth(mDrawWidth);
                bgClWriteStyle.setVisibility(View.GONE);
                freshStyle();
                break;
            case R.id.iv_05:
                mDrawWidth = 5;
                wvWrite.setDrawWidth(mDrawWidth);
                bgClWriteStyle.setVisibility(View.GONE);
                freshStyle();
                break;
            // Each swatch stores its palette index for freshStyle and separately hands the canvas
            // its hex colour; the two are tied only by this pairing.
            case R.id.iv_black:
                mDrawColor = 0;
                wvWrite.setPaintColor(Color.parseColor("#2B3354"));
                bgClWriteStyle.setVisibility(View.GONE);
                freshStyle();
                break;
            case R.id.iv_gray:
                mDrawColor = 1;
                wvWrite.setPaintColor(Color.parseColor("#9F9F9F"));
                bgClWriteStyle.setVisibility(View.GONE);
                freshStyle();
                break;
            case R.id.iv_white:
                mDrawColor = 2;
                wvWrite.setPaintColor(Color.parseColor("#DFDFDF"));
                bgClWriteStyle.setVisibility(View.GONE);
                freshStyle();
                break;
            case R.id.iv_blue:
                mDrawColor = 3;
                wvWrite.setPaintColor(Color.parseColor("#3451CA"));
                bgClWriteStyle.setVisibility(View.GONE);
                freshStyle();
                break;
            case R.id.iv_cyan:
                mDrawColor = 4;
                wvWrite.setPaintColor(Color.parseColor("#7FDEFD"));
                bgClWriteStyle.setVisibility(View.GONE);
                freshStyle();
                break;
            case R.id.iv_red:
                mDrawColor = 5;
                wvWrite.setPaintColor(Color.parseColor("#D44948"));
                bgClWriteStyle.setVisibility(View.GONE);
                freshStyle();
                break;
            case R.id.iv_brown:
                mDrawColor = 6;
                wvWrite.setPaintColor(Color.parseColor("#DE864F"));
                bgClWriteStyle.setVisibility(View.GONE);
                freshStyle();
                break;
            case R.id.iv_yellow:
                mDrawColor = 7;
                wvWrite.setPaintColor(Color.parseColor("#F6E25C"));
                bgClWriteStyle.setVisibility(View.GONE);
                freshStyle();
                break;
            case R.id.iv_green:
                mDrawColor = 8;
                wvWrite.setPaintColor(Color.parseColor("#6BB767"));
                bgClWriteStyle.setVisibility(View.GONE);
                freshStyle();
                break;
            case R.id.iv_purple:
                mDrawColor = 9;
                wvWrite.setPaintColor(Color.parseColor("#5A1D81"));
                bgClWriteStyle.setVisibility(View.GONE);
                freshStyle();
                break;
            // Undo and redo are delegated to the canvas; the arrow icons update when the canvas
            // calls mFunc.
            case R.id.iv_pre:
                wvWrite.lastStep();
                break;
            case R.id.iv_next:
                wvWrite.nextStep();
                break;
            // Choosing the pencil forces width 2 and the brush forces width 5, overriding any size
            // picked earlier. Both return the canvas to paint mode and open the style panel.
            case R.id.iv_pencil:
                mDrawWidth = 2;
                wvWrite.setMode(DrawMode.PaintMode);
                wvWrite.setDrawWidth(mDrawWidth);
                bgClWriteStyle.setVisibility(View.VISIBLE);
                freshStyle();
                break;
            case R.id.iv_brush:
                mDrawWidth = 5;
                wvWrite.setMode(DrawMode.PaintMode);
                wvWrite.setDrawWidth(mDrawWidth);
                bgClWriteStyle.setVisibility(View.VISIBLE);
                freshStyle();
                break;
            // The eraser switches mode only: width and colour stay as they were and the panel is
            // not shown. freshStyle therefore redraws the same highlights.
            case R.id.iv_erase:
                wvWrite.setMode(DrawMode.EraserMode);
                freshStyle();
                break;
            // Saves whatever bitmap the canvas currently returns; on success the activity
            // finishes.
            case R.id.tv_done:
                saveFinish(wvWrite.getBitmap());
                break;
        }
    }

    /**
     * Writes the bitmap to the note-writing directory, named after the current millisecond, e.g.
     * 1700000000000.png. On success it shows a toast, returns the path under the extra
     * "intent_note_write" with RESULT_OK, and finishes.
     */
    private void saveFinish(Bitmap bitmap) {
        mCurWrite = PathUtil.getNoteWritePath() + "/" + DateUtil.getCurMillis() + ".png";
        // The false argument truncates any existing file with the same name. try-with-resources
        // closes both streams even when compress or flush throws.
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(mCurWrite, false))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
        } catch (Exception e) {
            // Any exception, including a null bitmap failing inside the try, clears the path so
            // the check below reports failure instead of returning a partly written file.
            e.printStackTrace();
            mCurWrite = "";
        }
        // An empty path is the only failure signal. The activity stays open after a failed save,
        // so the user can retry.
        if (!TextUtils.isEmpty(mCurWrite)) {
            ToastUtil.showToast(R.string.note_detail_save_success);
            Intent intent = new Intent();
            intent.putExtra("intent_note_write", mCurWrite);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtil.showToast(R.string.note_write_save_failed);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs before initViews and sets nothing, so the fields keep their declared starting values.
     */
    private void initData() {

    }
}
