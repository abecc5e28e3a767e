/*
 * Exposes an ArcProgress widget as a view that can be used from the designer. _initialize creates
 * the widget and binds it as the wrapped object. AddToParent, directly or through
 * DesignerCreateView, then attaches the widget to a parent with absolute BALayout params. The
 * position and size accessors read and write those params in place and ask the parent to lay out
 * again, so they only work once the view is attached. Each property setter forwards its value to
 * the widget and calls invalidate, so the arc redraws with the new value.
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

import com.github.lzyzsd.circleprogress.ArcProgress;

@BA.ShortName("ArcProgressMaster")
public class arcProgressMasterWrapper extends ViewWrapper<ArcProgress> implements Common.DesignerCustomView {
    private BA ba;
    /**
     * Stored lower-cased using BA.cul; for example "Arc1" becomes "arc1".
     */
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
        this.eventName = eventName.toLowerCase(BA.cul);
        this.ba = ba;
        // The widget is built with a null attribute set, so it starts from its own defaults, not
        // XML attributes.
        view = new ArcProgress(ba.context, null);
        // setObject binds the widget to the wrapper, so inherited ViewWrapper members act on it.
        setObject(view);
    }

    /**
     * This sub is internal do not call it directly.
     */
    @BA.Hide
    public void AddToParent(ViewGroup parent, @BA.Pixel int left, @BA.Pixel int top, @BA.Pixel int width, @BA.Pixel int height) {
        // Left and top are absolute pixel offsets inside the parent. The accessors below cast
        // getLayoutParams() back to BALayout.LayoutParams, so the view has to be added through
        // this method.
        parent.addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    /**
     * Puts the view in place of the designer panel.
     */
    @Override
    public void DesignerCreateView(PanelWrapper parent, LabelWrapper lw, Map props) {
        // The panel's parent and bounds are read before RemoveView detaches it. For example, a
        // panel at 10,20 sized 200x200 gives an arc in that same slot.
        AddToParent((ViewGroup)parent.getObject().getParent(), parent.getLeft(), parent.getTop(), parent.getWidth(), parent.getHeight());
        parent.RemoveView();
    }

    @Override
    public void setLeft(int left) {
        ((BALayout.LayoutParams) view.getLayoutParams()).left = left;
        // The params object is changed in place, and requestLayout on the parent is what makes the
        // new value take effect.
        view.getParent().requestLayout();
    }

    @Override
    public int getLeft() {
        // Returns the stored layout value, which is the last one set, not a measured position.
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
        // Replaces the width that was passed to AddToParent.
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



    public float getStrokeWidth(){
        return view.getStrokeWidth();
    }

    public void setStrokeWidth(float StrokeWidth){
        view.setStrokeWidth(StrokeWidth);
        // invalidate forces a redraw so the change shows at once; the setters below use the same
        // pattern.
        view.invalidate();
    }

    public float getSuffixTextSize(){
        return view.getSuffixTextSize();
    }

    public void setSuffixTextSize(float SuffixTextSize){
        view.setSuffixTextSize(SuffixTextSize);
        view.invalidate();
    }

    public String getBottomText(){
        return view.getBottomText();
    }

    public void setBottomText(String BottomText){
        view.setBottomText(BottomText);
        view.invalidate();
    }

    public int getProgress(){
        return view.getProgress();
    }

    public void setProgress(int Progress){
        // No check against getMax() is made here; the value is forwarded unchanged.
        view.setProgress(Progress);
        view.invalidate();
    }

    public int getMax(){
        return view.getMax();
    }

    public void setMax(int Max){
        view.setMax(Max);
        view.invalidate();
    }

    public float getBottomTextSize(){
        return view.getBottomTextSize();
    }

    public void setBottomTextSize(float BottomTextSize){
        view.setBottomTextSize(BottomTextSize);
        view.invalidate();
    }

    public float getTextSize(){
        return view.getTextSize();
    }

    public void setTextSize(float TextSize){
        view.setTextSize(TextSize);
        view.invalidate();
    }

    public int getTextColor(){
        return view.getTextColor();
    }

    public void setTextColor(int TextColor){
        view.setTextColor(TextColor);
        view.invalidate();
    }

    public int getFinishedStrokeColor(){
        return view.getFinishedStrokeColor();
    }

    public void setFinishedStrokeColor(int FinishedStrokeColor){
        view.setFinishedStrokeColor(FinishedStrokeColor);
        view.invalidate();
    }

    public int getUnfinishedStrokeColor(){
        return view.getUnfinishedStrokeColor();
    }

    public void setUnfinishedStrokeColor(int UnfinishedStrokeColor){
        view.setUnfinishedStrokeColor(UnfinishedStrokeColor);
        view.invalidate();
    }

    public float getArcAngle(){
        return view.getArcAngle();
    }

    public void setArcAngle(float ArcAngle){
        // The angle is forwarded as given, with no range check in this wrapper.
        view.setArcAngle(ArcAngle);
        view.invalidate();
    }

    public String getSuffixText(){
        return view.getSuffixText();
    }

    public void setSuffixText(String SuffixText){
        view.setSuffixText(SuffixText);
        view.invalidate();
    }

    public float getSuffixTextPadding(){
        return view.getSuffixTextPadding();
    }

    public void setSuffixTextPadding(float SuffixTextPadding){
        view.setSuffixTextPadding(SuffixTextPadding);
        view.invalidate();
    }


}
