// Stand-in for the circleprogress library's CircleProgress view, written from its caller (calranix.circleProgressMasterWrapper).
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress, max = 100, textColor = Color.WHITE;
    private int finishedColor = Color.rgb(66, 145, 241), unfinishedColor = Color.rgb(204, 204, 204);
    private float textSize;
    private String prefixText = "", suffixText = "%";

    /**
     * The library's styled XML attributes are ignored here, though the library reads them in its
     * constructor.
     */
    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = Utils.sp2px(getResources(), 18);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), cx = w / 2, cy = h / 2, r = Math.min(w, h) / 2;
        float frac = max > 0 ? Math.max(0, Math.min(progress, max)) / (float) max : 0;
        paint.setColor(unfinishedColor);
        canvas.drawCircle(cx, cy, r, paint);
        canvas.save();
        canvas.clipRect(0, cy + r - 2 * r * frac, w, h);
        paint.setColor(finishedColor);
        canvas.drawCircle(cx, cy, r, paint);
        canvas.restore();
        String text = (prefixText == null ? "" : prefixText) + progress + (suffixText == null ? "" : suffixText);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        canvas.drawText(text, (w - paint.measureText(text)) / 2, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }

    /**
     * Keeps a progress above max as is, where the library wraps it with modulo. setMax also takes
     * zero or below, which the library rejects.
     */
    public void setProgress(int v) { progress = v; invalidate(); }
    public void setMax(int v) { max = v; invalidate(); }
    public void setTextSize(float v) { textSize = v; invalidate(); }
    public void setTextColor(int v) { textColor = v; invalidate(); }
    public void setFinishedColor(int v) { finishedColor = v; invalidate(); }
    public void setUnfinishedColor(int v) { unfinishedColor = v; invalidate(); }
    public void setPrefixText(String v) { prefixText = v; invalidate(); }
    public void setSuffixText(String v) { suffixText = v; invalidate(); }
}
