/*
 * Builds a collapsing-toolbar screen from an XML layout for a B4A app. _initialize loads the
 * layout into a caller's panel and places a new empty panel inside each of two scroll containers,
 * which the getters hand back for the caller to fill. Other methods fetch a drawable or the top
 * view from the same layout, and set the height of the app bar or collapsing view through its
 * layout parameters. _initialize must run first, because every other method reads views from the
 * loaded layout.
 */
package ir.prisario.yas.chavooshi;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class collapsing extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by every instance: the first instance fills it from its own methods, and later
     * instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is built once per instance, and later calls only rerun the globals setup.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.prisario.yas.chavooshi.collapsing");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        // Either path runs _class_globals, which creates the layout builder and the panel and
        // JavaObject wrappers that _initialize relies on.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", collapsing.class).invoke(this, new Object[] {null});
        } else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.object.XmlLayoutBuilder _xml = null;
public anywheresoftware.b4j.object.JavaObject _nestedscrollview = null;
public anywheresoftware.b4j.object.JavaObject _nestedscrollview1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _rlviewpager = null;
public anywheresoftware.b4a.objects.PanelWrapper _rlviewpager1 = null;
public ir.prisario.yas.chavooshi.main _main = null;
public ir.prisario.yas.chavooshi.actmain2 _actmain2 = null;
public ir.prisario.yas.chavooshi.detailactivity _detailactivity = null;
public ir.prisario.yas.chavooshi.show_images _show_images = null;
public ir.prisario.yas.chavooshi.show_info _show_info = null;
public ir.prisario.yas.chavooshi.all_item _all_item = null;
public ir.prisario.yas.chavooshi.bio _bio = null;
public ir.prisario.yas.chavooshi.sabt _sabt = null;
public ir.prisario.yas.chavooshi.download _download = null;
public ir.prisario.yas.chavooshi.frmforgot _frmforgot = null;
public ir.prisario.yas.chavooshi.download_info _download_info = null;
public ir.prisario.yas.chavooshi.pro_virayesh _pro_virayesh = null;
public ir.prisario.yas.chavooshi.notification _notification = null;
public ir.prisario.yas.chavooshi.music _music = null;
public ir.prisario.yas.chavooshi.mycode _mycode = null;
public String  _class_globals() throws Exception{
_xml = new anywheresoftware.b4a.object.XmlLayoutBuilder();
_nestedscrollview = new anywheresoftware.b4j.object.JavaObject();
_nestedscrollview1 = new anywheresoftware.b4j.object.JavaObject();
_rlviewpager = new anywheresoftware.b4a.objects.PanelWrapper();
_rlviewpager1 = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public anywheresoftware.b4a.objects.drawable.BitmapDrawable  _getdrawable(String _filename) throws Exception{
// The named drawable from the layout builder is wrapped in a new BitmapDrawable wrapper, and the
// cast throws if that drawable is not a bitmap.
return (anywheresoftware.b4a.objects.drawable.BitmapDrawable)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(_xml.GetDrawable(_filename))));
}
public anywheresoftware.b4a.objects.PanelWrapper  _gettabpanel() throws Exception{
return _rlviewpager1;
}
public anywheresoftware.b4a.objects.PanelWrapper  _gettoppanel() throws Exception{
// The rltop view is looked up on each call, so every call returns a new wrapper around the same
// view.
return (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_xml.GetView(ba,"rltop"))));
}
public anywheresoftware.b4a.objects.PanelWrapper  _getviewpagerpanel() throws Exception{
return _rlviewpager;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _layout) throws Exception{
innerInitialize(_ba);
// The view names used below must exist in mylayout, since every later lookup depends on them.
_xml.LoadXmlLayout(ba,(android.view.ViewGroup)(_layout.getObject()),"mylayout");
// host a fresh panel inside each scroll container of the loaded layout
_nestedscrollview.setObject(_xml.GetView(ba,"rlviewpager"));
// The panel is initialised with an empty event name and then added as a child of the rlviewpager
// container.
_rlviewpager.Initialize(ba,"");
_nestedscrollview.RunMethod("addView",new Object[]{(Object)(_rlviewpager.getObject())});
_nestedscrollview1.setObject(_xml.GetView(ba,"rltab"));
_rlviewpager1.Initialize(ba,"");
_nestedscrollview1.RunMethod("addView",new Object[]{(Object)(_rlviewpager1.getObject())});
return "";
}
public String  _setappbarlayoutheight(int _h) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_xml.GetView(ba,"materialup_appbar"));
// getLayoutParams takes no arguments, hence the Null array, and the height is written in pixels
// into the view's existing layout params.
_jo.RunMethodJO("getLayoutParams",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).SetField("height",(Object)(_h));
return "";
}
public String  _setcollapsingheight(int _h) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_xml.GetView(ba,"main_collapsing"));
// This applies the same height change as _setappbarlayoutheight, but to the main_collapsing view.
_jo.RunMethodJO("getLayoutParams",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).SetField("height",(Object)(_h));
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is recorded for B4A's Sender keyword, but no sub is dispatched here, so every call
// reports SubNotFound.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
