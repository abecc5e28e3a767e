/*
 * Wraps a design-library TabLayout for script code and exposes each of its tabs through the inner
 * Mellalix_Tab wrapper. _initialize stores the BA, lowercases the event prefix, creates the
 * TabLayout, tries to link it to the pager held in VP and registers the selection listener, so
 * Initialize sets VP before calling it. Tab selection changes are raised as the prefix followed by
 * _tabselected, _tabunselected or _tabreselected, each carrying a new Mellalix_Tab. Typeface and
 * text size are applied by walking the tab view hierarchy directly, and a block of view members is
 * hidden from scripts and left with empty bodies.
 */
package com.priledor;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import de.amberhome.viewpager.AHViewPager;

@BA.ActivityObject
@BA.ShortName("Mellalix_AhMaterialTabLayout")
@BA.Version(1.00f)
public class Mellalix_AhMaterialTabLayout extends ViewWrapper<TabLayout> implements Common.DesignerCustomView {
    /**
     * Set in _initialize and also read by Mellalix_Tab.SetIcon2 for activity resources, so tabs
     * must not be iconed before initialization.
     */
    @BA.Hide
    public BA ba;
    /**
     * Only Initialize assigns this; if _initialize runs with it still null, dereferencing it
     * throws and the catch below logs a hint instead.
     */
    private AHViewPager VP;
    private String EventName;
    CoordinatorLayout.LayoutParams layoutParams;
    /**
     * Exposed so scripts can pass these values to setTabMode.
     */
    public int MODE_SCROLLABLE = TabLayout.MODE_SCROLLABLE;
    public int MODE_FIXED = TabLayout.MODE_FIXED;

    public void Initialize(BA ba,AHViewPager VP,String EventName) {
        this.VP = VP;
        _initialize(ba,null,EventName);
    }

    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
        // Swaps the designer's base panel for this TabLayout, which relies on getObject already
        // holding the view created in _initialize.
        anywheresoftware.b4a.objects.CustomViewWrapper.replaceBaseWithView2(base, getObject());
    }

    @BA.Hide
    public void _initialize (BA ba, Object design, String eventName) {
        this.ba = ba;
        // Lowercasing with BA.cul makes every event sub name built from this prefix lowercase.
        this.EventName = eventName.toLowerCase(BA.cul);
        setObject(new TabLayout(ba.context));
        // The pager link is optional at creation; a failure here does not stop the listener from
        // being registered.
        try {
            getObject().setupWithViewPager(VP.getObject());
        } catch (Exception e) {
            BA.LogInfo("Your VP is null , use " + eventName +".SetupWithViewPager(CustomViewPager)");
        }
        SetListener();
    }

    /**
     * Links or relinks the tabs to any ViewPager, which is the route when none was given to
     * Initialize.
     */
    public void SetupWithViewPager(ViewPager VP){
        getObject().setupWithViewPager(VP);
    }

    private void SetListener() {
        // The non-short-circuit | evaluates all three lookups but gives the same result as ||; if
        // none of the subs exist, no listener is set and no tab events are ever raised.
        if (ba.subExists(EventName + "_tabselected") | ba.subExists(EventName + "_tabunselected") | ba.subExists(EventName + "_tabreselected")) {
            getObject().setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // A new wrapper is built for each event, so two events for the same tab
                    // deliver different wrapper objects around one TabLayout.Tab.
                    ba.raiseEvent(getObject(),EventName + "_tabselected",new Mellalix_Tab(tab));
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    ba.raiseEvent(getObject(),EventName + "_tabunselected",new Mellalix_Tab(tab));
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    ba.raiseEvent(getObject(),EventName + "_tabreselected",new Mellalix_Tab(tab));
                }
            });
        }

    }

    public void setTabMode(int Mode){
        getObject().setTabMode(Mode);
    }

    public void setTabGravity(int Gravity){
        getObject().setTabGravity(Gravity);
    }

    public void AddTab(Mellalix_Tab Tab){
        getObject().addTab(Tab.getObject());
    }

    public void AddTab2(Mellalix_Tab Tab , int position){
        getObject().addTab(Tab.getObject() , position);
    }

    public void AddTab3(Mellalix_Tab Tab , boolean setSelected){
        getObject().addTab(Tab.getObject() , setSelected);
    }

    public void AddTab4(Mellalix_Tab Tab , int position ,boolean setSelected){
        getObject().addTab(Tab.getObject() ,position, setSelected);
    }

    /**
     * TabLayout.getTabAt returns null for an index below 0 or not less than the tab count, so such
     * an index yields a wrapper around null.
     */
    public Mellalix_Tab GetTabAt(int Index) {
        return new Mellalix_Tab(getObject().getTabAt(Index));
    }

    public int getTabCount(){
        return getObject().getTabCount();
    }

    public int getTabGravity() {
        return getObject().getTabGravity();
    }

    public int getTabMode() {
        return getObject().getTabMode();
    }

    public void RemoveAllTabs(){
        getObject().removeAllTabs();
    }

    public void RemoveTab(Mellalix_Tab Tab){
        getObject().removeTab(Tab.getObject());
    }

    public void RemoveTabAt(int Index){
        getObject().removeTabAt(Index);
    }

    public void setSelectedTabIndicatorColor(int Color){
        getObject().setSelectedTabIndicatorColor(Color);
    }

    public void setSelectedTabIndicatorHeight(int px){
        getObject().setSelectedTabIndicatorHeight(px);
    }

    public void SetScrollPosition(int position,float positionOffset , boolean updateSelectedText){
        getObject().setScrollPosition(position , positionOffset,updateSelectedText);
    }

    public void SetTabTextColors(int NormalColor ,int SelectedColor){
        getObject().setTabTextColors(NormalColor , SelectedColor);
    }

    public boolean getShouldDelayChildPressedState(){
        return getObject().shouldDelayChildPressedState();
    }

    /**
     * The tab is created but not attached; it appears only after it is passed to one of the AddTab
     * methods.
     */
    public Mellalix_Tab getNewTab(){
        return new Mellalix_Tab(getObject().newTab());
    }

    /**
     * Assumes child 0 of the TabLayout is a ViewGroup holding one ViewGroup per tab, with TextView
     * children; for example, three tabs each holding an icon and a TextView get three TextViews
     * changed. Only tabs present at call time are affected, and tabs added later keep the default
     * typeface.
     */
    public void setTypeface(final TypefaceWrapper tf) {
        ViewGroup layout = (ViewGroup) getObject().getChildAt(0);
        int tabsCount = layout.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup tabViewChild = (ViewGroup) layout.getChildAt(j);
            int tabChildCount = tabViewChild.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChildChild = tabViewChild.getChildAt(i);
                if (tabViewChildChild instanceof android.widget.TextView) {
                    ((android.widget.TextView) tabViewChildChild).setTypeface(tf.getObject());
                }
            }
        }

    }

    /**
     * TextView.setTextSize(float) takes scaled sp units; the same traversal means only tabs
     * existing now are changed.
     */
    public void setTextSize(float Size) {
        ViewGroup layout = (ViewGroup) getObject().getChildAt(0);
        int tabsCount = layout.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup tabViewChild = (ViewGroup) layout.getChildAt(j);
            int tabChildCount = tabViewChild.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChildChild = tabViewChild.getChildAt(i);
                if (tabViewChildChild instanceof android.widget.TextView) {
                    ((android.widget.TextView) tabViewChildChild).setTextSize(Size);
                }
            }
        }

    }

    //region UnSupported Command !
    @BA.Hide
    public void SetVisibleAnimated() {
    }

    /**
     * Like the rest of this region, hidden from scripts and deliberately a no-op for this view.
     */
    @BA.Hide
    public void Invalidate(){
    }

    @BA.Hide
    public void Invalidate2(){
    }

    @BA.Hide
    public void Invalidate3(){
    }

    @BA.Hide
    public void setBackground(Drawable Color) {
    }

    /**
     * Always returns null, whatever background the TabLayout actually has.
     */
    @BA.Hide
    public Drawable getBackground() {
        return null;
    }

    @BA.Hide
    public void SetColorAnimated() {
    }

    @BA.Hide
    public void SetLayout() {
    }

    @BA.Hide
    public void SetLayoutAnimated() {
    }

    @BA.Hide
    public void SetBackgroundImage() {
    }
    //endregion

    @BA.Hide
    public boolean RequestFocus() {
        // Unlike the hidden members above, this still forwards to the TabLayout.
        return getObject().requestFocus();
    }

    /**
     * An inner, non-static class, so every instance is tied to an enclosing tab layout whose ba
     * field SetIcon2 uses.
     */
    @BA.ShortName("Mellalix_Tab")
    public class Mellalix_Tab extends AbsObjectWrapper<TabLayout.Tab>{
        private TabLayout.Tab Tab;

        public Mellalix_Tab(TabLayout.Tab Tab) {
            setObject(Tab);
        }

        public CharSequence getContentDescription(){
            return getObject().getContentDescription();
        }

        public View getCustomView(){
            return getObject().getCustomView();
        }

        public Drawable getIcon(){
            return getObject().getIcon();
        }

        /**
         * Requires the icon to be a BitmapDrawable, since any other drawable fails the cast; with
         * no icon, an error is logged and an empty BitmapWrapper is returned.
         */
        public CanvasWrapper.BitmapWrapper getIcon2(){
            CanvasWrapper.BitmapWrapper Bitmap = new CanvasWrapper.BitmapWrapper();
            if (getObject().getIcon() != null) {
                Bitmap.setObject(((android.graphics.drawable.BitmapDrawable) getObject().getIcon()).getBitmap());
            }
            else {
                BA.LogError("Error : Icon is null !");
            }
            return Bitmap;
        }

        public int getPosition(){
            return getObject().getPosition();
        }

        public Object getTag (){
            return getObject().getTag();
        }

        public CharSequence getText(){
            return getObject().getText();
        }

        public boolean getIsSelected(){
            return getObject().isSelected();
        }

        /**
         * The setters return this so calls can chain, for example
         * tab.SetText("A").SetTag(1).Select().
         */
        public Mellalix_Tab Select(){
            getObject().select();
            return this;
        }

        public Mellalix_Tab SetContentDescription(CharSequence ContentDescription){
            getObject().setContentDescription(ContentDescription);
            return this;
        }

        public Mellalix_Tab SetCustomView(View CustomView){
            getObject().setCustomView(CustomView);
            return this;
        }

        public Mellalix_Tab SetIcon(Drawable Icon){
            getObject().setIcon(Icon);
            return this;
        }

        public Mellalix_Tab SetIcon2(CanvasWrapper.BitmapWrapper Icon){
            // Building the drawable with the activity's resources gives it the display density of
            // that activity.
            BitmapDrawable Bitmap = new BitmapDrawable(ba.activity.getResources(),Icon.getObject());
            getObject().setIcon(Bitmap);
            return this;
        }

        public Mellalix_Tab SetTag(Object Tag){
            getObject().setTag(Tag);
            return this;
        }

        public Mellalix_Tab SetText(CharSequence Text){
            getObject().setText(Text);
            return this;
        }
    }
}
