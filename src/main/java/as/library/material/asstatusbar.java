/*
 * Creates a full-width colored panel that sits at the top of its parent as a status-bar backdrop.
 * _initialize must run first. It calls innerInitialize, which builds the class BA and raises
 * class_globals, and _class_globals is where _stat, _sdk and _ac are created. Only after that is
 * _stat initialized with the event prefix "stat". _stclr then places, sizes and colors the panel,
 * and _addto returns it so the caller can add it to a layout.
 */
package as.library.material;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class asstatusbar extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub-name to method table, filled on the first initialization and then passed to every later
     * BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    // Sets up the class BA once and runs Class_Globals
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "as.library.material.asstatusbar");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
            }
            // When the shell-mode check passes, CREATE is raised and the method returns early, so
            // class_globals is not raised by this call.
            if (BA.isShellModeRuntimeCheck(ba)) {
                ba.raiseEvent2(null, true, "CREATE", true, "as.library.material.asstatusbar", ba);
                return;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.PanelWrapper _stat = null;
    public anywheresoftware.b4a.phone.Phone _sdk = null;
    public de.amberhome.objects.appcompat.AppCompatBase _ac = null;
public anywheresoftware.b4a.objects.PanelWrapper  _addto() throws Exception{
return _stat;
}
public boolean  _isinitialized() throws Exception{
return false;
}
public String  _class_globals() throws Exception{
_stat = new anywheresoftware.b4a.objects.PanelWrapper();
_sdk = new anywheresoftware.b4a.phone.Phone();
_ac = new de.amberhome.objects.appcompat.AppCompatBase();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// This call must come after innerInitialize, because _stat is still null until _class_globals has
// created it.
_stat.Initialize(ba,"stat");
return "";
}
public String  _stclr(int _clr) throws Exception{
// Status bar height is only applied from SDK 19 on
if (_sdk.getSdkVersion()>=19) { 
_stat.setLeft((int) (0));
// PerXToCurrent(100) gives 100 percent of the current width in pixels, so the panel spans the
// whole width.
_stat.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
_stat.setTop((int) (0));
_stat.setHeight(_ac.GetStatusBarHeight(ba));
_stat.setColor(_clr);
 }else {
_stat.setLeft((int) (0));
_stat.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
_stat.setTop((int) (0));
// Below SDK 19 the panel keeps its width and color but gets zero height, so nothing is visible.
_stat.setHeight((int) (0));
_stat.setColor(_clr);
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored, then every sub name is answered with SubNotFound.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
