/*
 * Loads a picture, frames the middle four fifths of it for cropping, lets a drag move or resize
 * that frame and cuts out the part under it; unlike the library's view it has no aspect ratio,
 * guidelines or completion listeners, so a failed load just leaves the view empty.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Stand-in for Android-Image-Cropper's CropImageView (the library is not served). It loads a
 * picture from a Uri off the main thread, shows it with a crop frame (a drag inside moves the
 * frame, a drag at a corner resizes it), rotates the picture and returns the part under the frame.
 */
public class CropImageView extends ImageView {
    private static final float CORNER_DP = 24;
    private Bitmap mBitmap;
    /** The crop frame in the bitmap's pixels. */
    private final RectF mCrop = new RectF();
    private final Paint mPaint = new Paint();
    /** The corner being dragged (0 top left, 1 top right, 2 bottom left, 3 bottom right), 4 the frame, -1 none. */
    private int mDrag = -1;
    private float mLastX, mLastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setImageUriAsync(final Uri uri) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                // Decodes at full size and ignores any EXIF orientation, where the library samples
                // the picture down to fit and turns it upright.
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final Bitmap loaded = bitmap;
            handler.post(() -> setBitmap(loaded));
        }).start();
    }

    /**
     * Turns the picture clockwise by the given degrees; the frame starts over.
     */
    public void rotateImage(int degrees) {
        if (mBitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        setBitmap(Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true));
    }

    /**
     * The part of the picture under the frame, or null while no picture is loaded.
     */
    public Bitmap getCroppedImage() {
        if (mBitmap == null) {
            return null;
        }
        Rect rect = new Rect();
        mCrop.round(rect);
        return Bitmap.createBitmap(mBitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    private void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        setImageBitmap(bitmap);
        if (bitmap != null) {
            mCrop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            mCrop.inset(bitmap.getWidth() / 10f, bitmap.getHeight() / 10f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        RectF frame = new RectF();
        getImageMatrix().mapRect(frame, mCrop);
        frame.offset(getPaddingLeft(), getPaddingTop());
        canvas.save();
        canvas.clipRect(frame, Region.Op.DIFFERENCE);
        canvas.drawColor(0x88000000);
        canvas.restore();
        canvas.drawRect(frame, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        float[] p = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        inverse.mapPoints(p);
        float reach = inverse.mapRadius(CORNER_DP * getResources().getDisplayMetrics().density);
        int w = mBitmap.getWidth();
        int h = mBitmap.getHeight();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDrag = mCrop.contains(p[0], p[1]) ? 4 : -1;
            for (int i = 0; i < 4; i++) {
                float x = (i & 1) == 0 ? mCrop.left : mCrop.right;
                float y = i < 2 ? mCrop.top : mCrop.bottom;
                if (Math.abs(p[0] - x) < reach && Math.abs(p[1] - y) < reach) {
                    mDrag = i;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && mDrag == 4) {
            mCrop.offset(Math.max(-mCrop.left, Math.min(p[0] - mLastX, w - mCrop.right)),
                    Math.max(-mCrop.top, Math.min(p[1] - mLastY, h - mCrop.bottom)));
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && mDrag >= 0) {
            float min = Math.min(reach, Math.min(w, h) / 2f);
            if ((mDrag & 1) == 0) {
                mCrop.left = Math.max(0, Math.min(p[0], mCrop.right - min));
            } else {
                mCrop.right = Math.min(w, Math.max(p[0], mCrop.left + min));
            }
            if (mDrag < 2) {
                mCrop.top = Math.max(0, Math.min(p[1], mCrop.bottom - min));
            } else {
                mCrop.bottom = Math.min(h, Math.max(p[1], mCrop.top + min));
            }
        }
        mLastX = p[0];
        mLastY = p[1];
        invalidate();
        return true;
    }
}
