/*
 * Draws a recording's amplitude as vertical bars around a horizontal baseline, with a playback
 * line and round handle, numbered markers, and in cut mode a shaded range between two diamond
 * handles plus its length. addSample feeds the bar list from the recorder side, keeps it bounded
 * to one screen of bars and updates scale, the pixel width that stands for the whole recording.
 * onDraw turns each fraction (progress, a marker, cutEnd / total) into an x position by
 * multiplying by scale. layoutHandles and updateCutEndRect place the touch boxes that onTouchEvent
 * hit-tests, so they must run again whenever progress, scale or cutEnd change. During a drag the
 * view drives the playback activity's player and seek bar through the listener objects.
 */
package com.elnorio.luyinji.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.base.App;
import com.elnorio.luyinji.ui.activity.audio.PlayRecorderActivity;

import common.base.util.FileUtils;
import recorder.app.core.ui.audio.listener.PlayRecorderFlagListener;
import recorder.app.core.ui.audio.listener.PlayRecorderSeekListener;
import recorder.player.core.PlayerController;

import java.util.ArrayList;

public class WaveAllView extends View {

    private final static int EDIT_TYPE_NORMAL = 0;  //正常状态
    private final static int EDIT_TYPE_FLAGS = 1;   //编辑标记状态
    private final static int EDIT_TYPE_CUT = 2;     //剪辑状态

    public float space = 0f;
    public int visibleSampleCount;

    public int waveColor = Color.BLACK;
    public int baseLineColor = Color.BLACK;

    public float waveStrokeWidth = 1;
    /**
     * Selects which overlays onDraw adds. Markers can be pressed for removal only in
     * EDIT_TYPE_FLAGS, and playback resumes after a progress drag only in EDIT_TYPE_NORMAL.
     */
    public int editType = EDIT_TYPE_NORMAL;

    /**
     * centerY is half the view height. onDraw shifts the canvas down by it, so drawing uses y from
     * -centerY to centerY, while touch boxes stay in plain view coordinates.
     */
    public float centerY, viewWidth, viewHeight;

    /**
     * Holds absolute amplitudes. Code that changes or reads it synchronizes on the list itself.
     * cutSamples is drawn instead when cutTemp is set.
     */
    public ArrayList<Short> samples = new ArrayList<>();
    public ArrayList<Short> cutSamples = new ArrayList<>();

    /**
     * Marker positions in the same unit as progress; each is drawn at x = value * scale, and its
     * label is its list index plus one.
     */
    public ArrayList<Float> flags = new ArrayList<>();
    /**
     * Starts at viewWidth in onSizeChanged and becomes samples.size() / visibleSampleCount *
     * viewWidth in addSample and setCutTemp(false). For example, 180 samples with a bound of 360
     * on a 1080 px view give 540, so progress 1.0 lands where the drawn bars end.
     */
    public float scale;
    /**
     * Amplitude that fills the full half-height. addSample raises it to any louder sample unless
     * maxConstant is set.
     */
    public short max = 300;

    public Paint wavePaint;
    public Paint flagPaint;
    public Paint textPaint;
    public Paint baseLinePaint;
    public Paint progressPaint;
    public Paint progressCirclePaint;
    public Paint cutPaint;
    public Paint handlePaint;

    public Bitmap flagIcon;
    public Bitmap handleBitmap;

    public int flagBoxWidth;
    public int flagBoxHeight;

    /**
     * Recording length in the same unit as cutEnd and cutLength; the cut label divides by 1000 to
     * get seconds. It must be non-zero before cut handles are laid out or drawn, because it is a
     * divisor there.
     */
    public int total;

    public Rect textBounds = new Rect();
    public RectF flagRect = new RectF();
    public RectF progressFlagRect = new RectF();

    /**
     * 保持 最大的振幅不变
     */
    public boolean maxConstant = false;
    public int invalidateTime = 5;

    /**
     * Fraction of the recording played, normally 0 to 1; the playback line sits at progress *
     * scale.
     */
    public float progress;

    public int handleRadius;
    public int flagWidth;
    public int flagHeight;
    public int cutWidth;
    /**
     * Touch box around the round handle at the bottom of the progress line. It is filled by
     * layoutHandles and replaced with an empty Rect by each initPaints call.
     */
    public Rect progressRect;
    public int innerRadius;

    /**
     * cutHandleRect covers the start handle at the progress position, and cutEndRect covers the
     * end handle at cutEnd.
     */
    public RectF cutHandleRect = new RectF();
    public RectF cutEndRect = new RectF();
    /**
     * cutEnd is an absolute position in total's unit. cutLength is the requested span that
     * layoutHandles adds to the start position, so the end follows the start when progress moves.
     */
    public int cutEnd = 2000;
    public float cutLength = 2000;
    public boolean cutTemp = false;

    /**
     * Set on ACTION_DOWN by the hit tests, read on ACTION_MOVE and cleared on ACTION_UP or
     * ACTION_CANCEL. While any of them is true, onTouchEvent returns true so the rest of the
     * gesture keeps coming here.
     */
    public boolean draggingProgress = false;
    public boolean draggingFlagHandle = false;
    public boolean draggingFlag = false;
    public boolean draggingCut = false;
    public boolean draggingCutEnd = false;

    /**
     * Index of the marker pressed on ACTION_DOWN; ACTION_UP uses it to find and remove that
     * marker.
     */
    public int dragIndex = 0;
    public float downX = 0, downY = 0;

    /**
     * onTouchEvent casts these to PlayRecorderFlagListener and PlayRecorderSeekListener to reach
     * the activity. Any other implementation passed to the setters throws ClassCastException on
     * the first drag.
     */
    public FlagListener flagInterface;
    public ProgressListener progressInterface;


    public interface FlagListener {
    }

    public interface ProgressListener {
    }

    public WaveAllView(Context context) {
        this(context, null);
    }

    public WaveAllView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes fall back to the field initializers, and the TypedArray is recycled once read.
     * createHandleBitmap must run before any layoutHandles call, because layoutHandles reads the
     * bitmap's size.
     */
    public WaveAllView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = getContext().obtainStyledAttributes(
                attrs, R.styleable.waveView, defStyleAttr, 0);
        waveColor = ta.getColor(R.styleable.waveView_wave_color, waveColor);
        baseLineColor = ta.getColor(R.styleable.waveView_base_line_color, baseLineColor);
        waveStrokeWidth = ta.getDimension(R.styleable.waveView_wave_width, waveStrokeWidth);
        // The attribute is read as an int and cast to short, so values outside the short range
        // wrap.
        max = (short) ta.getInt(R.styleable.waveView_wave_max, max);
        invalidateTime = ta.getInt(R.styleable.waveView_wave_invalidate_time, invalidateTime);
        space = ta.getDimension(R.styleable.waveView_wave_space, space);
        ta.recycle();

        flagIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.distinguish_select);
        initPaints();
        createHandleBitmap();
        // Uses the device screen width, not the view width. Bar pitch is space + waveStrokeWidth,
        // the same step drawWave uses. Later setSpace or setWaveStrokeWidth calls do not recompute
        // it.
        visibleSampleCount = (int) (FileUtils.getScreenWidth(App.getAppContext()) / (space + waveStrokeWidth));
    }

    /**
     * Rebuilds every paint from the current colour and width fields, which is why the colour and
     * width setters call refresh. It also recomputes the dp sizes and replaces progressRect.
     */
    public final void initPaints() {
        wavePaint = new Paint();
        wavePaint.setColor(waveColor);
        wavePaint.setStrokeWidth(waveStrokeWidth);
        wavePaint.setAntiAlias(true);
        wavePaint.setFilterBitmap(true);
        wavePaint.setStyle(Paint.Style.FILL);

        flagPaint = new Paint();
        flagPaint.setColor(getResources().getColor(R.color.red_FF3B2F));
        flagPaint.setStrokeWidth(FileUtils.dp2pxSystem(1f));
        flagPaint.setAntiAlias(true);
        flagPaint.setFilterBitmap(true);
        flagPaint.setStyle(Paint.Style.FILL);
        // Size of the numbered label box drawn at the top of each marker line.
        flagBoxWidth = FileUtils.dp2pxSystem(17);
        flagBoxHeight = FileUtils.dp2pxSystem(13);


        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(FileUtils.dp2pxSystem(10));
        textPaint.setAntiAlias(true);


        baseLinePaint = new Paint();
        baseLinePaint.setColor(baseLineColor);
        baseLinePaint.setStrokeWidth(1);
        baseLinePaint.setAntiAlias(true);
        baseLinePaint.setFilterBitmap(true);
        baseLinePaint.setStyle(Paint.Style.FILL);
        baseLinePaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint();
        progressPaint.setColor(getResources().getColor(R.color.blue_2A8EFF));
        progressPaint.setStrokeWidth(1);
        progressPaint.setAntiAlias(true);
        progressPaint.setFilterBitmap(true);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        cutPaint = new Paint();
        cutPaint.setColor(getResources().getColor(R.color.cut_color));
        cutPaint.setAntiAlias(true);
        cutPaint.setFilterBitmap(true);
        cutPaint.setStyle(Paint.Style.FILL);

        progressCirclePaint = new Paint();
        progressCirclePaint.setColor(getResources().getColor(R.color.blue_A7CFFF));
        progressCirclePaint.setStrokeWidth(1);
        progressCirclePaint.setAntiAlias(true);
        progressCirclePaint.setFilterBitmap(true);
        progressCirclePaint.setStyle(Paint.Style.FILL);
        progressCirclePaint.setStrokeCap(Paint.Cap.ROUND);

        handlePaint = new Paint();
        handlePaint.setColor(Color.WHITE);
        handlePaint.setStrokeWidth(1);
        handlePaint.setAntiAlias(true);
        handlePaint.setStyle(Paint.Style.FILL);
        handleRadius = FileUtils.dp2px(getContext(), 9);
        innerRadius = FileUtils.dp2px(getContext(), 4);
        flagWidth = FileUtils.dp2px(getContext(), 20);
        flagHeight = FileUtils.dp2px(getContext(), 14);
        cutWidth = FileUtils.dp2px(getContext(), 27);
        progressRect = new Rect();
    }

    public void refresh() {
        initPaints();
        invalidate();
    }

    /**
     * Empties both bar lists and the markers and sets total to 0. Progress, scale, cutEnd and max
     * keep their values.
     */
    public void clear() {
        samples.clear();
        cutSamples.clear();

        total = 0;

        flags.clear();

        refresh();
    }

    public void addSample(short sample) {
        if (sample < 0) {
            // Bars use magnitude only. -32768 negates to itself in a short and stays negative;
            // drawWave then draws the same line with its ends swapped.
            sample = (short) -sample;
        }

        // For example, with max 300 a sample of 450 makes max 450, so on the next draw every
        // earlier bar shrinks by a factor of 300/450.
        if ((sample > max) && (!maxConstant)) {
            max = sample;
        }

        // Once the list holds more bars than fit across the screen, each new sample drops the
        // oldest, so the wave scrolls left. For example, a 1080 px screen, space 2 and stroke 1
        // give a bound of 360, and the list settles at 361 entries.
        // Samples come from a worker thread while drawWave reads the list under its lock, so every
        // change takes that lock.
        if (samples.size() > visibleSampleCount) {
            synchronized (samples) {
                samples.remove(0);
                samples.add(sample);
            }
        } else {
            synchronized (samples) {
                samples.add(sample);
            }
        }

        // Grows with the list until it passes the bound. With a bound of 360 on a 1080 px view,
        // 361 entries give about 1083.
        scale = (float) samples.size() / visibleSampleCount * viewWidth;

    }

    /**
     * Builds the diamond cut handle: a white rounded square with a smaller blue one inside,
     * rotated 45 degrees. At density 3, size is 75 and rectSize 69. That gives half 37, bgSize
     * (int)(37 / 0.7071) = 52, innerSize (int)(34 / 0.7071) = 48 and offset 2. The outer diagonal
     * of about 73.5 px nearly spans the bitmap.
     */
    public void createHandleBitmap() {
        int size = FileUtils.dp2px(getContext(), 25);
        int rectSize = FileUtils.dp2px(getContext(), 23);
        handleBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(handleBitmap);

        Paint bgPaint = new Paint();
        bgPaint.setColor(Color.WHITE);
        bgPaint.setAntiAlias(true);

        Paint bitmapPaint = new Paint();
        bitmapPaint.setColor(getResources().getColor(R.color.blue_2A8EFF));
        bitmapPaint.setAntiAlias(true);

        //旋转45度绘制菱形手柄
        int half = size / 2;
        // Moves the origin to the top centre, then turns clockwise, so the square's corner points
        // up and its far corner lies straight below at about side * 1.414.
        canvas.translate(half, 0);
        canvas.rotate(45);
        float bgSize = (int) (half / Math.sin(Math.toRadians(45)));
        float innerSize = (int) (rectSize / 2 / Math.sin(Math.toRadians(45)));
        RectF rectBg = new RectF(0, 0, bgSize, bgSize);
        float offset = (bgSize - innerSize) / 2;
        RectF rectOutRange = new RectF(offset, offset, innerSize + offset, innerSize + offset);
        canvas.drawRoundRect(rectBg, FileUtils.dp2px(getContext(), 2), FileUtils.dp2px(getContext(), 2), bgPaint);
        canvas.drawRoundRect(rectOutRange, FileUtils.dp2px(getContext(), 2), FileUtils.dp2px(getContext(), 2), bitmapPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The parent implementation is not called. Handles are laid out at position 0 here
        // whatever the current progress is; the next setProgress moves them.
        viewWidth = w;
        viewHeight = h;
        centerY = viewHeight / 2f;
        scale = viewWidth;
        layoutHandles(0);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The icon recycled at a previous detach is decoded again.
        if (flagIcon == null || flagIcon.isRecycled()) {
            flagIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.distinguish_select);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Recycled here; onAttachedToWindow decodes it again if the view comes back.
        if (flagIcon != null) {
            flagIcon.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Everything below draws relative to the vertical middle. Later drawings cover earlier
        // ones: baseline, bars, markers, playback line, then the mode overlays.
        canvas.translate(0, centerY);

        canvas.drawLine(0, 0, viewWidth, 0, baseLinePaint);

        drawWave(canvas);

        //绘制标记
        if (!cutTemp) {
            for (int i = 0; i < flags.size(); i++) {
                // Each marker is a full-height line with a rounded box at the top holding its
                // number, starting at its x.
                float left = flags.get(i) * scale;
                canvas.drawLine(left, -centerY, left, centerY, flagPaint);
                flagRect.left = (int) (left);
                flagRect.top = (int) (-centerY);
                flagRect.right = (int) (left + flagBoxWidth);
                flagRect.bottom = (int) (-centerY + flagBoxHeight);
                // Centres the text vertically in the box. For example, with font metrics top -12
                // and bottom 3, the baseline sits 7.5 - 3 = 4.5 px below the box centre.
                float baseline = (textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top) / 2 - textPaint.getFontMetrics().bottom + flagRect.centerY();
                canvas.drawRoundRect(flagRect, 4, 4, flagPaint);
                textPaint.getTextBounds(String.valueOf(i + 1), 0, String.valueOf(i + 1).length(), textBounds);
                //增加flagCount文字
                canvas.drawText(String.valueOf(i + 1), (flagRect.centerX()) - (textBounds.width() / 2), baseline, textPaint);
                if (editType == EDIT_TYPE_FLAGS) {
                    // Shifted down by centerY, this icon occupies view rows viewHeight - icon
                    // height to viewHeight, the same rectangle onTouchEvent tests for marker
                    // presses.
                    canvas.drawBitmap(flagIcon, left - flagIcon.getWidth() / 2, centerY - flagIcon.getHeight(), flagPaint);
                }
            }
        }

        float x = progress * scale;
        canvas.drawLine(x, -centerY, x, centerY, progressPaint);
        // The circle's centre is at centerY - handleRadius on the canvas, which is viewHeight -
        // handleRadius in the view, the middle of progressRect.
        canvas.drawCircle(x, centerY - handleRadius, handleRadius, progressPaint);
        canvas.drawCircle(x, centerY - handleRadius, innerRadius, progressCirclePaint);

        if (editType == EDIT_TYPE_FLAGS) {
            // Blue add-marker button at the top of the playback line, the area progressFlagRect
            // covers.
            flagRect.left = x;
            flagRect.top = -centerY;
            flagRect.right = x + flagWidth;
            flagRect.bottom = flagRect.top + flagHeight;
            canvas.drawRoundRect(flagRect, 4, 4, progressPaint);

            //绘制加号
            int secondRectLength = FileUtils.dp2px(getContext(), 10);
            int secondRectWidth = FileUtils.dp2px(getContext(), 2);
            // The horizontal stroke is flagHeight long and centred in the button. For example,
            // with widths of 20 dp and 14 dp it starts 3 dp in. The vertical stroke is
            // secondRectLength tall.
            flagRect.left = x + (flagWidth - flagHeight) / 2;
            flagRect.top = -centerY + (flagHeight - secondRectWidth) / 2;
            flagRect.right = flagRect.left + flagHeight;
            flagRect.bottom = flagRect.top + secondRectWidth;
            canvas.drawRoundRect(flagRect, secondRectWidth, secondRectWidth, handlePaint);
            flagRect.left = x + (flagWidth - secondRectWidth) / 2;
            flagRect.top = -centerY + (flagHeight - secondRectLength) / 2;
            flagRect.right = flagRect.left + secondRectWidth;
            flagRect.bottom = flagRect.top + secondRectLength;
            canvas.drawRoundRect(flagRect, secondRectWidth, secondRectWidth, handlePaint);
        }

        if (editType == EDIT_TYPE_CUT) {
            //绘制剪辑线
            canvas.drawBitmap(handleBitmap, x - handleBitmap.getWidth() / 2, -handleBitmap.getHeight() / 2, progressPaint);
            canvas.drawBitmap(handleBitmap, (cutEnd / (float) total) * scale - handleBitmap.getWidth() / 2, -handleBitmap.getHeight() / 2, progressPaint);
            canvas.drawRect(x, -centerY, (cutEnd / (float) total) * scale, centerY, cutPaint);
            //绘制剪辑时长
            flagRect.left = x;
            flagRect.top = -centerY;
            flagRect.right = x + cutWidth;
            flagRect.bottom = flagRect.top + flagHeight;
            canvas.drawRect(x, -centerY, flagRect.right, flagRect.bottom, progressPaint);
            // Selected length. For example, total 60000, progress 0.25 and cutEnd 25000 give
            // 10000, then 10 seconds and "00:10". Integer division drops partial seconds, so 1999
            // shows "00:01".
            int flagTime = (int) (cutEnd - progress * total);
            String display;
            if (flagTime != 0) {
                int second = flagTime / 1000;
                display = String.format("%02d:%02d", second / 60, second % 60);
            } else {
                display = "00:00";
            }
            float baseline = (textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top) / 2 - textPaint.getFontMetrics().bottom + flagRect.centerY();
            textPaint.getTextBounds(display, 0, display.length(), textBounds);
            canvas.drawText(display, (flagRect.centerX()) - (textBounds.width() / 2), baseline, textPaint);
        }

    }

    /**
     * Bar i sits at x = i * (space + waveStrokeWidth) and reaches sample / max * centerY both
     * ways. For example, sample 150, max 300 and centerY 100 draw from -50 to 50. The lock is
     * taken per bar, so addSample can slip in between bars. The size check inside the lock stops
     * drawing if the list shrank after the loop test.
     */
    public final void drawWave(Canvas canvas) {
        float startX = 0;
        float barHeight = 0;
        if (!cutTemp) {
            for (int i = 0; i < samples.size(); ++i) {
                synchronized (samples) {
                    startX = i * (space + waveStrokeWidth);
                    if (i >= samples.size()) {
                        return;
                    }
                    barHeight = (float) (samples.get(i) == null ? 0 : samples.get(i)) / max * centerY;
                    canvas.drawLine(startX, -barHeight, startX, barHeight, wavePaint);
                }
            }
        } else {
            for (int i = 0; i < cutSamples.size(); ++i) {
                synchronized (cutSamples) {
                    startX = i * (space + waveStrokeWidth);
                    if (i >= cutSamples.size()) {
                        return;
                    }
                    barHeight = (float) (cutSamples.get(i) == null ? 0 : cutSamples.get(i)) / max * centerY;
                    canvas.drawLine(startX, -barHeight, startX, barHeight, wavePaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On ACTION_DOWN the boxes are tried in a fixed order: progress handle, add-marker button,
        // cut start, cut end, then markers in flag mode. Where boxes overlap, the first match
        // wins.
        boolean isTouch = false;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            //检测是否拖动:触摸进度或者进度处flag
            if (progressRect.contains((int) downX, (int) downY)) {
                draggingProgress = true;
                isTouch = true;
            } else if (progressFlagRect.contains((int) downX, (int) downY)) {
                draggingFlagHandle = true;
                isTouch = true;
            } else if (cutHandleRect.contains((int) downX, (int) downY)) {
                draggingCut = true;
                isTouch = true;
            } else if (cutEndRect.contains((int) downX, (int) downY)) {
                draggingCutEnd = true;
                isTouch = true;
            } else if (editType == EDIT_TYPE_FLAGS) {
                //遍历flag查看那个flag被触摸
                for (int i = 0; i < flags.size(); i++) {
                    // Same rectangle as the icon drawn in onDraw, expressed in view coordinates.
                    Rect rect = new Rect((int) (flags.get(i) * scale - flagIcon.getWidth() / 2), (int) (viewHeight - flagIcon.getHeight()),
                            (int) (flags.get(i) * scale + flagIcon.getWidth() / 2), (int) viewHeight);
                    if (rect.contains((int) downX, (int) downY)) {
                        isTouch = true;
                        draggingFlag = true;
                        dragIndex = i;
                        break;
                    }
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            //手指拖动控制进度
            if (draggingCut || draggingProgress) {
                if (progressInterface != null) {
                    // The finger position is capped at scale, then divided by it. For example,
                    // with scale 540 a finger at 810 gives 1.0 and at 270 gives 0.5.
                    float progress = Math.min(event.getX(), scale) / scale;
                    PlayRecorderSeekListener seekListener = (PlayRecorderSeekListener) progressInterface;
                    // Playback pauses during the drag. The seek bar and the media player are both
                    // set to duration * progress, so a 60000 duration at 0.5 seeks to 30000.
                    seekListener.activity.player.pause();
                    PlayRecorderActivity activity = seekListener.activity;
                    activity.seekBar.setProgress((int) ((long) activity.player.mediaPlayer.getDuration() * progress));
                    PlayerController player = seekListener.activity.player;
                    int seekPosition = (int) ((long) player.mediaPlayer.getDuration() * progress);
                    MediaPlayer mediaPlayer = player.mediaPlayer;
                    if (mediaPlayer != null) {
                        mediaPlayer.seekTo(seekPosition);
                    }
                    // Goes through the activity's wave view, whose setProgress lays the handles
                    // out again and redraws.
                    seekListener.activity.waveView.setProgress(progress);
                }
            }
            if (draggingCutEnd) {
                // The span is the finger's position minus the start, in total's unit, with a floor
                // of 1000. For example, total 60000, scale 600 and progress 0.1 put the start at
                // 6000. A finger at 150 gives 9000 and cutEnd 15000. A finger at 62 gives 200,
                // raised to 1000, so cutEnd is 7000.
                float touchRatio = event.getX() / scale;
                cutLength = Math.max((int) (touchRatio * total - progress * total), 1000);//最小1秒
                cutEnd = Math.min((int) (progress * total + cutLength), total);
                updateCutEndRect();
                postInvalidate();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // This flag is cleared only when the finger lifts inside the add-marker box.
            if (draggingFlagHandle && progressFlagRect.contains(event.getX(), event.getY())) {
                draggingFlagHandle = false;
            }
            if (draggingCut) {
                draggingCut = false;
            }
            if (draggingCutEnd) {
                draggingCutEnd = false;
            }
            // The flag clears only while a progress listener is set. Playback resumes only in
            // normal mode; in flag or cut mode the player stays paused.
            if (draggingProgress) {
                if (progressInterface != null) {
                    draggingProgress = false;
                    if (editType == EDIT_TYPE_NORMAL) {
                        PlayRecorderSeekListener seekListener = (PlayRecorderSeekListener) progressInterface;
                        seekListener.activity.player.resume();
                        PlayRecorderActivity activity = seekListener.activity;
                        activity.isPlaying = true;
                        PlayRecorderActivity.updatePlayState(activity);
                    }
                }
            }
            // Markers do not move on ACTION_MOVE, so this works as a tap to remove. It tests the
            // ACTION_DOWN point against the pressed marker's icon and removes it from the
            // activity's wave view's list.
            if (draggingFlag && flagInterface != null) {
                Rect rect = new Rect((int) (flags.get(dragIndex) * scale - flagIcon.getWidth() / 2), (int) (viewHeight - flagIcon.getHeight()),
                        (int) (flags.get(dragIndex) * scale + flagIcon.getWidth() / 2), (int) viewHeight);
                if (rect.contains((int) downX, (int) downY)) {
                    draggingFlag = false;
                    PlayRecorderFlagListener flagListener = (PlayRecorderFlagListener) flagInterface;
                    flagListener.activity.waveView.getFlags().remove(dragIndex);
                    flagListener.activity.waveView.invalidate();
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancelled progress drag resumes playback as ACTION_UP does in normal mode. Every
            // drag flag is then cleared, whatever state it was in.
            if (draggingProgress) {
                if (progressInterface != null && editType == EDIT_TYPE_NORMAL) {
                    PlayRecorderSeekListener seekListener = (PlayRecorderSeekListener) progressInterface;
                    seekListener.activity.player.resume();
                    PlayRecorderActivity activity = seekListener.activity;
                    activity.isPlaying = true;
                    PlayRecorderActivity.updatePlayState(activity);
                }
            }
            draggingProgress = false;
            draggingFlagHandle = false;
            draggingCut = false;
            draggingCutEnd = false;
            draggingFlag = false;
        }
        // Returning false on ACTION_DOWN stops the rest of the gesture from arriving, so any
        // active drag forces true.
        if (draggingProgress || draggingFlagHandle || draggingFlag || draggingCut || draggingCutEnd) {
            isTouch = true;
        }
        return isTouch;
    }

    /**
     * Uses the argument rather than the field, so onSizeChanged can lay out at 0. It also moves
     * cutEnd to start plus cutLength, capped at total. For example, total 60000, cutLength 2000
     * and progress 0.99 give 59400 + 2000, capped to 60000.
     */
    public final void layoutHandles(float progress) {
        progressRect.left = (int) (scale * progress - handleRadius);
        progressRect.right = (int) (scale * progress + handleRadius);
        // Bottom-edge box matching the handle circle drawn in onDraw.
        progressRect.top = (int) (viewHeight - handleRadius * 2);
        progressRect.bottom = (int) (viewHeight);

        //进度处添加标记按钮的触摸区域
        progressFlagRect.left = scale * progress;
        progressFlagRect.top = 0;
        progressFlagRect.right = scale * progress + flagWidth;
        progressFlagRect.bottom = progressFlagRect.top + flagHeight;

        // Cut handle boxes are centred on centerY in view coordinates, matching the bitmaps drawn
        // at the baseline.
        cutHandleRect.top = centerY - handleBitmap.getHeight() / 2;
        cutHandleRect.left = (scale * progress) - handleBitmap.getWidth() / 2;
        cutHandleRect.right = cutHandleRect.left + handleBitmap.getWidth();
        cutHandleRect.bottom = cutHandleRect.top + handleBitmap.getHeight();

        cutEnd = Math.min((int) (progress * total + cutLength), total);

        updateCutEndRect();
    }

    public final void updateCutEndRect() {
        // Same x as the end handle drawn in onDraw.
        cutEndRect.left = ((cutEnd / (float) total) * scale) - handleBitmap.getWidth() / 2;
        cutEndRect.top = centerY - handleBitmap.getHeight() / 2;
        cutEndRect.right = cutEndRect.left + handleBitmap.getWidth();
        cutEndRect.bottom = cutEndRect.top + handleBitmap.getHeight();
    }

    /**
     * 当前是否处于剪切状态
     *
     * @param isCutTemp true:剪切状态
     */
    public void setCutTemp(boolean isCutTemp) {
        cutTemp = isCutTemp;
        // Leaving cut mode recomputes scale from the live samples and empties cutSamples. Entering
        // it changes neither, so the caller supplies cutSamples and scale.
        if (!cutTemp) {
            scale = (float) samples.size() / visibleSampleCount * viewWidth;
            cutSamples.clear();
        }
    }

    public int getCutEnd() {
        return cutEnd;
    }

    public int getEditType() {
        return editType;
    }

    public void setEditType(int editType) {
        this.editType = editType;
        // Touch boxes are laid out again at the current progress so the new mode's targets line up
        // at once.
        layoutHandles(this.progress);
        invalidate();
    }

    public ArrayList<Float> getFlags() {
        return flags;
    }

    public void setFlags(ArrayList<Float> flags) {
        // Keeps the caller's list itself, so later changes to it show on the next draw. No redraw
        // is requested here.
        this.flags = flags;
    }

    public FlagListener getIFlagInterface() {
        return flagInterface;
    }

    public void setIFlagInterface(FlagListener iFlagInterface) {
        this.flagInterface = iFlagInterface;
    }

    public int getInvalidateTime() {
        return invalidateTime;
    }

    public void setInvalidateTime(int invalidateTime) {
        this.invalidateTime = invalidateTime;
    }

    public short getMax() {
        return max;
    }

    public void setMax(short max) {
        // No redraw is requested; drawWave divides by this value on the next draw.
        this.max = max;
    }

    public void setMaxConstant(boolean maxConstant) {
        this.maxConstant = maxConstant;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // postInvalidate lets this be called off the UI thread. The touch boxes and cutEnd follow
        // the new position.
        layoutHandles(progress);
        postInvalidate();
    }

    public ProgressListener getProgressInterface() {
        return progressInterface;
    }

    public void setProgressInterface(ProgressListener progressInterface) {
        this.progressInterface = progressInterface;
    }

    public float getSpace() {
        return space;
    }

    public void setSpace(float space) {
        // visibleSampleCount keeps its old value, and nothing is redrawn.
        this.space = space;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        // cutEnd is not recomputed until the next layoutHandles call.
        this.total = total;
    }

    public float getWaveStrokeWidth() {
        return waveStrokeWidth;
    }

    public void setWaveStrokeWidth(float waveStrokeWidth) {
        // refresh rebuilds the wave paint with the new width. The bar pitch in drawWave changes
        // too, but visibleSampleCount does not.
        this.waveStrokeWidth = waveStrokeWidth;
        refresh();
    }

    public int getmBaseLineColor() {
        return baseLineColor;
    }

    public void setmBaseLineColor(int mBaseLineColor) {
        this.baseLineColor = mBaseLineColor;
        refresh();
    }

    public int getmWaveColor() {
        return waveColor;
    }

    public void setmWaveColor(int mWaveColor) {
        this.waveColor = mWaveColor;
        refresh();
    }

}
