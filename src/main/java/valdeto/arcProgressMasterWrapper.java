/*
 * Wraps an ArcProgress widget as a designer view, but offers only creation, placement and the
 * position and size accessors, with no arc property members. _initialize creates the widget and
 * binds it. AddToParent, directly or through DesignerCreateView, attaches it with absolute
 * BALayout params. The accessors read and write those params and request a parent layout, so they
 * depend on the view having been attached by AddToParent.
 */
package valdeto;

import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.github.lzyzsd.circleprogress.ArcProgress;

@BA.Version(1.0f)
@BA.ShortName("ArcProgressMaster")

public class arcProgressMasterWrapper extends ViewWrapper<ArcProgress> implements Common.DesignerCustomView {
    private BA ba;
    private String eventName;
    private ArcProgress view;

    /**
     * Initializes the wrapper.
     */
    @Override
    public void Initialize(BA ba, String eventName) {
        _initialize(ba, null, eventName);
    }

    /**
     * Creates the underlying progress view.
     */
    @Override
    @BA.Hide
    public void _initialize(BA ba, Object tag, String eventName) {
        // Stored lower-cased using BA.cul.
        this.eventName = eventName.toLowerCase(BA.cul);
        this.ba = ba;

        // A null attribute set leaves the arc at the widget's own defaults, and this class has no
        // setters to change them.
        view = new ArcProgress(ba.context, null);
        setObject(view);
    }

    /**
     * This sub is internal do not call it directly.
     */
    @BA.Hide
    public void AddToParent(ViewGroup parent, @BA.Pixel int left, @BA.Pixel int top, @BA.Pixel int width, @BA.Pixel int height) {
        // Left and top are absolute pixel offsets; the accessors below rely on these params being
        // BALayout.LayoutParams.
        parent.addView(view, new BALayout.LayoutParams(left, top, width, height));

    }

    /**
     * Puts the view in place of the designer panel.
     */
    @Override
    public void DesignerCreateView(PanelWrapper parent, LabelWrapper lw, Map props) {
        // The panel's parent and bounds are captured before RemoveView detaches it, so the arc
        // takes over the same slot.
        AddToParent((ViewGroup)parent.getObject().getParent(), parent.getLeft(), parent.getTop(), parent.getWidth(), parent.getHeight());
        parent.RemoveView();
    }

    @Override
    public void setLeft(int left) {
        ((BALayout.LayoutParams) view.getLayoutParams()).left = left;
        // Editing the params alone does not move the view; requestLayout on the parent applies the
        // new left.
        view.getParent().requestLayout();
    }

    @Override
    public int getLeft() {
        // Returns the stored value, that is the last one set, not a measured position.
        return ((BALayout.LayoutParams) view.getLayoutParams()).left;
    }

    @Override
    public void setTop(int top) {
        ((BALayout.LayoutParams) view.getLayoutParams()).top = top;
        view.getParent().requestLayout();
    }

    @Override
    public int getTop() {
        return ((BALayout.LayoutParams) view.getLayoutParams()).top;
    }

    @Override
    public void setWidth(int width) {
        ((BALayout.LayoutParams) view.getLayoutParams()).width = width;
        view.getParent().requestLayout();
    }

    @Override
    public int getWidth() {
        return ((BALayout.LayoutParams) view.getLayoutParams()).width;
    }

    @Override
    public void setHeight(int height) {
        ((BALayout.LayoutParams) view.getLayoutParams()).height = height;
        view.getParent().requestLayout();
    }

    @Override
    public int getHeight() {
        return ((BALayout.LayoutParams) view.getLayoutParams()).height;
    }
}
