/*
 * Adds primary, secondary and section items to a material drawer builder held in _mdb. _initialize
 * first sets up the runtime context and class globals, then replaces the builder with the one
 * passed in, so it must run before any add method. Each add method builds an item and sets its
 * optional properties, some through reflective JavaObject calls. It then hands the item to
 * _additemtodrawer, which wraps it in a one-element IDrawerItem array for addDrawerItems.
 */
package ir.prisario.yas.chavooshi;

import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4j.object.JavaObject;

import com.maximussoft.msmaterialdrawer.MSMaterialDrawerBuilder;
import com.maximussoft.msmaterialdrawer.MSPrimaryDrawerItem;
import com.maximussoft.msmaterialdrawer.MSSecondaryDrawerItem;

import java.lang.reflect.Method;
import java.util.HashMap;

public class smdraweritem extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by every instance: the first one to initialize loads the sub table, and later ones
     * reuse it.
     */
    private static HashMap<String, Method> htSubs;
public Common __c = null;
public MSMaterialDrawerBuilder _mdb = null;
public main _main = null;
public actmain2 _actmain2 = null;
public detailactivity _detailactivity = null;
public show_images _show_images = null;
public show_info _show_info = null;
public all_item _all_item = null;
public bio _bio = null;
public sabt _sabt = null;
public download _download = null;
public frmforgot _frmforgot = null;
public download_info _download_info = null;
public pro_virayesh _pro_virayesh = null;
public notification _notification = null;
public music _music = null;
public mycode _mycode = null;

/**
 * ba is created only once per instance, so a second call keeps the existing context but still
 * reruns the class globals.
 */
private void innerInitialize(BA _ba) throws Exception {
    if (ba == null) {
        ba = new BA(_ba, this, htSubs, "ir.prisario.yas.chavooshi.smdraweritem");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
    }
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", ir.prisario.yas.chavooshi.smdraweritem.class).invoke(this, new Object[] {null});
        } else
            ba.raiseEvent2(null, true, "class_globals", false);
}

// Wraps the item in an IDrawerItem array and adds it to the drawer builder.
public String  _additemtodrawer(Object _item) throws Exception{
JavaObject _jo = null;
JavaObject _builder = null;
_jo = new JavaObject();
_builder = new JavaObject();
// Wraps the builder's underlying object so addDrawerItems can be called by name.
_builder.setObject((Object)(_mdb.getObject()));
_jo.InitializeArray("com.mikepenz.materialdrawer.model.interfaces.IDrawerItem",new Object[]{_item});
_builder.RunMethod("addDrawerItems",new Object[]{_jo.getObject()});
return "";
}
/**
 * An empty description, or a null icon, selected icon or font, leaves that property unset. The
 * icon must be a Drawable or the cast fails.
 */
public String  _addprimarydraweritem(String _name,Object _icon,Object _seledcticon,String _badge,boolean _enabled,int _identifier,String _description,TypefaceWrapper _font) throws Exception{
MSPrimaryDrawerItem _item = null;
JavaObject _jitem = null;
_item = new MSPrimaryDrawerItem();
_item.Initialize(ba);
_jitem = new JavaObject();
_jitem.setObject((Object)(_item.getObject()));
_item.setName(_name);
if ((_description).equals("") == false) { 
_jitem.RunMethod("setDescription",new Object[]{(Object)(_description)});};
if (_icon!= null) { 
_item.setIcon((Drawable)(_icon));};
if (_seledcticon!= null) { 
// The selected icon and typeface are set on the underlying item by method name through JavaObject.
_jitem.RunMethod("withSelectedIcon",new Object[]{_seledcticon});};
_item.setBadge(_badge);
_item.setEnabled(_enabled);
_item.setIdentifier(_identifier);
if (_font!= null) { 
_jitem.RunMethod("withTypeface",new Object[]{_font.getObject()});
 };
_additemtodrawer((Object)(_item.getObject()));
return "";
}
/**
 * Takes the same steps as the primary item, but with no description.
 */
public String  _addsecondarydraweritem(String _name,Object _icon,Object _seledcticon,String _badge,boolean _enabled,int _identifier,TypefaceWrapper _font) throws Exception{
MSSecondaryDrawerItem _item = null;
JavaObject _jitem = null;
_item = new MSSecondaryDrawerItem();
_item.Initialize(ba);
_item.setName(_name);
if (_icon!= null) { 
_item.setIcon((Drawable)(_icon));};
_jitem = new JavaObject();
_jitem.setObject((Object)(_item.getObject()));
if (_seledcticon!= null) { 
_jitem.RunMethod("withSelectedIcon",new Object[]{_seledcticon});};
_item.setBadge(_badge);
_item.setEnabled(_enabled);
_item.setIdentifier(_identifier);
if (_font!= null) { 
_jitem.RunMethod("withTypeface",new Object[]{_font.getObject()});
 };
_additemtodrawer((Object)(_item.getObject()));
return "";
}
/**
 * The section item is built by reflection with its no-argument constructor, and _divid is passed
 * to setDivider.
 */
public String  _addsectiondraweritem(String _name,boolean _divid,TypefaceWrapper _font) throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo.InitializeNewInstance("com.mikepenz.materialdrawer.model.SectionDrawerItem",(Object[])(Common.Null));
_jo.RunMethod("setName",new Object[]{(Object)(_name)});
_jo.RunMethod("setDivider",new Object[]{(Object)(_divid)});
if (_font!= null) { 
_jo.RunMethod("withTypeface",new Object[]{_font.getObject()});
 };
_additemtodrawer((Object)(_jo.getObject()));
return "";
}
/**
 * Runs during innerInitialize and gives _mdb a fresh builder, which _initialize then overwrites
 * with its argument.
 */
public String  _class_globals() throws Exception{
_mdb = new MSMaterialDrawerBuilder();
return "";
}
public String  _initialize(BA _ba,MSMaterialDrawerBuilder _m) throws Exception{
innerInitialize(_ba);
_mdb = _m;
return "";
}
/**
 * Records the sender but never resolves a sub, so every name reports SubNotFound.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
    BA.senderHolder.set(sender);
    return BA.SubDelegator.SubNotFound;
}
}
