// Stand-in for the B4A runtime's ViewWrapper (anywheresoftware.b4a.objects), written from its callers.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;
    protected BA ba;

    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
    }

    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        this.ba = ba;
        if (ba.subExists(eventName + "_click"))
            getObject().setOnClickListener(v -> ba.raiseEvent(getObject(), eventName + "_click"));
        if (ba.subExists(eventName + "_longclick"))
            getObject().setOnLongClickListener(v -> { ba.raiseEvent(getObject(), eventName + "_longclick"); return true; });
    }

    // The view's params; turned into BALayout.LayoutParams unless the view sits in another kind of parent.
    private ViewGroup.LayoutParams params() {
        View v = getObject();
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (!(p instanceof BALayout.LayoutParams) && (p == null || v.getParent() == null || v.getParent() instanceof BALayout)) {
            p = p == null ? new BALayout.LayoutParams() : new BALayout.LayoutParams(0, 0, p.width, p.height);
            v.setLayoutParams(p);
        }
        return p;
    }

    public void setLeft(int left) {
        ViewGroup.LayoutParams p = params();
        if (p instanceof BALayout.LayoutParams) ((BALayout.LayoutParams) p).left = left;
        getObject().requestLayout();
    }

    public int getLeft() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).left : getObject().getLeft();
    }

    public void setTop(int top) {
        ViewGroup.LayoutParams p = params();
        if (p instanceof BALayout.LayoutParams) ((BALayout.LayoutParams) p).top = top;
        getObject().requestLayout();
    }

    public int getTop() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).top : getObject().getTop();
    }

    public void setWidth(int width) {
        params().width = width;
        getObject().requestLayout();
    }

    public int getWidth() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        return p == null || p.width < 0 ? getObject().getWidth() : p.width;
    }

    public void setHeight(int height) {
        params().height = height;
        getObject().requestLayout();
    }

    public int getHeight() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        return p == null || p.height < 0 ? getObject().getHeight() : p.height;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void SetVisibleAnimated(int duration, boolean visible) {
        final View v = getObject();
        v.animate().cancel();
        if (visible) {
            v.setAlpha(0);
            v.setVisibility(View.VISIBLE);
            v.animate().alpha(1).setDuration(duration);
        } else
            v.animate().alpha(0).setDuration(duration).withEndAction(() -> { v.setVisibility(View.GONE); v.setAlpha(1); });
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void setBackground(Drawable d) {
        getObject().setBackground(d);
    }

    public void SetBackgroundImage(Bitmap b) {
        getObject().setBackground(new BitmapDrawable(getObject().getResources(), b));
    }

    public void SetBackgroundImageNew(Bitmap b) {
        SetBackgroundImage(b);
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setElevation(float e) {
        getObject().setElevation(e);
    }

    public void BringToFront() {
        getObject().bringToFront();
    }

    public void SendToBack() {
        View v = getObject();
        ViewGroup p = (ViewGroup) v.getParent();
        if (p != null) {
            p.removeView(v);
            p.addView(v, 0);
        }
    }

    public void RemoveView() {
        ViewGroup p = (ViewGroup) getObject().getParent();
        if (p != null) p.removeView(getObject());
    }
}
