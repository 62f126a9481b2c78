/*
 * Freehand drawing view: touch moves build a smoothed Path that is painted onto an off-screen ARGB
 * bitmap, and onDraw copies that bitmap to the screen. Finished strokes are stored as DrawPathInfo
 * entries holding their own Path and Paint copies in two lists, currPaths for what is shown and
 * savePaths as history, so lastStep and nextStep can rebuild the bitmap for undo and redo. setMode
 * switches the shared paint between a colored pen and a DST_OUT eraser. An optional IFunc listener
 * is told after a stroke, undo, redo or clear whether undo and redo are possible.
 */
package com.elnorio.luyinji.view.write;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elnorio.luyinji.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 手写
 **/

public class WriteView extends View {

    //画笔模式
    private DrawMode mDrawMode = DrawMode.PaintMode;
    //画布宽度
    private int mWidth;
    //画布高度
    private int mHight;
    //画笔颜色
    private int mPaintColor = Color.RED;
    //画笔尺寸
    private int mPaintSize = dip2px(5);
    //橡皮尺寸
    private int mEraserSize = dip2px(36);
    //画布颜色
    private int mCanvasColor = Color.TRANSPARENT;
    //画笔对象
    private Paint mPaint;
    //橡皮模式
    private PorterDuffXfermode mEraserMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    //最大保存笔触
    private int MAX_PATH = 64;

    /**
     * The other constructors chain here; field initializers, including both dip2px sizes, run
     * after super and before initPath and initPaint.
     */
    public WriteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPath();
        initPaint();
    }

    /**
     * May stay null; judgeFunc then reports nothing.
     */
    private IFunc mFunc;

    public void setFunc(IFunc func) {
        mFunc = func;
    }

    public interface IFunc {

        void onFunc(boolean hasPre, boolean hasNext);
    }

    public WriteView(Context context) {
        this(context, null);
    }

    public WriteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    //当前界面显示的集合
    private List<DrawPathInfo> currPaths;
    //所有保存的笔触
    private List<DrawPathInfo> savePaths;

    /**
     * 初始化笔触
     */
    private void initPath() {
        mPath = new Path();
        savePaths = new ArrayList<>();
        currPaths = new ArrayList<>();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every measure pass replaces the buffer with a new bitmap, on which initCanvas replays the
        // shown strokes. Bitmap.createBitmap rejects a zero width or height, so the buffer is at
        // least 1x1.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(mWidth, mHight);
        initCanvas();
    }
    private Bitmap mBufferBitmap;
    private Canvas mBufferCanvas;

    /***
     * 初始化画布
     */
    private void initCanvas() {
        mBufferBitmap = Bitmap.createBitmap(Math.max(mWidth, 1), Math.max(mHight, 1), Bitmap.Config.ARGB_8888);
        mBufferCanvas = new Canvas(mBufferBitmap);
        mBufferCanvas.drawColor(mCanvasColor);
        // Only the shown strokes are replayed, so strokes that were undone but kept in savePaths
        // stay hidden after a new measure pass.
        for (DrawPathInfo info : currPaths) {
            mBufferCanvas.drawPath(info.getPath(), info.getPaint());
        }
    }

    /***
     * 初始化画笔
     */
    private void initPaint() {
        mPaint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mPaintColor);
        mPaint.setStrokeWidth(mPaintSize);
        // Round joins and caps keep the many short curve segments of a stroke free of corners and
        // gaps.
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(mBufferBitmap, 0, 0, null);
    }

    //当前笔触路径
    private Path mPath;

    private float mLastX;
    private float mLastY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float nowX = event.getX();
        float nowY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = nowX;
                mLastY = nowY;
                mPath.moveTo(mLastX, mLastY);
                break;
            case MotionEvent.ACTION_MOVE:
                // Uses the previous point as the control point and the midpoint as the end; for
                // example, from (0,0) to (10,4) the curve ends at (5,2), which smooths the jitter
                // between samples.
                mPath.quadTo(mLastX, mLastY, (nowX + mLastX) / 2, (nowY + mLastY) / 2);
                // The whole path so far is drawn again onto the buffer at each move; invalidate
                // then makes onDraw show the buffer.
                mBufferCanvas.drawPath(mPath, mPaint);
                invalidate();
                mLastX = nowX;
                mLastY = nowY;
                break;
            case MotionEvent.ACTION_UP:
                // The stroke is copied into the history before mPath is reset, so this order must
                // stay.
                saveDrawPaths();
                mPath.reset();
                break;
        }
        // Consuming every event, ACTION_DOWN included, is what makes the view receive the
        // following MOVE and UP events.
        return true;
    }

    /**
     * 添加笔触
     */
    private void saveDrawPaths() {
        if (savePaths.size() == MAX_PATH) {
            savePaths.remove(0);
        }
        // savePaths becomes a copy of the shown strokes plus the new one, so strokes undone
        // earlier are dropped and redo is no longer possible after drawing.
        savePaths.clear();
        savePaths.addAll(currPaths);
        // The copies keep the stored stroke unchanged when mPath is reset and when the color,
        // width or mode of mPaint changes later.
        Path path = new Path(mPath);
        Paint paint = new Paint(mPaint);
        DrawPathInfo info = new DrawPathInfo(paint, path);
        savePaths.add(info);

        // The entries in both lists share the same Path and Paint objects.
        DrawPathInfo info1 = new DrawPathInfo(paint, path);
        currPaths.add(info1);
        judgeFunc();
    }

    private void judgeFunc() {
        if(mFunc == null) return;
        // hasPre means undo is possible, and hasNext means redo is possible. hasNext is true
        // only while savePaths holds more strokes than are shown.
        boolean hasPre = currPaths.size() > 0;
        boolean hasNext = false;
        if (currPaths != savePaths) {
            if (savePaths.size() > currPaths.size()) {
                hasNext = true;
            }
        }
        mFunc.onFunc(hasPre, hasNext);
    }

    /**
     * dip转为PX
     */
    public int dip2px(float dipValue) {
        float density = this.getResources().getDisplayMetrics().density;
        // Rounds half up; for example, 5 dp at density 2.0 gives (int)(10.5) = 10 px, and 36 dp
        // gives 72 px.
        return (int) (dipValue * density + 0.5f);
    }

    /**
     * 清空画布
     */
    public void clean() {
        savePaths.clear();
        currPaths.clear();
        mBufferBitmap.eraseColor(Color.TRANSPARENT);
        judgeFunc();
        invalidate();
    }


    /**
     * 设置模式
     */
    public void setMode(DrawMode mode) {
        if (mode != mDrawMode) {
            if (mode == DrawMode.EraserMode) {
                mPaint.setStrokeWidth(mEraserSize);
                // DST_OUT keeps the destination scaled by one minus the source alpha, so the
                // opaque white stroke clears pixels to transparent instead of painting white.
                mPaint.setXfermode(mEraserMode);
                mPaint.setColor(Color.WHITE);
            } else {
                mPaint.setXfermode(null);
                mPaint.setColor(mPaintColor);
                mPaint.setStrokeWidth(mPaintSize);
            }
            mDrawMode = mode;
        }
    }

    /**
     * 获取当前模式
     */
    public DrawMode getMode() {
        return mDrawMode;
    }

    /**
     * 回退一步
     */
    public void lastStep() {
        if (currPaths.size() > 0) {
            // savePaths is left as it is, so the removed stroke stays available to nextStep.
            currPaths.remove(currPaths.size() - 1);
            redrawBitmap();
        }
    }

    /**
     * 前进一步
     */
    public void nextStep() {
        if (currPaths != savePaths) {
            if (savePaths.size() > currPaths.size()) {
                // Relies on currPaths being a prefix of savePaths; with 2 shown and 4 saved
                // strokes, the stroke at index 2 comes back.
                currPaths.add(savePaths.get(currPaths.size()));
                redrawBitmap();
            }
        }
    }

    public void setPaintColor(int color) {
        mPaintColor = color;
        mPaint.setColor(mPaintColor);
        invalidate();
    }

    public void setDrawWidth(int width) {
        // width is taken in dp and stored in pixels, the unit that setStrokeWidth expects.
        mPaintSize = dip2px(width);
        mPaint.setStrokeWidth(mPaintSize);
    }

    /**
     * 重绘历史集合中的笔锋
     */
    private void redrawBitmap() {
        // Pixels already on the bitmap cannot be taken out one stroke at a time, so undo and redo
        // clear it and replay every shown stroke.
        mBufferBitmap.eraseColor(Color.TRANSPARENT);
        for (int i = 0; i < currPaths.size(); i++) {
            DrawPathInfo info = currPaths.get(i);
            mBufferCanvas.drawPath(info.getPath(), info.getPaint());
        }
        judgeFunc();
        invalidate();
    }

    /***
     * 获取Bitmap
     */
    public Bitmap getBitmap() {
        // The drawing cache renders the background and onDraw output together, so the returned
        // bitmap has bg_write under the strokes, and the background stays set on the view
        // afterwards.
        setBackgroundResource(R.drawable.bg_write);
        setDrawingCacheEnabled(true);
        return getDrawingCache();
    }
}
