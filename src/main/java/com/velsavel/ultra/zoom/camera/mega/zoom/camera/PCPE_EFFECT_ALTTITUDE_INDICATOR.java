package com.velsavel.ultra.zoom.camera.mega.zoom.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizon drawn into an offscreen buffer: red background, dark overlay below a white line, rotated
 * by roll, shifted by pitch, then clipped to an oval.
 */
public class PCPE_EFFECT_ALTTITUDE_INDICATOR extends View {
    public static final int BACKGROUND_COLOR = Color.parseColor("#ff5a5a");
    public static final int OVERLAY_COLOR = Color.parseColor("#BC000000");
    public static final int STROKE_COLOR = Color.parseColor("#E8D4BB"); // Outer stroke color
    public final Paint overlayPaint;
    public final Paint horizonPaint;
    public final Paint crosshairPaint;
    public float pitch = 0f;
    public float roll = 0f;
    public int width, height;

    public final PorterDuffXfermode srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    public Bitmap maskBitmap,bitmap;
    public final Paint bitmapPaint = new Paint();
    public Canvas bufferCanvas;
    public PCPE_EFFECT_ALTTITUDE_INDICATOR(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filtering is off because bitmaps are drawn 1:1 at the origin.
        bitmapPaint.setFilterBitmap(false);

        overlayPaint = new Paint();
        overlayPaint.setAntiAlias(true);
        overlayPaint.setColor(OVERLAY_COLOR);

        horizonPaint = new Paint();
        horizonPaint.setAntiAlias(true);
        horizonPaint.setColor(Color.WHITE);
        horizonPaint.setStrokeWidth(3);

        crosshairPaint = new Paint();
        crosshairPaint.setAntiAlias(true);
        crosshairPaint.setColor(Color.WHITE);
        crosshairPaint.setStrokeWidth(3);
        crosshairPaint.setAlpha(128);

        Paint strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(STROKE_COLOR);
        strokePaint.setStrokeWidth(5);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The buffer is built on the first draw after each onSizeChanged, from the size stored
        // there. Width and height must be nonzero by then, since createBitmap throws for 0.
        if(bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bufferCanvas = new Canvas(bitmap);    }

        // Integer division happens before the float conversion, so width 301 gives 150.0.
        float centerX = width / 2;
        float centerY = height / 2;

        // Fill background
       bufferCanvas.drawColor(BACKGROUND_COLOR);
        // Save canvas state before rotation
        bufferCanvas.save();

        // Rotate canvas based on roll
        bufferCanvas.rotate(roll, centerX, centerY);

        // With height 400, pitch 45 shifts the horizon 200 px and pitch 90 a full height. The
        // shift follows the rolled axis because it comes after rotate.
        float pitchOffset = (pitch / 90f) * height;
        bufferCanvas.translate(0, pitchOffset);

        // Draw overlay below the horizon
        bufferCanvas.drawRect(-width, centerY, width * 2, height * 2, overlayPaint);

        int horizonWidth = width / 12;
        int numAngleLines = 4;
        int lineSpacing = width / 8;

        // Draw main horizon line
        bufferCanvas.drawLine(-width, centerY, width * 2, centerY, horizonPaint);

        for (int i = 1; i <= numAngleLines; i++) {
            int xOffset = lineSpacing * i;
        }

        // Draw dynamic crosshair
        float crosshairHalfLength = horizonWidth * 3.5f;
        bufferCanvas.drawLine(centerX, centerY, centerX - crosshairHalfLength,
                centerY + crosshairHalfLength, crosshairPaint);
        bufferCanvas.drawLine(centerX, centerY, centerX + crosshairHalfLength,
                centerY + crosshairHalfLength, crosshairPaint);

        // Restore canvas state to original
        bufferCanvas.restore();

        // Create RectF for oval shape
        float radiusX = width / 6;
        float radiusY = height / 6;
        RectF oval = new RectF(centerX - radiusX, centerY - radiusY, centerX + radiusX, centerY + radiusY);


        int saveLayerFlags;
        // The mask is an opaque oval filling the view bounds, built once per size.
        if (maskBitmap == null) {
            maskBitmap = Bitmap.createBitmap(width,  height, Bitmap.Config.ARGB_8888);
            Canvas maskCanvas = new Canvas(maskBitmap);
            maskCanvas.drawColor(Color.TRANSPARENT);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);
            RectF rect = new RectF(0, 0, width, height);
            maskCanvas.drawOval(rect, paint);
        }
        // Begin a new draw state and set the transfermode
        int currentState;
        // The layer isolates compositing. The oval goes in first, then SRC_IN keeps buffer pixels
        // only where the oval is opaque, so the corners stay transparent. Before O, the flags
        // overload is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            saveLayerFlags = Canvas.ALL_SAVE_FLAG;
            currentState=canvas.saveLayer(0, 0, width, height, null, saveLayerFlags);
        }

        else    currentState=canvas.saveLayer(0, 0, width, height, null);



        // Draw the oval
        canvas.drawBitmap(maskBitmap, 0, 0, bitmapPaint);
        bitmapPaint.setXfermode(srcInMode);

        // Draw the bitmap
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);

        // Reset so the mask is drawn in the default mode on the next frame.
        bitmapPaint.setXfermode(null);

        canvas.restoreToCount(currentState);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        // Buffer and mask are built again at the new size on the next draw.
        bitmap = null;
        maskBitmap = null;
    }

    public float getPitch() {
        return pitch;
    }

    public float getRoll() {
        return roll;
    }
}
