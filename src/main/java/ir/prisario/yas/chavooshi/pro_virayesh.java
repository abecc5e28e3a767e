/*
 * Runs a profile-editing screen on the B4A runtime: lifecycle callbacks build a process-wide BA
 * once and a per-instance BA after the first layout pass, then raise activity_create. That sub
 * reads the signed-in row from the local SQLite table login_user and builds a toolbar, a scroll
 * view, a round avatar and four prefilled edit fields. The submit label validates the fields and
 * posts them to the server, and the post callbacks copy the saved values back into login_user.
 * Picking an image copies it, resizes it and uploads it, and the upload callback makes it the
 * stored avatar. All subs are static and reach the live screen through mostCurrent, which each
 * lifecycle callback sets or clears.
 */
package ir.prisario.yas.chavooshi;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.ariagplib.ARIAlib;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.phone.Phone;

import com.daimajia.androidanimations.library.Techniques;
import com.valdesekamdem.library.mdtoast.MaterialToast;

import de.amberhome.materialdialogs.MaterialDialogsActivity;

import ir.aghajari.radius.Radius;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class pro_virayesh extends MaterialDialogsActivity implements B4AActivity{
	/**
	 * Weak handle to an instance that was paused without finishing, so the next onCreate can
	 * finish it and only one instance stays alive.
	 */
	public static WeakReference<Activity> previousOne;
	/**
	 * Process-wide runtime context, created by the first onCreate in the process and reused by
	 * every later instance; all event dispatch goes through it.
	 */
	public static BA processBA;
    /**
     * Per-instance context bound to this activity's layout; it stays null until afterFirstLayout
     * runs, and onResume uses that null to tell whether the first layout has happened.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * True until the first activity_create is raised in this process; afterFirstLayout passes it
     * as the FirstTime argument and then clears it.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * The instance the static subs act on; onCreate and onResume set it and onPause clears it, so
	 * code running while no instance is resumed finds it null.
	 */
	public static pro_virayesh mostCurrent;
	/**
	 * Set once WaitForLayout has seen a measured layout, so later posts of the waiter do nothing.
	 */
	static boolean afterFirstLayout;
    /**
     * Cached answer to whether an activity_keypress sub exists; null means it has not been looked
     * up yet, and the lookup happens on the first key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first creation in the process builds processBA and loads its sub table; on later
        // creations a different, still-referenced instance is finished instead.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "ir.prisario.yas.chavooshi",
                    "ir.prisario.yas.chavooshi.pro_virayesh");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (pro_virayesh).");
                previous.finish();
            }
        }
        // Kept paused until afterFirstLayout raises the resume event, so events aimed at the
        // activity are not delivered before its views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the shared link to the old instance's context; afterFirstLayout installs a new one
        // once this instance has a context of its own.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // Only when the helper returns true is the layout waiter posted from here; it then polls
        // every 5 ms until the layout has a width.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, waitForLayout, true)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Finishes creation once the root layout has a size, because the create sub places views using
     * the activity's pixel dimensions. The instance check guards against a newer instance having
     * replaced this one while the waiter was pending.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "ir.prisario.yas.chavooshi",
                "ir.prisario.yas.chavooshi.pro_virayesh");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the view id counter so views created for this instance are numbered from zero
        // again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "ir.prisario.yas.chavooshi.pro_virayesh", processBA,
                    activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set up before activity globals, and _globals runs before
        // activity_create, because activity_create initializes the wrapper objects that _globals
        // allocates.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (pro_virayesh) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create can start another activity or finish this one, which changes
        // mostCurrent; in that case no resume event is raised for this instance.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (pro_virayesh) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                // invalidateOptionsMenu is reached through reflection only on API level 11 and up,
                // so items added by activity_create are shown; a failure is printed and otherwise
                // ignored.
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // The list is created on first use, so a screen that never adds items keeps it null and
        // onCreateOptionsMenu returns false.
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists; ActionBar is looked up by name, so a missing class ends up in the catch.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true takes over menu creation, and none of the stored items are added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged
                        // addToBar appear in the action bar when there is room.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each item raises "<eventname>_click" in lower case, matching how subs are looked up;
            // for example, an event name of "Menu_Save" raises "menu_save_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button is reported as android.R.id.home; it is consumed here and raised as
        // activity_actionbarhomeclick instead of reaching the framework.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    public static Class<?> getObject() {
        return pro_virayesh.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        // The sub lookup happens once per instance and is cached in onKeySubExist.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On newer platforms the back key is handled after the current event completes.
            if (keyCode == KeyCodes.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            } else {
                // Any key other than back on API 18 and up is handled on this call; when the sub
                // lets the key through, it falls to the framework's default handling.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // A null result, which covers a sub that returns nothing, counts as consumed, just
            // like true; only an explicit false lets the framework see the key release.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the newest one and not
        // the one the activity was created with.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skips pause handling for an instance that never finished its first layout or that a
        // newer instance has already replaced.
        if (_activity == null || this != mostCurrent)
            return;
        // Open message boxes are dismissed before the pause event, so none is left attached to a
        // window that may be going away.
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (pro_virayesh) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // An instance paused without finishing is remembered weakly, so the next onCreate can
        // finish it if a new instance is created.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // A null activityBA means the first layout has not happened yet; afterFirstLayout will
        // raise the resume event itself, so none is posted here.
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result first goes to processBA, which passes it to whichever runtime object started
        // the request, and then to the hooks.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            // A grant result of 0 is PackageManager.PERMISSION_GRANTED, so each permission is
            // reported separately as a name plus a granted flag.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * Calls main's initializeProcessGlobals by reflection; any failure, including a missing class
     * or method, is rethrown unchecked and stops creation.
     */
    public static void initializeProcessGlobals() {
    	 try {
		                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    	 } catch (Exception e) {
    			throw new RuntimeException(e);}
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Database handle shared by every instance in the process; activity_create opens it only when it
 * is not yet initialized.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Username of the signed-in account, read from login_user; it prefixes the stored avatar file name
 * and is sent with both requests.
 */
public static String _username_me = "";
public static String _name = "";
public static String _family = "";
public static String _pass = "";
public static String _mail = "";
public de.donmanfred.AnimationComposerWrapper _vanim1 = null;
public de.donmanfred.AnimationComposerWrapper _vanim4 = null;
public de.donmanfred.AnimationComposerWrapper _vanim5 = null;
public de.donmanfred.AnimationComposerWrapper _vanim7 = null;
public de.donmanfred.AnimationComposerWrapper _vanim10 = null;
/**
 * Map of animation techniques taken from _vanim1; activity_create picks one entry from it and
 * stores it in the submit label's tag.
 */
public anywheresoftware.b4a.objects.collections.Map _techmap = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _colordrawable1 = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _colordrawable2 = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _colordrawable3 = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _colordrawable4 = null;
public static anywheresoftware.b4a.phone.Phone.ContentChooser _picchooser = null;
public static int _colortext = 0;
public static int _colorhint = 0;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr = null;
public com.telrozo.sh.fastnet.Fastnet _pr = null;
public com.telrozo.sh.fastnet.UploadRequest _upl = null;
public com.telrozo.sh.fastnet.PostRequestRaper _post = null;
/**
 * False after the user cancels the progress dialog; the next error callback then shows no toast
 * and sets it back to true.
 */
public static boolean _cancel_info = false;
public static String _url_upload = "";
public static String _profile_update = "";
/**
 * Counter prefix of the form "<n>&" for the next avatar file name, built in _picchooser_result and
 * reused by the upload callback to find the same file.
 */
public static String _time = "";
public static String _file_name = "";
/**
 * Set when a pick succeeds and cleared just before the upload starts, so each successful pick
 * starts exactly one upload.
 */
public static boolean _onoff2 = false;
/**
 * The progress dialog currently shown; both response callbacks and both error callbacks dismiss
 * it.
 */
public de.amberhome.materialdialogs.MaterialDialogWrapper _s = null;
public as.library.material.astoolbar _toolbar = null;
public as.library.material.asstatusbar _statusbar = null;
public de.amberhome.objects.appcompat.AppCompatBase _ac = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _font = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_img_change = null;
public aria.photoshop.Photoshop _aria = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _errorholder = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_change = null;
public de.amberhome.objects.appcompat.ACEditTextWrapper _name_change = null;
public de.amberhome.objects.appcompat.ACEditTextWrapper _family_change = null;
public de.amberhome.objects.appcompat.ACEditTextWrapper _pass_change = null;
public de.amberhome.objects.appcompat.ACEditTextWrapper _mail_change = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_img_change = null;
public anywheresoftware.b4a.objects.LabelWrapper _btn_share = null;
public anywheresoftware.b4a.objects.IME _ime = null;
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
public ir.prisario.yas.chavooshi.notification _notification = null;
public ir.prisario.yas.chavooshi.music _music = null;
public ir.prisario.yas.chavooshi.mycode _mycode = null;
/**
 * Builds the whole screen. Views are stacked top to bottom, and each one's position is computed
 * from the previous one's top and height, so the order of the AddView calls matters.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _mycursor = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canv = null;
float _vhlbl = 0f;
float _vwlbl = 0f;
anywheresoftware.b4a.objects.drawable.ColorDrawable _btm1 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _btm2 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _btm3 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _btm4 = null;
float _vhbtn = 0f;
float _vwbtn = 0f;
Reflection _refl = null;
int _i = 0;
mostCurrent._aria.Initialize(processBA,"");
// The HTTP client raises its callbacks under the "pr" prefix, which routes them to the _pr_on...
// subs.
mostCurrent._pr.initialize(processBA,"pr").Build();
mostCurrent._ime.Initialize("ime");
mostCurrent._ime.AddHeightChangedEvent(mostCurrent.activityBA);
if (_sql1.IsInitialized()==Common.False) { 
// The database file db.db in the internal folder is opened without being created, so it must
// already exist.
_sql1.Initialize(Common.File.getDirInternal(),"db.db",Common.False);};
_mycursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Only the first row of login_user is read; the table needs at least one row for the GetString
// calls to return values.
_mycursor.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM login_user")));
_mycursor.setPosition((int) (0));
_username_me = _mycursor.GetString("user");
_name = _mycursor.GetString("name");
_family = _mycursor.GetString("family");
_mail = _mycursor.GetString("mail");
_pass = _mycursor.GetString("pass");
_mycursor.Close();
mostCurrent._toolbar._initialize(mostCurrent.activityBA,pro_virayesh.getObject(),Common.True,Common.True,Common.True);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._toolbar._toolbar().getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
mostCurrent._toolbar._title = "\u0648\u06cc\u0631\u0627\u06cc\u0634 \u067e\u0631\u0648\u0641\u0627\u06cc\u0644";
// The toolbar is sized from the activity's width, which is known only because this sub runs after
// the first layout.
mostCurrent._toolbar._actsize = (int) (mostCurrent._activity.getWidth());
mostCurrent._toolbar._toolbar().setElevation((float) (Common.DipToCurrent((int) (3))));
mostCurrent._toolbar._addmenubtn((anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(Common.LoadBitmap(Common.File.getDirAssets(),"arrow-back.png")));
mostCurrent._toolbar._seettoolbar(Common.True,Common.LoadBitmap(Common.File.getDirAssets(),"back.png"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"search1.png"));
mostCurrent._toolbar._toolbar().setColor(mostCurrent._ac.GetThemeAttribute(mostCurrent.activityBA,"colorPrimary"));
mostCurrent._toolbar._search.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._toolbar._name.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._toolbar._name.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._toolbar._searchview.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._toolbar._search.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._toolbar._search.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (150),(int) (136)));
mostCurrent._toolbar._search.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (150),(int) (136)));
mostCurrent._toolbar._name.setTextSize((float) (15));
mostCurrent._toolbar._name.setEllipsize("END");
mostCurrent._statusbar._initialize(mostCurrent.activityBA);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._statusbar._addto().getObject()),(int) (0),(int) (0),(int) (0),Common.DipToCurrent((int) (0)));
mostCurrent._statusbar._stclr(mostCurrent._ac.GetThemeAttribute(mostCurrent.activityBA,"colorPrimaryDark"));
mostCurrent._scr.Initialize(mostCurrent.activityBA,Common.DipToCurrent((int) (1000)));
// The scroll view fills the space under the toolbar; with a 1920 px screen and a toolbar bottom at
// 200 px it is 1720 px tall.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scr.getObject()),(int) (0),(int) (mostCurrent._toolbar._toolbar().getTop()+mostCurrent._toolbar._toolbar().getHeight()),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._toolbar._toolbar().getTop()-mostCurrent._toolbar._toolbar().getHeight()));
mostCurrent._colordrawable1.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,(int) (0));
mostCurrent._colordrawable2.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,(int) (0));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (250),(int) (250),(int) (250)));
_colortext = anywheresoftware.b4a.keywords.Common.Colors.Black;
_colorhint = anywheresoftware.b4a.keywords.Common.Colors.Gray;
// The theme's primary color with 4 dip corners is used as the background of the image label and
// the submit label.
mostCurrent._colordrawable3.Initialize(mostCurrent._ac.GetThemeAttribute(mostCurrent.activityBA,"colorPrimary"),Common.DipToCurrent((int) (4)));
mostCurrent._colordrawable4.Initialize(mostCurrent._ac.GetThemeAttribute(mostCurrent.activityBA,"colorPrimary"),Common.DipToCurrent((int) (4)));
mostCurrent._pnl.Initialize(mostCurrent.activityBA,"pnl");
mostCurrent._pnl.setBackground((android.graphics.drawable.Drawable)(mostCurrent._colordrawable1.getObject()));
// The avatar panel starts at 46%y tall and is shrunk later to fit the label placed under the
// image.
mostCurrent._scr.getPanel().AddView((android.view.View)(mostCurrent._pnl.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (46),mostCurrent.activityBA));
mostCurrent._img.Initialize(mostCurrent.activityBA,"img");
mostCurrent._img.setGravity(Gravity.FILL);
// The stored avatar file is named after the username, so "u" has "uprofile.jpg"; without it, the
// bundled placeholder is shown, also cropped to a circle.
if (Common.File.Exists(Common.File.getDirInternal(),_username_me+"profile.jpg")) { 
mostCurrent._img.setBitmap((android.graphics.Bitmap)(mostCurrent._aria.GetCircleBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirInternal(),_username_me+"profile.jpg").getObject()))));
 }else {
mostCurrent._img.setBitmap((android.graphics.Bitmap)(mostCurrent._aria.GetCircleBitmap((android.graphics.Bitmap)(mostCurrent._errorholder.getObject()))));
 };
 // Canvas used only to measure text sizes for the button layouts.
_canv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_canv.Initialize((android.view.View)(mostCurrent._activity.getObject()));
mostCurrent._lbl_img_change.Initialize(mostCurrent.activityBA,"lbl_img_change");
mostCurrent._lbl_img_change.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lbl_img_change.setSingleLine(Common.True);
mostCurrent._lbl_img_change.setBackground((android.graphics.drawable.Drawable)(mostCurrent._colordrawable4.getObject()));
mostCurrent._lbl_img_change.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbl_img_change.setTextSize((float) (14));
mostCurrent._lbl_img_change.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
// The label text depends on the same file check as the avatar, so a new user and a user with an
// avatar see different texts.
if (Common.File.Exists(Common.File.getDirInternal(),_username_me+"profile.jpg")) { 
mostCurrent._lbl_img_change.setText(BA.ObjectToCharSequence("\u062a\u063a\u06cc\u06cc\u0631 \u0639\u06a9\u0633 \u067e\u0631\u0648\u0641\u0627\u06cc\u0644"));
 }else {
mostCurrent._lbl_img_change.setText(BA.ObjectToCharSequence("\u0627\u0646\u062a\u062e\u0627\u0628 \u0639\u06a9\u0633 \u067e\u0631\u0648\u0641\u0627\u06cc\u0644"));
 };
// Text is measured at size 17 though the label uses 14, so the label is wider than its text and
// the text has margins.
_vhlbl = (float) (_canv.MeasureStringHeight(mostCurrent._lbl_img_change.getText(),(android.graphics.Typeface)(mostCurrent._font.getObject()),(float) (17)));
_vwlbl = (float) (_canv.MeasureStringWidth(mostCurrent._lbl_img_change.getText(),(android.graphics.Typeface)(mostCurrent._font.getObject()),(float) (17)));
// The image is a 25%y square centered horizontally; on a 1080 by 1920 screen its left edge is 540
// - 240 = 300 px and its side is 480 px.
mostCurrent._pnl.AddView((android.view.View)(mostCurrent._img.getObject()),(int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-Common.PerYToCurrent((float) (12.5),mostCurrent.activityBA)),Common.PerYToCurrent((float) (2),mostCurrent.activityBA),Common.PerYToCurrent((float) (25),mostCurrent.activityBA),Common.PerYToCurrent((float) (25),mostCurrent.activityBA));
// The label is centered under the image with a 2%y gap; its width is the measured text width and
// its height twice the measured text height.
mostCurrent._pnl.AddView((android.view.View)(mostCurrent._lbl_img_change.getObject()),(int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-(_vwlbl/(double)2)),(int) (mostCurrent._img.getTop()+mostCurrent._img.getHeight()+Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),(int) (_vwlbl),(int) (2*_vhlbl));
mostCurrent._pnl.setHeight((int) (mostCurrent._lbl_img_change.getTop()+mostCurrent._lbl_img_change.getHeight()+Common.PerYToCurrent((float) (2),mostCurrent.activityBA)));
// Gives the label rounded corners and pressed colors; the corner radius is the label's own width.
_viewmanager3((ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._lbl_img_change.getObject()))),(int) (0xffc0bdbd),(int) (0xff585858),anywheresoftware.b4a.keywords.Common.Colors.White,(int) (mostCurrent._ac.GetThemeAttribute(mostCurrent.activityBA,"colorPrimary")));
mostCurrent._pnl_change.Initialize(mostCurrent.activityBA,"pnl_change");
mostCurrent._pnl_change.setBackground((android.graphics.drawable.Drawable)(mostCurrent._colordrawable2.getObject()));
// The field panel starts right below the avatar panel; its height is corrected after its four
// fields are placed.
mostCurrent._scr.getPanel().AddView((android.view.View)(mostCurrent._pnl_change.getObject()),(int) (0),(int) (mostCurrent._pnl.getTop()+mostCurrent._pnl.getHeight()),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._pnl.getTop()-mostCurrent._pnl.getHeight()));
_btm1 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_btm2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_btm3 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_btm4 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Transparent backgrounds with a 1 px dark gray border and 4.5%y corners; each field gets its own
// drawable.
_btm1.Initialize2(Colors.Transparent,Common.PerYToCurrent((float) (4.5),mostCurrent.activityBA),(int) (1),Colors.DarkGray);
_btm2.Initialize2(Colors.Transparent,Common.PerYToCurrent((float) (4.5),mostCurrent.activityBA),(int) (1),Colors.DarkGray);
_btm3.Initialize2(Colors.Transparent,Common.PerYToCurrent((float) (4.5),mostCurrent.activityBA),(int) (1),Colors.DarkGray);
_btm4.Initialize2(Colors.Transparent,Common.PerYToCurrent((float) (4.5),mostCurrent.activityBA),(int) (1),Colors.DarkGray);
mostCurrent._name_change.Initialize(mostCurrent.activityBA,"name_change");
mostCurrent._name_change.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._name_change.setBackground((android.graphics.drawable.Drawable)(_btm1.getObject()));
mostCurrent._name_change.setHint("\u0646\u0627\u0645:");
// Fields are prefilled from the login row read above, so saving without edits sends the current
// values back.
mostCurrent._name_change.setText((Object) _name);
mostCurrent._name_change.setHintColor(_colorhint);
mostCurrent._name_change.setInputType(mostCurrent._name_change.INPUT_TYPE_TEXT);
mostCurrent._name_change.setSingleLine(Common.True);
mostCurrent._name_change.setTextColor(_colortext);
mostCurrent._name_change.setTextSize((float) (16));
mostCurrent._name_change.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._family_change.Initialize(mostCurrent.activityBA,"family_change");
mostCurrent._family_change.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._family_change.setBackground((android.graphics.drawable.Drawable)(_btm2.getObject()));
mostCurrent._family_change.setHint("\u0646\u0627\u0645 \u062e\u0627\u0646\u0648\u0627\u062f\u06af\u06cc:");
mostCurrent._family_change.setText((Object) _family);
mostCurrent._family_change.setHintColor(_colorhint);
mostCurrent._family_change.setInputType(mostCurrent._family_change.INPUT_TYPE_TEXT);
mostCurrent._family_change.setSingleLine(Common.True);
mostCurrent._family_change.setTextColor(_colortext);
mostCurrent._family_change.setTextSize((float) (16));
mostCurrent._family_change.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._mail_change.Initialize(mostCurrent.activityBA,"mail_change");
mostCurrent._mail_change.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._mail_change.setBackground((android.graphics.drawable.Drawable)(_btm3.getObject()));
mostCurrent._mail_change.setHint("\u0627\u06cc\u0645\u06cc\u0644: abc@gmail.com");
mostCurrent._mail_change.setText((Object) _mail);
mostCurrent._mail_change.setHintColor(_colorhint);
mostCurrent._mail_change.setInputType(mostCurrent._mail_change.INPUT_TYPE_TEXT);
mostCurrent._mail_change.setSingleLine(Common.True);
mostCurrent._mail_change.setTextColor(_colortext);
mostCurrent._mail_change.setTextSize((float) (16));
mostCurrent._mail_change.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._pass_change.Initialize(mostCurrent.activityBA,"pass_change");
mostCurrent._pass_change.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._pass_change.setBackground((android.graphics.drawable.Drawable)(_btm4.getObject()));
mostCurrent._pass_change.setHint("\u0631\u0645\u0632 \u0639\u0628\u0648\u0631:");
mostCurrent._pass_change.setText((Object) _pass);
mostCurrent._pass_change.setHintColor(_colorhint);
mostCurrent._pass_change.setInputType(mostCurrent._pass_change.INPUT_TYPE_TEXT);
mostCurrent._pass_change.setSingleLine(Common.True);
mostCurrent._pass_change.setTextColor(_colortext);
mostCurrent._pass_change.setTextSize((float) (16));
mostCurrent._pass_change.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
// Each field is 8.5%y tall and inset 2%x on both sides; on a 1080 px wide screen that gives a left
// edge of 21 px and a width of about 1037 px.
mostCurrent._pnl_change.AddView((android.view.View)(mostCurrent._name_change.getObject()),Common.PerXToCurrent((float) (2),mostCurrent.activityBA),Common.PerYToCurrent((float) (2.5),mostCurrent.activityBA),(int) (mostCurrent._pnl_change.getWidth()-Common.PerXToCurrent((float) (4),mostCurrent.activityBA)),Common.PerYToCurrent((float) (8.5),mostCurrent.activityBA));
// Each following field sits 1%y below the bottom of the previous one, which keeps the name,
// family, mail and password order.
mostCurrent._pnl_change.AddView((android.view.View)(mostCurrent._family_change.getObject()),Common.PerXToCurrent((float) (2),mostCurrent.activityBA),(int) (mostCurrent._name_change.getTop()+mostCurrent._name_change.getHeight()+Common.PerYToCurrent((float) (1),mostCurrent.activityBA)),(int) (mostCurrent._pnl_change.getWidth()-Common.PerXToCurrent((float) (4),mostCurrent.activityBA)),Common.PerYToCurrent((float) (8.5),mostCurrent.activityBA));
mostCurrent._pnl_change.AddView((android.view.View)(mostCurrent._mail_change.getObject()),Common.PerXToCurrent((float) (2),mostCurrent.activityBA),(int) (mostCurrent._family_change.getTop()+mostCurrent._family_change.getHeight()+Common.PerYToCurrent((float) (1),mostCurrent.activityBA)),(int) (mostCurrent._pnl_change.getWidth()-Common.PerXToCurrent((float) (4),mostCurrent.activityBA)),Common.PerYToCurrent((float) (8.5),mostCurrent.activityBA));
mostCurrent._pnl_change.AddView((android.view.View)(mostCurrent._pass_change.getObject()),Common.PerXToCurrent((float) (2),mostCurrent.activityBA),(int) (mostCurrent._mail_change.getTop()+mostCurrent._mail_change.getHeight()+Common.PerYToCurrent((float) (1),mostCurrent.activityBA)),(int) (mostCurrent._pnl_change.getWidth()-Common.PerXToCurrent((float) (4),mostCurrent.activityBA)),Common.PerYToCurrent((float) (8.5),mostCurrent.activityBA));
// The panel is shrunk to end 1.5%y below the password field.
mostCurrent._pnl_change.setHeight((int) (mostCurrent._pass_change.getTop()+mostCurrent._pass_change.getHeight()+Common.PerYToCurrent((float) (1.5),mostCurrent.activityBA)));
mostCurrent._pnl_img_change.Initialize(mostCurrent.activityBA,"pnl_img_change");
mostCurrent._pnl_img_change.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The button panel starts 1%y below the field panel; the height given here is replaced once the
// submit label is placed.
mostCurrent._scr.getPanel().AddView((android.view.View)(mostCurrent._pnl_img_change.getObject()),(int) (0),(int) (mostCurrent._pnl_change.getTop()+mostCurrent._pnl_change.getHeight()+Common.PerYToCurrent((float) (1),mostCurrent.activityBA)),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._pnl_change.getTop()-mostCurrent._pnl_change.getHeight()-Common.PerXToCurrent((float) (4),mostCurrent.activityBA)));
mostCurrent._btn_share.Initialize(mostCurrent.activityBA,"btn_share");
mostCurrent._btn_share.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._btn_share.setSingleLine(Common.True);
mostCurrent._btn_share.setBackground((android.graphics.drawable.Drawable)(mostCurrent._colordrawable3.getObject()));
mostCurrent._btn_share.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._btn_share.setTextSize((float) (15));
mostCurrent._btn_share.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._btn_share.setText(BA.ObjectToCharSequence("\u062a\u063a\u06cc\u06cc\u0631 \u0645\u0634\u062e\u0635\u0627\u062a"));
_vhbtn = (float) (_canv.MeasureStringHeight(mostCurrent._btn_share.getText(),(android.graphics.Typeface)(mostCurrent._font.getObject()),(float) (17)));
// Width is measured at size 19 and height at size 17, and the label adds 4%x to that width and
// doubles that height, centering itself on the screen.
_vwbtn = (float) (_canv.MeasureStringWidth(mostCurrent._btn_share.getText(),(android.graphics.Typeface)(mostCurrent._font.getObject()),(float) (19)));
mostCurrent._pnl_img_change.AddView((android.view.View)(mostCurrent._btn_share.getObject()),(int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-(_vwbtn+Common.PerXToCurrent((float) (4),mostCurrent.activityBA))/(double)2),Common.PerXToCurrent((float) (1),mostCurrent.activityBA),(int) (_vwbtn+Common.PerXToCurrent((float) (4),mostCurrent.activityBA)),(int) (_vhbtn*2));
mostCurrent._pnl_img_change.setHeight((int) (mostCurrent._btn_share.getTop()+mostCurrent._btn_share.getHeight()+Common.PerXToCurrent((float) (2),mostCurrent.activityBA)));
_viewmanager3((ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._btn_share.getObject()))),(int) (0xffc0bdbd),(int) (0xff585858),anywheresoftware.b4a.keywords.Common.Colors.White,(int) (mostCurrent._ac.GetThemeAttribute(mostCurrent.activityBA,"colorPrimary")));
// The scroll content ends 40%y below the button panel, so the content can be scrolled past the
// submit label.
mostCurrent._scr.getPanel().setHeight((int) (mostCurrent._pnl_img_change.getTop()+mostCurrent._pnl_img_change.getHeight()+Common.PerYToCurrent((float) (40),mostCurrent.activityBA)));
 // Hide the scroll view's vertical scroll bar.
_refl = new Reflection();
_refl.Target = (Object)(mostCurrent._scr.getObject());
_refl.RunMethod2("setVerticalScrollBarEnabled",BA.ObjectToString(Common.False),"java.lang.boolean");
 // The button's tag holds the animation technique played on invalid fields.
mostCurrent._techmap = mostCurrent._vanim1.getTechniques();
{
final int step86 = 1;
// The loop runs i from 34 up to size minus 27 and overwrites the tag on each pass, so the tag ends
// up holding the entry at index size minus 27; for a map of 80 entries that is index 53. With
// fewer than 61 entries the loop does not run and no tag is set.
final int limit86 = (int) (mostCurrent._techmap.getSize()-27);
_i = (int) (34) ;
for (;_i <= limit86 ;_i = _i + step86 ) {
mostCurrent._btn_share.setTag(mostCurrent._techmap.GetValueAt(_i));
 }
};
return "";
}
/**
 * Back starts actmain2 with its _refresh field set and finishes this screen; the method returns
 * false for every key, so HandleKeyDelayed lets non-back keys reach the framework and also calls
 * finish on back.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
mostCurrent._actmain2._refresh = "refresh";
Common.StartActivity(processBA,(Object)(mostCurrent._actmain2.getObject()));
mostCurrent._activity.Finish();
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Same exit path as the back key: actmain2 is flagged to refresh before it is started and this
 * screen is finished.
 */
public static String  _btn_click() throws Exception{
mostCurrent._actmain2._refresh = "refresh";
Common.StartActivity(processBA,(Object)(mostCurrent._actmain2.getObject()));
mostCurrent._activity.Finish();
return "";
}
/**
 * The fields are checked in a fixed order and only the first failure is reported, by shaking that
 * field with the technique in the tag and showing a toast. The request is sent only when all
 * checks pass.
 */
public static String  _btn_share_click() throws Exception{
de.amberhome.materialdialogs.MaterialDialogBuilderWrapper _md = null;
if ((mostCurrent._name_change.getText()).equals("")) { 
// The tag is cast to Techniques, so it must hold a value from the technique map stored by
// activity_create.
mostCurrent._vanim1.Initialize(processBA,"Anim2",(Techniques)(mostCurrent._btn_share.getTag()));
mostCurrent._vanim1.delay((long) (50)).duration((long) (1000)).playOn((android.view.View)(mostCurrent._name_change.getObject()));
new MaterialToast().Initialize2(mostCurrent.activityBA,"\u06cc\u06a9 \u0646\u0627\u0645 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f",MaterialToast.LENGTH_SHORT,(int) (2),(android.graphics.Typeface)(mostCurrent._font.getObject()));
 }else if((mostCurrent._family_change.getText()).equals("")) { 
mostCurrent._vanim5.Initialize(processBA,"Anim2",(Techniques)(mostCurrent._btn_share.getTag()));
mostCurrent._vanim5.delay((long) (50)).duration((long) (1000)).playOn((android.view.View)(mostCurrent._family_change.getObject()));
new MaterialToast().Initialize2(mostCurrent.activityBA,"\u06cc\u06a9 \u0646\u0627\u0645 \u062e\u0627\u0646\u0648\u0627\u062f\u06af\u06cc \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f",MaterialToast.LENGTH_SHORT,(int) (2),(android.graphics.Typeface)(mostCurrent._font.getObject()));
 }else if((mostCurrent._mail_change.getText()).equals("")) { 
mostCurrent._vanim7.Initialize(processBA,"Anim2",(Techniques)(mostCurrent._btn_share.getTag()));
mostCurrent._vanim7.delay((long) (50)).duration((long) (1000)).playOn((android.view.View)(mostCurrent._mail_change.getObject()));
new MaterialToast().Initialize2(mostCurrent.activityBA,"\u06cc\u06a9 \u0627\u06cc\u0645\u06cc\u0644 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f",MaterialToast.LENGTH_SHORT,(int) (2),(android.graphics.Typeface)(mostCurrent._font.getObject()));
 }else if(_validate_email(mostCurrent._mail_change.getText())==Common.False) { 
mostCurrent._vanim10.Initialize(processBA,"Anim2",(Techniques)(mostCurrent._btn_share.getTag()));
mostCurrent._vanim10.delay((long) (50)).duration((long) (1000)).playOn((android.view.View)(mostCurrent._mail_change.getObject()));
new MaterialToast().Initialize2(mostCurrent.activityBA,"\u06cc\u06a9 \u0627\u06cc\u0645\u06cc\u0644 \u0645\u0639\u062a\u0628\u0631 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f",MaterialToast.LENGTH_SHORT,(int) (2),(android.graphics.Typeface)(mostCurrent._font.getObject()));
 }else if(mostCurrent._pass_change.getText().length()<6) { 
mostCurrent._vanim4.Initialize(processBA,"Anim2",(Techniques)(mostCurrent._btn_share.getTag()));
mostCurrent._vanim4.delay((long) (50)).duration((long) (1000)).playOn((android.view.View)(mostCurrent._pass_change.getObject()));
new MaterialToast().Initialize2(mostCurrent.activityBA,"\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062d\u062f\u0627\u0642\u0644 \u0628\u0627\u06cc\u062f \u06cc\u06a9 \u0639\u062f\u062f \u06f6 \u0631\u0642\u0645\u06cc \u0628\u0627\u0634\u062f",MaterialToast.LENGTH_SHORT,(int) (2),(android.graphics.Typeface)(mostCurrent._font.getObject()));
 }else {
// The post is sent asynchronously; its result arrives in _pr_onpoststringoklistener or
// _pr_onpoststringerrorlistener.
mostCurrent._post = mostCurrent._pr.BuildPostQuery(_profile_update,"tag");
mostCurrent._post.addParametrs("mail",mostCurrent._mail_change.getText());
mostCurrent._post.addParametrs("pass",mostCurrent._pass_change.getText());
mostCurrent._post.addParametrs("user_name",_username_me);
mostCurrent._post.addParametrs("name",mostCurrent._name_change.getText());
mostCurrent._post.addParametrs("family",mostCurrent._family_change.getText());
mostCurrent._post.executRequestAsString();
_md = new de.amberhome.materialdialogs.MaterialDialogBuilderWrapper();
// The dialog raises events under the "Dialog" prefix, which routes them to the _dialog_... subs;
// its negative button lets the user give up on the request.
_md.Initialize(mostCurrent.activityBA,"Dialog");
_md.Content(BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u062a\u063a\u06cc\u06cc\u0631 \u0627\u0637\u0644\u0627\u0639\u0627\u062a..."));
// Shows an indeterminate progress indicator because no upload or post progress is reported into
// it.
_md.Progress(Common.True,(int) (0));
_md.ProgressIndeterminateStyle(Common.False);
_md.NegativeText(BA.ObjectToCharSequence("\u0644\u063a\u0648")).NegativeColor(mostCurrent._ac.GetThemeAttribute(mostCurrent.activityBA,"colorAccent"));
_md.Typeface((android.graphics.Typeface)(mostCurrent._font.getObject()),(android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._s = _md.Show();
 };
return "";
}
public static String  _dialog_buttonpressed(de.amberhome.materialdialogs.MaterialDialogWrapper _mw,String _action) throws Exception{
// switchObjectToInt returns 0 only when the action equals ACTION_NEGATIVE, so only the negative
// button clears _cancel_info.
switch (BA.switchObjectToInt(_action,_mw.ACTION_NEGATIVE)) {
case 0: {
_cancel_info = Common.False;
 break; }
}
;
return "";
}
public static String  _dialog_oncancel(de.amberhome.materialdialogs.MaterialDialogWrapper _mw) throws Exception{
// Clearing _cancel_info stops the error callback that the cancelled request causes from showing a
// connection toast.
_cancel_info = Common.False;
if (mostCurrent._post.IsInitialized()) { 
mostCurrent._post.Cancel(Common.True);};
if (mostCurrent._upl.IsInitialized()) { 
mostCurrent._upl.Cancel("t2",Common.True);};
return "";
}
/**
 * Runs on every dismissal, including those started by the response callbacks, and cancels
 * whichever request objects are initialized.
 */
public static String  _dialog_ondismiss(de.amberhome.materialdialogs.MaterialDialogWrapper _mw) throws Exception{
if (mostCurrent._post.IsInitialized()) { 
mostCurrent._post.Cancel(Common.True);};
if (mostCurrent._upl.IsInitialized()) { 
mostCurrent._upl.Cancel("t2",Common.True);};
return "";
}
public static String  _getpathfromcontentresult(String _directory) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _mycursor = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _mycontenturi = null;
String[] _cols = null;
anywheresoftware.b4a.objects.ContentResolverWrapper _crw = null;
String _id = "";
 // Resolves content URIs to a file path through the media store; plain paths are returned as-is.
if (_directory.startsWith("/")==Common.False) { 
_mycursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_mycontenturi = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_cols = new String[(int) (1)];
java.util.Arrays.fill(_cols,"");
_cols[(int) (0)] = "_data";
_crw = new anywheresoftware.b4a.objects.ContentResolverWrapper();
_crw.Initialize("");
if (_directory.startsWith("content://com.android.providers.media.documents")) { 
_id = _directory.substring(_directory.indexOf("%3A")+3);
_mycontenturi.Parse("content://media/external/images/media");
_mycursor = _crw.Query(_mycontenturi,_cols,"_id = ?",new String[]{_id},"");
 }else {
// Any other content URI is queried directly for its _data column.
_mycontenturi.Parse(_directory);
_mycursor = _crw.Query(_mycontenturi,_cols,"",(String[])(Common.Null),"");
 };
// Only the first row is read; the query must return a row for this to yield a path.
_mycursor.setPosition((int) (0));
_directory = _mycursor.GetString("_data");
_mycursor.Close();
 };
return _directory;
}
/**
 * Allocates the per-instance objects before activity_create initializes and places them; it runs
 * again for every new instance, so views are never reused across instances.
 */
public static String  _globals() throws Exception{
mostCurrent._vanim1 = new de.donmanfred.AnimationComposerWrapper();
mostCurrent._vanim4 = new de.donmanfred.AnimationComposerWrapper();
mostCurrent._vanim5 = new de.donmanfred.AnimationComposerWrapper();
mostCurrent._vanim7 = new de.donmanfred.AnimationComposerWrapper();
mostCurrent._vanim10 = new de.donmanfred.AnimationComposerWrapper();
mostCurrent._techmap = new anywheresoftware.b4a.objects.collections.Map();
// Starts as true, so error callbacks show toasts until the user cancels a dialog.
_cancel_info = Common.True;
mostCurrent._url_upload = "https://app-server.example/music/upload.php";
mostCurrent._profile_update = "https://app-server.example/music/profile_update.php";
mostCurrent._colordrawable1 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
mostCurrent._colordrawable2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
mostCurrent._colordrawable3 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
mostCurrent._colordrawable4 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_colortext = 0;
_colorhint = 0;
mostCurrent._scr = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pr = new com.telrozo.sh.fastnet.Fastnet();
mostCurrent._upl = new com.telrozo.sh.fastnet.UploadRequest();
mostCurrent._post = new com.telrozo.sh.fastnet.PostRequestRaper();
mostCurrent._time = "";
mostCurrent._file_name = "";
mostCurrent._s = new de.amberhome.materialdialogs.MaterialDialogWrapper();
_onoff2 = Common.False;
mostCurrent._toolbar = new as.library.material.astoolbar();
mostCurrent._statusbar = new as.library.material.asstatusbar();
mostCurrent._ac = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._font = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
// The font is loaded from the assets folder and shared by the toolbar, fields, labels, dialogs and
// toasts.
mostCurrent._font.setObject(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("prisario3.ttf"));
mostCurrent._pnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._img = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbl_img_change = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._aria = new aria.photoshop.Photoshop();
mostCurrent._errorholder = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Placeholder bitmap from the assets, shown as the avatar when no stored avatar file exists.
mostCurrent._errorholder = Common.LoadBitmap(Common.File.getDirAssets(),"pas1.jpg");
mostCurrent._pnl_change = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._name_change = new de.amberhome.objects.appcompat.ACEditTextWrapper();
mostCurrent._family_change = new de.amberhome.objects.appcompat.ACEditTextWrapper();
mostCurrent._pass_change = new de.amberhome.objects.appcompat.ACEditTextWrapper();
mostCurrent._mail_change = new de.amberhome.objects.appcompat.ACEditTextWrapper();
mostCurrent._pnl_img_change = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btn_share = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
return "";
}
public static String  _hide_click() throws Exception{
Phone _p = null;
_p = new Phone();
_p.HideKeyboard(mostCurrent._activity);
return "";
}
public static String  _lbl_img_change_click() throws Exception{
// The chooser reports under the "PicChooser" prefix, so the picked image arrives in
// _picchooser_result.
_picchooser.Initialize("PicChooser");
_picchooser.Show(processBA,"image/*","\u0627\u0646\u062a\u062e\u0627\u0628 \u0639\u06a9\u0633");
return "";
}
public static String  _menu_btn_click() throws Exception{
return "";
}
public static String  _menu_btn_longclick() throws Exception{
return "";
}
public static String  _menu_hide() throws Exception{
return "";
}
public static String  _menu_item_click(int _position,String _text) throws Exception{
return "";
}
/**
 * Copies the picked image under a counter-prefixed name, resizes it, starts the upload and shows a
 * progress dialog; the stored avatar itself changes only when the upload callback reports success.
 */
public static String  _picchooser_result(boolean _success,String _dir,String _filename) throws Exception{
String _link = "";
int _number = 0;
com.devil.app.ResizePicture _b = null;
de.amberhome.materialdialogs.MaterialDialogBuilderWrapper _md = null;
if (_success) { 
_onoff2 = Common.True;
 // The saved profile link carries a counter that prefixes the next uploaded file name.
if (Common.File.Exists(Common.File.getDirInternal(),"profilelink.txt")) { 
try { _link = mostCurrent._mycode._getdata(mostCurrent.activityBA,"profilelink.txt","profilelink");
// The counter sits between "pro_img/" and the first "&"; for a saved link
// "pro_img/5&uprofile.jpg", 8 characters after "pro_img" skips the slash and gives "5", so _time
// becomes "6&".
_number = (int) (Double.parseDouble(_link.substring(_link.indexOf("pro_img")+8,_link.length()).substring((int) (0),_link.substring(_link.indexOf("pro_img")+8,_link.length()).indexOf("&"))));
mostCurrent._time = BA.NumberToString(_number+1)+"&";
 } 
       catch (Exception e45) {
			// A missing or malformed link resets the counter to "0&" and does not abort the pick.
			processBA.setLastException(e45); mostCurrent._time = BA.NumberToString(0)+"&";
 };
 }else {
mostCurrent._time = BA.NumberToString(0)+"&";
 };
// The picked image is copied into internal storage as, for example, "6&uprofile.jpg" for user "u",
// and this file is what gets uploaded.
Common.File.Copy(_dir,_filename,Common.File.getDirInternal(),mostCurrent._time+_username_me+"profile.jpg");
_b = new com.devil.app.ResizePicture();
// The copy is resized to 300 by 300 and written back under the same base name with the jpg
// extension.
_b.resize(Common.File.getDirInternal(),mostCurrent._time+_username_me+"profile.jpg",(int) (300),(int) (300),Common.File.getDirInternal(),mostCurrent._time+_username_me+"profile","jpg","yes");
// An absolute internal path starts with "/", so the helper returns it unchanged as the file to
// upload.
mostCurrent._file_name = _getpathfromcontentresult(Common.File.getDirInternal()+"/"+mostCurrent._time+_username_me+"profile.jpg");
try { if (_onoff2) { 
_onoff2 = Common.False;
mostCurrent._upl = mostCurrent._pr.BuildUploadQuery(_url_upload,"t2");
// The previous upload's file name, saved by _pr_onstringuploadok, is sent as lastfile only when
// that record exists.
if (Common.File.Exists(Common.File.getDirInternal(),"file_name.txt")) { 
mostCurrent._upl.addMultipartParameter("lastfile",mostCurrent._mycode._getdata(mostCurrent.activityBA,"file_name.txt","file_name"));
 };
mostCurrent._upl.addMultipartParameter("user_name",_username_me);
mostCurrent._upl.addMultipartFile("fileToUpload",mostCurrent._file_name);
mostCurrent._upl.startUploadAsString();
_md = new de.amberhome.materialdialogs.MaterialDialogBuilderWrapper();
_md.Initialize(mostCurrent.activityBA,"Dialog");
_md.Content(BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u0639\u06a9\u0633 \u067e\u0631\u0648\u0641\u0627\u06cc\u0644..."));
_md.Progress(Common.True,(int) (0));
_md.ProgressIndeterminateStyle(Common.False);
_md.NegativeText(BA.ObjectToCharSequence("\u0644\u063a\u0648")).NegativeColor(mostCurrent._ac.GetThemeAttribute(mostCurrent.activityBA,"colorAccent"));
_md.Typeface((android.graphics.Typeface)(mostCurrent._font.getObject()),(android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._s = _md.Show();
 };
 } 
       catch (Exception e68) {
			// Failures while starting the upload are logged and not rethrown, so the screen stays
			// open without a progress dialog.
			processBA.setLastException(e68); anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
 };
 };
return "";
}
public static String  _pr_onpoststringerrorlistener(com.telrozo.sh.fastnet.Error _a,String _response) throws Exception{
// The dialog is dismissed before anything else, which also runs _dialog_ondismiss.
mostCurrent._s.Dismiss();
if (_cancel_info) { 
// The connection test picks one of two toasts, telling a failed exchange apart from no connection.
if (new ARIAlib().TestInterntConnection()) { 
new MaterialToast().Initialize2(mostCurrent.activityBA,"\u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0645\u0634\u06a9\u0644 \u0628\u0647 \u0648\u062c\u0648\u062f \u0622\u0645\u062f",MaterialToast.LENGTH_SHORT,(int) (2),(android.graphics.Typeface)(mostCurrent._font.getObject()));
 }else {
new MaterialToast().Initialize2(mostCurrent.activityBA,"\u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0648\u0635\u0644 \u0646\u06cc\u0633\u062a",MaterialToast.LENGTH_SHORT,(int) (3),(android.graphics.Typeface)(mostCurrent._font.getObject()));
 };
 }else {
// A cancelled request's error only resets the flag, so the next real error shows its toast again.
_cancel_info = Common.True;
 };
return "";
}
public static String  _pr_onpoststringoklistener(String _response,String _tag) throws Exception{
// The response is matched by substring; a response with none of the three known texts leaves the
// progress dialog open.
if (_response.contains("Record updated successfully")) { 
mostCurrent._s.Dismiss();
// The edited values are written to login_user by a statement with no WHERE clause, so it applies
// to every row in the table.
_sql1.ExecNonQuery2("UPDATE login_user SET name = ? ,"+"mail = ? , "+"family = ?, "+"pass = ?",Common.ArrayToList(new Object[]{mostCurrent._name_change.getText(),mostCurrent._mail_change.getText(),mostCurrent._family_change.getText(),mostCurrent._pass_change.getText()}));
new MaterialToast().Initialize2(mostCurrent.activityBA,"\u062a\u063a\u06cc\u06cc\u0631\u0627\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f",MaterialToast.LENGTH_SHORT,(int) (1),(android.graphics.Typeface)(mostCurrent._font.getObject()));
// actmain2 gets the full name as "name family", separated by one space.
mostCurrent._actmain2._name = mostCurrent._name_change.getText()+" "+mostCurrent._family_change.getText();
 }else if(_response.contains("Error updating record")) { 
mostCurrent._s.Dismiss();
new MaterialToast().Initialize2(mostCurrent.activityBA,"\u062a\u063a\u06cc\u06cc\u0631\u0627\u062a \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f",MaterialToast.LENGTH_SHORT,(int) (3),(android.graphics.Typeface)(mostCurrent._font.getObject()));
 }else if(_response.contains("Email Already exists")) { 
mostCurrent._s.Dismiss();
new MaterialToast().Initialize2(mostCurrent.activityBA,"\u0627\u06cc\u0646 \u0627\u06cc\u0645\u06cc\u0644 \u0648\u062c\u0648\u062f \u062f\u0627\u0631\u062f",MaterialToast.LENGTH_SHORT,(int) (2),(android.graphics.Typeface)(mostCurrent._font.getObject()));
 };
return "";
}
public static String  _pr_onstringuploaderror(com.telrozo.sh.fastnet.Error _a,String _response) throws Exception{
mostCurrent._s.Dismiss();
if (_cancel_info) { 
if (new ARIAlib().TestInterntConnection()) { 
new MaterialToast().Initialize2(mostCurrent.activityBA,"\u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0645\u0634\u06a9\u0644 \u0628\u0647 \u0648\u062c\u0648\u062f \u0622\u0645\u062f",MaterialToast.LENGTH_SHORT,(int) (2),(android.graphics.Typeface)(mostCurrent._font.getObject()));
 }else {
new MaterialToast().Initialize2(mostCurrent.activityBA,"\u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0648\u0635\u0644 \u0646\u06cc\u0633\u062a",MaterialToast.LENGTH_SHORT,(int) (3),(android.graphics.Typeface)(mostCurrent._font.getObject()));
 };
 }else {
_cancel_info = Common.True;
 };
return "";
}
/**
 * On success the counter-prefixed file becomes the stored avatar, and its name and link are saved
 * so the next pick can compute a higher counter.
 */
public static String  _pr_onstringuploadok(String _response,String _tag) throws Exception{
int _pos = 0;
if (_response.contains("Record updated successfully")) { 
mostCurrent._s.Dismiss();
// Copying onto "<username>profile.jpg" and then deleting the prefixed file leaves one avatar file,
// the name activity_create looks for.
Common.File.Copy(Common.File.getDirInternal(),mostCurrent._time+_username_me+"profile.jpg",Common.File.getDirInternal(),_username_me+"profile.jpg");
Common.File.Delete(Common.File.getDirInternal(),mostCurrent._time+_username_me+"profile.jpg");
mostCurrent._img.setBitmap((android.graphics.Bitmap)(mostCurrent._aria.GetCircleBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirInternal(),_username_me+"profile.jpg").getObject()))));
// Only the part after the last "/" is saved; for ".../6&uprofile.jpg" that is "6&uprofile.jpg".
_pos = mostCurrent._file_name.lastIndexOf("/");
mostCurrent._mycode._savedata(mostCurrent.activityBA,"file_name.txt","file_name",mostCurrent._file_name.substring((int) (_pos+1),mostCurrent._file_name.length()));
// The saved link has the "pro_img/<n>&" shape that _picchooser_result parses for the next counter.
mostCurrent._mycode._savedata(mostCurrent.activityBA,"profilelink.txt","profilelink","pro_img/"+mostCurrent._time+_username_me+"profile.jpg");
new MaterialToast().Initialize2(mostCurrent.activityBA,"\u0639\u06a9\u0633 \u062a\u063a\u06cc\u06cc\u0631 \u06a9\u0631\u062f",MaterialToast.LENGTH_SHORT,(int) (1),(android.graphics.Typeface)(mostCurrent._font.getObject()));
// The label switches to the text shown when an avatar exists, the same choice activity_create
// makes.
mostCurrent._lbl_img_change.setText(BA.ObjectToCharSequence("\u062a\u063a\u06cc\u06cc\u0631 \u0639\u06a9\u0633 \u067e\u0631\u0648\u0641\u0627\u06cc\u0644"));
 }else if(_response.contains("Error updating record")) { 
mostCurrent._s.Dismiss();
 };
return "";
}
public static String  _pr_onuploadprogress(long _currentbytes,long _tolalbytes,String _tag) throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
// Process-level objects shared by all instances: the database handle, the cached login values and
// the image chooser.
_sql1 = new anywheresoftware.b4a.sql.SQL();
_username_me = "";
_name = "";
_family = "";
_pass = "";
_mail = "";
_picchooser = new anywheresoftware.b4a.phone.Phone.ContentChooser();
return "";
}
public static String  _search_textchange(String _old,String _new) throws Exception{
// Text longer than 8 characters is reverted to the previous text, so the search box never holds
// more than 8.
if (_new.length()>8) { 
mostCurrent._toolbar._search.setText((Object) _old);
 };
return "";
}
public static String  _searchbtn_click(String _text) throws Exception{
return "";
}
public static boolean  _validate_email(String _email) throws Exception{
Regex.MatcherWrapper _m = null;
_m = new Regex.MatcherWrapper();
_m = Common.Regex.Matcher("^(?i)[a-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])$",_email);
return _m.Find();
}
/**
 * Wraps a view in a Radius helper that sets corners, normal and pressed background colors and
 * normal and pressed text colors; the radius equals the view's width, so it must be called after
 * the view is sized.
 */
public static String  _viewmanager3(ConcreteViewWrapper _v,int _colordown,int _textdown,int _textup,int _backup) throws Exception{
Radius _re = null;
_re = new Radius();
_re.Initialize((android.view.View)(_v.getObject()),processBA);
_re.setRadius(_v.getWidth());
_re.setBackgroundColor(_backup);
_re.setBackgroundPressedColor(_colordown);
_re.setTextColor(_textup);
_re.setTextPressedColor(_textdown);
_re.Start();
return "";
}

    /**
     * Posted from onResume so the resume event runs after the framework finishes resuming; it does
     * nothing if the instance was replaced or paused in the meantime.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (pro_virayesh) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

    /**
     * Raises activity_keypress. The result rules are shared by the posted back-key path and the
     * direct path.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or true result consumes the key; a false result on back finishes the
            // activity, and on any other key it goes back to the caller unhandled.
            if (res == null || res == true) {
                return true;
            } else if (keyCode == KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    /**
     * Turns a native menu click into the item's lower-cased click event and always reports the
     * click as handled.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the root layout has a nonzero width, then freezes its layout
     * parameters to the measured size and calls afterFirstLayout once.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Fixing the height and width at their measured values keeps the layout size stable
            // for the pixel-based placement done in activity_create.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
}
