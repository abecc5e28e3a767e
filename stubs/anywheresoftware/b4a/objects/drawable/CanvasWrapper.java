// Stand-in for the B4A runtime's CanvasWrapper (anywheresoftware.b4a.objects.drawable), written from its callers.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CanvasWrapper {
    private Canvas canvas;
    private float density;

    public void Initialize(View view) {
        density = view.getResources().getDisplayMetrics().density;
        // The bitmap is never attached to the view, unlike B4A, where drawing on this canvas
        // paints the view's background.
        canvas = new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888));
    }

    private Paint paint(Typeface tf, float size) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(tf);
        p.setTextSize(size * density);
        return p;
    }

    public float MeasureStringWidth(String text, Typeface tf, float size) {
        return paint(tf, size).measureText(text);
    }

    public float MeasureStringHeight(String text, Typeface tf, float size) {
        Rect r = new Rect();
        paint(tf, size).getTextBounds(text, 0, text.length(), r);
        return r.height();
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }
}
