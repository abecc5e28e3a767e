// Stand-in for the circleprogress library's ArcProgress view, written from its callers (calranix/valdeto arcProgressMasterWrapper).
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ArcProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float strokeWidth, suffixTextSize, bottomTextSize, textSize, arcAngle = 288, suffixTextPadding;
    private String bottomText = "", suffixText = "%";
    private int progress, max = 100, textColor = Color.WHITE;
    private int finishedStrokeColor = Color.WHITE, unfinishedStrokeColor = Color.rgb(72, 106, 176);

    /**
     * The XML attributes go only to View, so the library's own styled attributes are ignored and
     * these defaults always apply. The library reads those attributes in its constructor.
     */
    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = Utils.dp2px(getResources(), 4);
        suffixTextPadding = Utils.dp2px(getResources(), 4);
        textSize = Utils.sp2px(getResources(), 40);
        suffixTextSize = Utils.sp2px(getResources(), 15);
        bottomTextSize = Utils.sp2px(getResources(), 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), half = strokeWidth / 2;
        rect.set(half, half, w - half, h - half);
        float start = 270 - arcAngle / 2, frac = max > 0 ? Math.min(progress, max) / (float) max : 0;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(unfinishedStrokeColor);
        canvas.drawArc(rect, start, arcAngle, false, paint);
        paint.setColor(finishedStrokeColor);
        if (frac > 0) canvas.drawArc(rect, start, arcAngle * frac, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        String num = String.valueOf(progress);
        paint.setTextSize(textSize);
        float numW = paint.measureText(num), y = (h - paint.descent() - paint.ascent()) / 2;
        paint.setTextSize(suffixTextSize);
        float sufW = suffixText == null ? 0 : paint.measureText(suffixText) + suffixTextPadding;
        float x = (w - numW - sufW) / 2;
        if (suffixText != null) canvas.drawText(suffixText, x + numW + suffixTextPadding, y, paint);
        paint.setTextSize(textSize);
        canvas.drawText(num, x, y, paint);
        if (bottomText != null && bottomText.length() > 0) {
            paint.setTextSize(bottomTextSize);
            canvas.drawText(bottomText, (w - paint.measureText(bottomText)) / 2, h - strokeWidth - paint.descent(), paint);
        }
    }

    public float getStrokeWidth() { return strokeWidth; }
    public void setStrokeWidth(float v) { strokeWidth = v; invalidate(); }
    public float getSuffixTextSize() { return suffixTextSize; }
    public void setSuffixTextSize(float v) { suffixTextSize = v; invalidate(); }
    public String getBottomText() { return bottomText; }
    public void setBottomText(String v) { bottomText = v; invalidate(); }
    public int getProgress() { return progress; }
    /**
     * Stores any value as given. The library wraps a progress above max with modulo, but here the
     * text shows the raw value and the arc stops at full.
     */
    public void setProgress(int v) { progress = v; invalidate(); }
    public int getMax() { return max; }
    /**
     * Accepts zero or negative values, which the library ignores. onDraw then draws no finished
     * arc.
     */
    public void setMax(int v) { max = v; invalidate(); }
    public float getBottomTextSize() { return bottomTextSize; }
    public void setBottomTextSize(float v) { bottomTextSize = v; invalidate(); }
    public float getTextSize() { return textSize; }
    public void setTextSize(float v) { textSize = v; invalidate(); }
    public int getTextColor() { return textColor; }
    public void setTextColor(int v) { textColor = v; invalidate(); }
    public int getFinishedStrokeColor() { return finishedStrokeColor; }
    public void setFinishedStrokeColor(int v) { finishedStrokeColor = v; invalidate(); }
    public int getUnfinishedStrokeColor() { return unfinishedStrokeColor; }
    public void setUnfinishedStrokeColor(int v) { unfinishedStrokeColor = v; invalidate(); }
    public float getArcAngle() { return arcAngle; }
    public void setArcAngle(float v) { arcAngle = v; invalidate(); }
    public String getSuffixText() { return suffixText; }
    public void setSuffixText(String v) { suffixText = v; invalidate(); }
    public float getSuffixTextPadding() { return suffixTextPadding; }
    public void setSuffixTextPadding(float v) { suffixTextPadding = v; invalidate(); }
}
