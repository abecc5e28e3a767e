/*
 * Wraps a DonutProgress widget for designer use, following the same path as the other progress
 * wrappers. _initialize creates the widget with no attributes and binds it as the wrapped object,
 * and AddToParent, directly or through DesignerCreateView, attaches it with absolute BALayout
 * params. The position and size accessors write into those params and request a parent layout, so
 * the view must already be attached before they are used. Each property has a getter that reads
 * from the widget and a setter that writes to it and calls invalidate.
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

import com.github.lzyzsd.circleprogress.DonutProgress;

@BA.ShortName("DonutProgressMaster")
public class donutProgressMasterWrapper extends ViewWrapper<DonutProgress> implements Common.DesignerCustomView {
    private BA ba;
    private String eventName;
    private DonutProgress view;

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
        // Stored lower-cased with BA.cul; for example "Donut" becomes "donut".
        this.eventName = eventName.toLowerCase(BA.cul);
        this.ba = ba;
        // Built with a null attribute set, so the widget's own defaults apply until the setters
        // below change them.
        view = new DonutProgress(ba.context, null);
        setObject(view);
    }

    /**
     * This sub is internal do not call it directly.
     */
    @BA.Hide
    public void AddToParent(ViewGroup parent, @BA.Pixel int left, @BA.Pixel int top, @BA.Pixel int width, @BA.Pixel int height) {
        // The params hold absolute pixel left, top, width and height, which the accessors later
        // cast back and edit.
        parent.addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    /**
     * Puts the view in place of the designer panel.
     */
    @Override
    public void DesignerCreateView(PanelWrapper parent, LabelWrapper lw, Map props) {
        // Bounds are read from the designer panel before RemoveView detaches it, so a panel at 0,0
        // sized 150x150 is replaced by a donut of the same place and size.
        AddToParent((ViewGroup)parent.getObject().getParent(), parent.getLeft(), parent.getTop(), parent.getWidth(), parent.getHeight());
        parent.RemoveView();
    }



    @Override
    public void setLeft(int left) {
        ((BALayout.LayoutParams) view.getLayoutParams()).left = left;
        // The params object is edited in place; requestLayout on the parent applies the change.
        view.getParent().requestLayout();
    }

    @Override
    public int getLeft() {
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
        // Returns the last stored width from the params, not the measured width.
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



    public float getFinishedStrokeWidth(){
        return view.getFinishedStrokeWidth();
    }

    public void setFinishedStrokeWidth(float FinishedStrokeWidth){
        view.setFinishedStrokeWidth(FinishedStrokeWidth);
        // Finished and unfinished stroke widths are set separately; each call redraws only after
        // its own change.
        view.invalidate();
    }

    public float getUnfinishedStrokeWidth(){
        return view.getUnfinishedStrokeWidth();
    }

    public void setUnfinishedStrokeWidth(float UnfinishedStrokeWidth){
        view.setUnfinishedStrokeWidth(UnfinishedStrokeWidth);
        view.invalidate();
    }

    public int getProgress(){
        return view.getProgress();
    }

    public void setProgress(int Progress){
        // The value is forwarded without any check against getMax().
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

    public String getText(){
        // Returns whatever text the widget currently holds, which may differ from the progress
        // number.
        return view.getText();
    }

    public void setText(String Text){
        // The text is passed to the widget as given, and invalidate repaints it.
        view.setText(Text);
        view.invalidate();
    }

    public String getSuffixText(){
        return view.getSuffixText();
    }

    public void setSuffixText(String SuffixText){
        view.setSuffixText(SuffixText);
        view.invalidate();
    }

    public String getPrefixText(){
        return view.getPrefixText();
    }

    public void setPrefixText(String PrefixText){
        view.setPrefixText(PrefixText);
        view.invalidate();
    }

    public int getInnerBackgroundColor(){
        return view.getInnerBackgroundColor();
    }

    public void setInnerBackgroundColor(int InnerBackgroundColor){
        // Forwards the color int directly, for example 0xFFFFFFFF for opaque white.
        view.setInnerBackgroundColor(InnerBackgroundColor);
        view.invalidate();
    }

    public String getInnerBottomText(){
        return view.getInnerBottomText();
    }

    public void setInnerBottomText(String InnerBottomText){
        // Like the other text setters, the string goes to the widget unchanged, and the view is
        // redrawn.
        view.setInnerBottomText(InnerBottomText);
        view.invalidate();
    }

    public float getInnerBottomTextSize(){
        return view.getInnerBottomTextSize();
    }

    public void setInnerBottomTextSize(float InnerBottomTextSize){
        view.setInnerBottomTextSize(InnerBottomTextSize);
        view.invalidate();
    }

    public int getInnerBottomTextColor(){
        return view.getInnerBottomTextColor();
    }

    public void setInnerBottomTextColor(int InnerBottomTextColor){
        view.setInnerBottomTextColor(InnerBottomTextColor);
        view.invalidate();
    }


}
