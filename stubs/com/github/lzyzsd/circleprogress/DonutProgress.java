// Stand-in for the circleprogress library's DonutProgress view, written from its caller (calranix.donutProgressMasterWrapper).
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DonutProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float finishedStrokeWidth, unfinishedStrokeWidth, textSize, innerBottomTextSize;
    private int progress, max = 100, textColor = Color.rgb(66, 145, 241), innerBackgroundColor = Color.TRANSPARENT;
    private int innerBottomTextColor = Color.rgb(66, 145, 241);
    private int finishedStrokeColor = Color.rgb(66, 145, 241), unfinishedStrokeColor = Color.rgb(204, 204, 204);
    private String text, suffixText = "%", prefixText = "", innerBottomText = "";

    /**
     * Only View sees attrs, so the library's styled XML attributes are ignored and these defaults
     * always apply.
     */
    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        finishedStrokeWidth = unfinishedStrokeWidth = Utils.dp2px(getResources(), 10);
        textSize = Utils.sp2px(getResources(), 18);
        innerBottomTextSize = Utils.sp2px(getResources(), 18);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), cx = w / 2, cy = h / 2;
        float sw = Math.max(finishedStrokeWidth, unfinishedStrokeWidth), r = (Math.min(w, h) - sw) / 2;
        float frac = max > 0 ? Math.max(0, Math.min(progress, max)) / (float) max : 0;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(innerBackgroundColor);
        canvas.drawCircle(cx, cy, r - sw / 2, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unfinishedStrokeWidth);
        paint.setColor(unfinishedStrokeColor);
        canvas.drawCircle(cx, cy, r, paint);
        rect.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStrokeWidth(finishedStrokeWidth);
        paint.setColor(finishedStrokeColor);
        canvas.drawArc(rect, -90, 360 * frac, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        String t = text != null ? text : (prefixText == null ? "" : prefixText) + progress + (suffixText == null ? "" : suffixText);
        canvas.drawText(t, (w - paint.measureText(t)) / 2, cy - (paint.descent() + paint.ascent()) / 2, paint);
        if (innerBottomText != null && innerBottomText.length() > 0) {
            paint.setTextSize(innerBottomTextSize);
            paint.setColor(innerBottomTextColor);
            canvas.drawText(innerBottomText, (w - paint.measureText(innerBottomText)) / 2, cy + r / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    public float getFinishedStrokeWidth() { return finishedStrokeWidth; }
    public void setFinishedStrokeWidth(float v) { finishedStrokeWidth = v; invalidate(); }
    public float getUnfinishedStrokeWidth() { return unfinishedStrokeWidth; }
    public void setUnfinishedStrokeWidth(float v) { unfinishedStrokeWidth = v; invalidate(); }
    public int getProgress() { return progress; }
    /**
     * Stores any value as given. The library wraps a progress above max with modulo, but here the
     * text shows the raw value and the arc stays full.
     */
    public void setProgress(int v) { progress = v; invalidate(); }
    public int getMax() { return max; }
    /**
     * Accepts zero or negative values, which the library's setter ignores. onDraw then gives the
     * finished arc a sweep of zero.
     */
    public void setMax(int v) { max = v; invalidate(); }
    public float getTextSize() { return textSize; }
    public void setTextSize(float v) { textSize = v; invalidate(); }
    public int getTextColor() { return textColor; }
    public void setTextColor(int v) { textColor = v; invalidate(); }
    public int getFinishedStrokeColor() { return finishedStrokeColor; }
    public void setFinishedStrokeColor(int v) { finishedStrokeColor = v; invalidate(); }
    public int getUnfinishedStrokeColor() { return unfinishedStrokeColor; }
    public void setUnfinishedStrokeColor(int v) { unfinishedStrokeColor = v; invalidate(); }
    public String getText() { return text; }
    public void setText(String v) { text = v; invalidate(); }
    public String getSuffixText() { return suffixText; }
    public void setSuffixText(String v) { suffixText = v; invalidate(); }
    public String getPrefixText() { return prefixText; }
    public void setPrefixText(String v) { prefixText = v; invalidate(); }
    public int getInnerBackgroundColor() { return innerBackgroundColor; }
    public void setInnerBackgroundColor(int v) { innerBackgroundColor = v; invalidate(); }
    public String getInnerBottomText() { return innerBottomText; }
    public void setInnerBottomText(String v) { innerBottomText = v; invalidate(); }
    public int getInnerBottomTextColor() { return innerBottomTextColor; }
    public void setInnerBottomTextColor(int v) { innerBottomTextColor = v; invalidate(); }
    public float getInnerBottomTextSize() { return innerBottomTextSize; }
    public void setInnerBottomTextSize(float v) { innerBottomTextSize = v; invalidate(); }
}
