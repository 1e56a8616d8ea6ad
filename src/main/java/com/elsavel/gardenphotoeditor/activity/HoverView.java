/*
 * Keeps three kinds of picture: an unchanged copy of the input as original, a mutable working copy
 * that bitmapCanvas draws into, and a list of frozen snapshots as history. Touches are routed by
 * mode. brush builds a path in bitmap coordinates and burns it into the working copy on lift.
 * magicTap recolours pixels by comparing them with original. moveOrScale changes only the view
 * matrix. Every committed change goes through addStep, which snapshots the picture and asks
 * ImageEditorActivity1 to refresh its undo and redo buttons. undo, redo and reset copy a snapshot
 * back through show.
 */
package com.elsavel.gardenphotoeditor.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The picture of the erase editor, drawn centred in a view of viewWidth by viewHeight. Mode 0
 * erases with a round brush, UNERASE_MODE paints the original back with it, the magic modes erase
 * or restore one colour at a tap, and MOVING_MODE moves and pinch-scales the picture. Each
 * finished stroke and each magic tap is one step of the undo history.
 */
public class HoverView extends View {

    public static final int UNERASE_MODE = 1;
    public static final int MAGIC_MODE = 2;
    public static final int MAGIC_MODE_RESTORE = 3;
    public static final int MOVING_MODE = 4;

    /**
     * The context is cast, so this view can only be built by ImageEditorActivity1.
     */
    private final ImageEditorActivity1 editor;
    /**
     * Never drawn on; it is the source of the repair shader and of every magic colour comparison.
     */
    private final Bitmap original;
    private final Bitmap bitmap;
    private final Canvas bitmapCanvas;
    /**
     * history.get(step) is the picture as it is now; the entries before it are the undo steps and
     * those after it the redo steps. history.get(0) is the original.
     */
    private final ArrayList<Bitmap> history = new ArrayList<>();
    /**
     * Index into history; it starts at 0, the original.
     */
    private int step;
    /** The step made by the last magic tap while the threshold may still re-run it, else -1. */
    private int magicStep = -1;
    /**
     * Sampled from original at the last tap, so a re-run with a new threshold compares against the
     * same colour.
     */
    private int magicColor;
    private int magicThreshold;

    /** Maps the bitmap's pixels to the view; the moving mode changes it. */
    private final Matrix matrix = new Matrix();
    /**
     * The red ring drawn around the brush while a stroke is in progress.
     */
    private final Paint brushOutline = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode;
    private int eraseOffset;
    private int eraseSmooth;
    private int circleSpace;
    /** The stroke in bitmap pixels while a finger is down, else null. */
    private Path stroke;
    private Paint strokePaint;
    private float brushX, brushY;
    /**
     * lastSpacing is the distance between the first two fingers at the previous multi-touch event
     * and is the base of the next scale factor.
     */
    private float lastX, lastY, lastSpacing;

    /**
     * width and height are only used to centre the picture; the bitmap itself is not resized.
     */
    public HoverView(Context context, Bitmap bitmap, int width, int height, int viewWidth, int viewHeight) {
        super(context);
        editor = (ImageEditorActivity1) context;
        // Both copies leave the caller's bitmap unchanged.
        original = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // a photo without alpha, such as a JPEG, must still show its erased pixels as transparent
        this.bitmap.setHasAlpha(true);
        bitmapCanvas = new Canvas(this.bitmap);
        // history starts with one entry, so step 0 is the original and undo is off.
        history.add(original);
        // For example, a 200 pixel wide picture in a 360 pixel wide view is shifted right by 80.
        matrix.setTranslate((viewWidth - width) / 2f, (viewHeight - height) / 2f);
        brushOutline.setStyle(Paint.Style.STROKE);
        brushOutline.setStrokeWidth(3);
        brushOutline.setColor(Color.RED);
    }

    public void switchMode(int mode) {
        this.mode = mode;
        // Switching tools ends the chance to re-run the last magic tap from the threshold bar.
        magicStep = -1;
    }

    public int getMode() {
        return mode;
    }

    /** The brush's diameter in screen pixels. */
    public void setEraseOffset(int eraseOffset) {
        this.eraseOffset = eraseOffset;
    }

    /** How far above the finger, in screen pixels, the brush is drawn. */
    public void setCircleSpace(int circleSpace) {
        this.circleSpace = circleSpace;
    }

    /** The blur radius of the brush's edge in screen pixels; 0 gives a hard edge. */
    public void setEraseSmooth(int eraseSmooth) {
        this.eraseSmooth = eraseSmooth;
    }

    /** How far each of red, green and blue may lie from the tapped colour. */
    public void setMagicThreshold(int magicThreshold) {
        this.magicThreshold = magicThreshold;
    }

    /**
     * Has an effect only right after a magic tap; see magic.
     */
    public void magicEraseBitmap() {
        magic(false);
    }

    public void magicRestoreBitmap() {
        magic(true);
    }

    public void invalidateView() {
        invalidate();
    }

    public boolean checkUndoEnable() {
        return step > 0;
    }

    public boolean checkRedoEnable() {
        return step < history.size() - 1;
    }

    public void undo() {
        if (checkUndoEnable()) {
            // The step is lowered before the lookup, so the previous snapshot is shown.
            show(history.get(--step));
        }
    }

    public void redo() {
        if (checkRedoEnable()) {
            show(history.get(++step));
        }
    }

    public void reset() {
        // Keeps only index 0. On a history of one entry the sublist is empty and nothing is
        // removed.
        history.subList(1, history.size()).clear();
        step = 0;
        magicStep = -1;
        show(original);
    }

    /** The edited picture, transparent where erased. */
    public Bitmap save() {
        // A copy, so later edits do not change a picture already handed out.
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        // The layer confines the CLEAR stroke preview to the picture; without it the clear would
        // also punch through whatever lies under the view.
        canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(bitmap, 0, 0, null);
        if (stroke != null) {
            canvas.drawPath(stroke, strokePaint);
        }
        // Two restores pop the layer and then the matrix, so the ring below is drawn in view
        // coordinates at eraseOffset screen pixels whatever the zoom.
        canvas.restore();
        canvas.restore();
        if (stroke != null) {
            canvas.drawCircle(brushX, brushY, eraseOffset / 2f, brushOutline);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == MOVING_MODE) {
            moveOrScale(event);
        } else if (mode == MAGIC_MODE || mode == MAGIC_MODE_RESTORE) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                magicTap(event.getX(), event.getY());
            }
        } else {
            brush(event);
        }
        invalidate();
        // Claiming every event lets the view receive the rest of each gesture after its down.
        return true;
    }

    private void brush(MotionEvent event) {
        brushX = event.getX();
        // The brush sits circleSpace pixels above the finger; for example, with 40, a touch at row
        // y + 40 acts on row y.
        brushY = event.getY() - circleSpace;
        float[] point = toBitmap(brushX, brushY);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            strokePaint = brushPaint();
            stroke = new Path();
            stroke.moveTo(point[0], point[1]);
        }
        // Moves and lifts that come without a down in brush mode are ignored.
        if (stroke == null) {
            return;
        }
        stroke.lineTo(point[0], point[1]);
        // Until the lift, the stroke is only previewed in onDraw; on lift it is drawn into the
        // working picture and becomes one history step. A cancel drops the stroke without
        // committing it.
        if (action == MotionEvent.ACTION_UP) {
            bitmapCanvas.drawPath(stroke, strokePaint);
            addStep();
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            stroke = null;
        }
    }

    /** Clears along the stroke in mode 0; paints the original back along it in UNERASE_MODE. */
    private Paint brushPaint() {
        // mapRadius(1) gives the current zoom, and dividing by it keeps the brush the same size on
        // screen; at zoom 2, an eraseOffset of 40 gives a stroke 20 bitmap pixels wide.
        float scale = matrix.mapRadius(1);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(eraseOffset / scale);
        if (eraseSmooth > 0) {
            paint.setMaskFilter(new BlurMaskFilter(eraseSmooth / scale, BlurMaskFilter.Blur.NORMAL));
        }
        if (mode == UNERASE_MODE) {
            // The shader lines the original up with the bitmap's own pixels, so repairing copies
            // back exactly the pixels under the stroke.
            paint.setShader(new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        return paint;
    }

    private void magicTap(float x, float y) {
        float[] point = toBitmap(x, y);
        // A tap outside the picture changes nothing and adds no step.
        if (point[0] < 0 || point[1] < 0 || point[0] >= bitmap.getWidth() || point[1] >= bitmap.getHeight()) {
            return;
        }
        // The colour comes from the original, so tapping an already erased spot still picks the
        // colour that was there.
        magicColor = original.getPixel((int) point[0], (int) point[1]);
        applyMagic(history.get(step), mode == MAGIC_MODE_RESTORE);
        addStep();
        // Set after addStep, which clears magicStep, so this tap can be re-run.
        magicStep = step;
    }

    /** Redoes the last magic tap at the current threshold, from the picture before the tap. */
    private void magic(boolean restore) {
        // Any step, undo or mode switch after the tap makes this a no-op.
        if (magicStep != step) {
            return;
        }
        // Starts from the snapshot before the tap, so a narrower threshold brings back pixels a
        // wider one erased. With red 255 against 230, a threshold of 30 erases the darker red and
        // a threshold of 10 restores it.
        applyMagic(history.get(step - 1), restore);
        // Replaces the tap's snapshot in place, so re-running adds no undo steps.
        history.set(step, bitmap.copy(Bitmap.Config.ARGB_8888, false));
    }

    /**
     * Sets the picture to before, with every pixel whose original colour is near the tapped one
     * erased, or with restore brought back from the original.
     */
    private void applyMagic(Bitmap before, boolean restore) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        int[] originalPixels = new int[width * height];
        before.getPixels(pixels, 0, width, 0, 0, width, height);
        original.getPixels(originalPixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int color = originalPixels[i];
            // Each of red, green and blue is compared separately and alpha is ignored; a threshold
            // of 0 matches only the exact colour.
            if (Math.abs(Color.red(color) - Color.red(magicColor)) <= magicThreshold
                    && Math.abs(Color.green(color) - Color.green(magicColor)) <= magicThreshold
                    && Math.abs(Color.blue(color) - Color.blue(magicColor)) <= magicThreshold) {
                // Pixels that do not match keep their values from before.
                pixels[i] = restore ? color : Color.TRANSPARENT;
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    private void moveOrScale(MotionEvent event) {
        int action = event.getActionMasked();
        // Only the first two fingers are used for pinching.
        if (event.getPointerCount() > 1) {
            float spacing = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
            if (action == MotionEvent.ACTION_MOVE) {
                // For example, fingers moving from 40 to 80 pixels apart give a factor of 2,
                // scaled about their midpoint. lastSpacing was already set by the pointer-down
                // event, since that event also has two pointers.
                float factor = spacing / lastSpacing;
                matrix.postScale(factor, factor,
                        (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
            }
            lastSpacing = spacing;
            if (action == MotionEvent.ACTION_POINTER_UP) {
                // the finger that stays goes on moving the picture from where it is
                int kept = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(kept);
                lastY = event.getY(kept);
                return;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // A single finger moves the picture by the distance since the previous event; a down
            // only records where it started.
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
        }
        lastX = event.getX();
        lastY = event.getY();
    }

    private float[] toBitmap(float x, float y) {
        // The inverse is rebuilt on each call because the matrix may have changed. For example,
        // with a shift of (80, 220), view point (100, 250) maps to bitmap pixel (20, 30).
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point;
    }

    /** Adds the picture as it is now as a new step, dropping the steps that were undone. */
    private void addStep() {
        // A new step after undos drops the redo steps.
        history.subList(step + 1, history.size()).clear();
        // Stored as a frozen copy because the working bitmap keeps changing.
        history.add(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        step++;
        magicStep = -1;
        editor.updateUndoButton();
        editor.updateRedoButton();
    }

    private void show(Bitmap picture) {
        // Cleared first, because drawing a snapshot with transparent pixels would otherwise leave
        // the old pixels visible under them.
        bitmap.eraseColor(Color.TRANSPARENT);
        bitmapCanvas.drawBitmap(picture, 0, 0, null);
        invalidate();
    }
}
