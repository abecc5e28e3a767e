/*
 * Wraps a CircleProgress widget for the designer in the same way. _initialize creates it with no
 * attributes and binds it. AddToParent or DesignerCreateView attaches it with absolute BALayout
 * params, and the position and size accessors edit those params and request layout. Its progress
 * and styling members are setters only: each forwards its value to the widget and then invalidates
 * it so it redraws.
 */
package calranix;

import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.github.lzyzsd.circleprogress.CircleProgress;

@BA.ShortName("CircleProgressMaster")
@BA.Version(1.00f)
public class circleProgressMasterWrapper extends ViewWrapper<CircleProgress> implements Common.DesignerCustomView {
    private BA ba;
    private String eventName;
    private CircleProgress view;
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

        // A null attribute set means the widget starts from its own default colors and sizes.
        view = new CircleProgress(ba.context, null);
        setObject(view);
    }
    public void setProgress(int Progress) {

        // The value is not checked against the one given to setMax; it is passed through as is.
        view.setProgress(Progress);
        view.invalidate();
    }
    public void setMax(int Max) {

        view.setMax(Max);
        // Each setter calls invalidate after the change so the circle repaints right away.
        view.invalidate();
    }
    public void setTextSize(float Size) {

        view.setTextSize(Size);
        view.invalidate();
    }
    public void setTextColor(int Color) {

        view.setTextColor(Color);
        view.invalidate();
    }
    public void setFinishedColor(int Color) {

        view.setFinishedColor(Color);
        view.invalidate();
    }
    public void setUnfinishedColor(int Color) {

        view.setUnfinishedColor(Color);
        view.invalidate();
    }
    public void setPrefixText(String Dummy) {

        view.setPrefixText(Dummy);
        view.invalidate();
    }
    public void setSuffixText(String Dummy) {

        view.setSuffixText(Dummy);
        view.invalidate();
    }

    /**
     * This sub is internal do not call it directly.
     */
    @BA.Hide
    public void AddToParent(ViewGroup parent, @BA.Pixel int left, @BA.Pixel int top, @BA.Pixel int width, @BA.Pixel int height) {
        parent.addView(view, new BALayout.LayoutParams(left, top, width, height));
    }
    /**
     * Puts the view in place of the designer panel.
     */
    @Override
    public void DesignerCreateView(PanelWrapper parent, LabelWrapper lw, Map props) {
        // The designer panel's parent and bounds are captured before RemoveView detaches it, so
        // the circle takes over its exact slot.
        AddToParent((ViewGroup)parent.getObject().getParent(), parent.getLeft(), parent.getTop(), parent.getWidth(), parent.getHeight());
        parent.RemoveView();
    }





    @Override
    public void setLeft(int left) {
        ((BALayout.LayoutParams) view.getLayoutParams()).left = left;
        // Without requestLayout on the parent, the new left would stay in the params and the view
        // would not move.
        view.getParent().requestLayout();
    }

    @Override
    public int getLeft() {
        // Returns the stored layout value, not a measured one.
        return ((BALayout.LayoutParams)view.getLayoutParams()).left;
    }

    @Override
    public void setTop(int top) {
        ((BALayout.LayoutParams) view.getLayoutParams()).top = top;
        view.getParent().requestLayout();
    }

    @Override
    public int getTop() {
        return ((BALayout.LayoutParams)view.getLayoutParams()).top;
    }

    @Override
    public void setWidth(int width) {
        ((BALayout.LayoutParams) view.getLayoutParams()).width = width;
        view.getParent().requestLayout();
    }

    @Override
    public int getWidth() {
        return ((BALayout.LayoutParams)view.getLayoutParams()).width;
    }

    @Override
    public void setHeight(int height) {
        ((BALayout.LayoutParams) view.getLayoutParams()).height = height;
        view.getParent().requestLayout();
    }

    @Override
    public int getHeight() {
        return ((BALayout.LayoutParams)view.getLayoutParams()).height;
    }


}
