/*
 * Runs the sign-in and sign-up screen as an Android activity on the B4A runtime: the lifecycle
 * callbacks forward into processBA, which raises named events that the static underscore-prefixed
 * methods below handle. On creation the screen builds a toolbar, a scroll view holding a loaded
 * layout and a set of styled fields. It then reads the first row of the local login table to show
 * the registration panel (0) or the login panel (1), or to jump straight to actmain2 (2). Login is
 * a chain of callbacks: a credential post, then a profile post, then an optional picture download,
 * with each stage starting the next through the shared _post, dialogs and static _profilelink.
 * Registration validates its fields locally before one post, and the _cancel_info flag keeps error
 * callbacks quiet after the user cancels a progress dialog.
 */
package ir.prisario.yas.chavooshi;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ariagplib.ARIAlib;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.sql.SQL;

import aria.photoshop.Photoshop;

import com.b4a.manamsoftware.PersianDate.ManamPersianDate;
import com.daimajia.androidanimations.library.Techniques;
import com.valdesekamdem.library.mdtoast.MaterialToast;

import de.amberhome.materialdialogs.MaterialDialogBuilderWrapper;
import de.amberhome.materialdialogs.MaterialDialogsActivity;

import ir.aghajari.radius.Radius;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import smm.smmpromptdialogwrapper.promptdialogwrapper;

/**
 * At most one instance is treated as live: mostCurrent points to it while it is resumed. Every
 * event handler is static and reaches views only through mostCurrent, so handlers assume a
 * current, resumed instance.
 */
public class sabt extends MaterialDialogsActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. WaitForLayout, afterFirstLayout and
	 * ResumeMessage compare against it to ignore instances that were replaced.
	 */
	public static sabt mostCurrent;
	/**
	 * Stays false until WaitForLayout sees a measured width, so afterFirstLayout runs once per
	 * creation even though polling repeats every 5 ms.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in the process. It is passed as the firstTime
	 * argument, and the shell CREATE path also checks it, then it is cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process in onCreate and reused by later instances. It carries timers, SQL
	 * and every raised event, so its event target survives activity recreation.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing, so the next onCreate can finish it.
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Null until the first key press, then caches whether an activity_keypress handler exists so
     * the lookup is done only once; onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Three 500 ms timers started from _activity_create: _t reveals the registration panel, _t1
     * the login panel, and _t_new the one-time notice. Each tick handler disables its own timer
     * first, so each fires once.
     */
    public static Timer _t = null;
public static Timer _t1 = null;
public static Timer _t_new = null;
/**
 * Static connection to db.db in internal storage. It is opened once and reused by later instances;
 * it is never closed here.
 */
public static SQL _sql1 = null;
/**
 * Set from index 4 of the profile JSON in _load_onpoststringoklistener and read later by
 * _load_aks_ongetbitmapoklistener, so it carries state between those two callbacks.
 */
public static String _profilelink = "";
/**
 * Device id read in _activity_create. It is sent as serialme with both the login and registration
 * posts.
 */
public static String _serial = "";
/**
 * Read by _activity_keypress: empty means back exits the application. Any other value routes back
 * to actmain2 and resets this field to empty.
 */
public static String _str_back = "";
/**
 * True means network failures are reported to the user. The dialog cancel handlers set it false,
 * so the next error callback stays silent and only sets it back to true.
 */
public static boolean _cancel_info = false;
/**
 * Endpoint for both registration and the first login post; the login post adds stypee=login to
 * tell them apart.
 */
public static String _url_reg = "";
/**
 * Endpoint of the second login stage, which returns the profile rows for the given user.
 */
public static String _url_load = "";
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _show_pass = null;
public de.amberhome.objects.appcompat.ACEditTextWrapper _login_pass = null;
public de.amberhome.objects.appcompat.ACEditTextWrapper _login_user = null;
public anywheresoftware.b4a.objects.ButtonWrapper _reg_panel_visabel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _login_send = null;
public anywheresoftware.b4a.objects.ButtonWrapper _reg_send = null;
public de.amberhome.objects.appcompat.ACEditTextWrapper _reg_family = null;
public de.amberhome.objects.appcompat.ACEditTextWrapper _reg_name = null;
public de.amberhome.objects.appcompat.ACEditTextWrapper _reg_mail = null;
public de.amberhome.objects.appcompat.ACEditTextWrapper _reg_user = null;
public de.amberhome.objects.appcompat.ACEditTextWrapper _reg_pass = null;
public anywheresoftware.b4a.objects.ButtonWrapper _login_panel_visabel = null;
public anywheresoftware.b4a.objects.PanelWrapper _login_panel = null;
public anywheresoftware.b4a.objects.PanelWrapper _reg_panel = null;
public de.amberhome.objects.appcompat.AppCompatBase _ac = null;
public de.donmanfred.AnimationComposerWrapper _vanim1 = null;
public de.donmanfred.AnimationComposerWrapper _vanim3 = null;
public de.donmanfred.AnimationComposerWrapper _vanim4 = null;
public de.donmanfred.AnimationComposerWrapper _vanim5 = null;
public de.donmanfred.AnimationComposerWrapper _vanim6 = null;
public de.donmanfred.AnimationComposerWrapper _vanim7 = null;
public de.donmanfred.AnimationComposerWrapper _vanim8 = null;
public de.donmanfred.AnimationComposerWrapper _vanim9 = null;
public de.donmanfred.AnimationComposerWrapper _vanim10 = null;
/**
 * Map of animation techniques taken from _vanim1. _activity_create picks one entry and stores it
 * as reg_send's tag for every field-error animation.
 */
public anywheresoftware.b4a.objects.collections.Map _techmap = null;
public as.library.material.astoolbar _toolbar = null;
public as.library.material.asstatusbar _statusbar = null;
public anywheresoftware.b4a.objects.LabelWrapper _forgot = null;
public anywheresoftware.b4a.objects.LabelWrapper _mihman = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _font = null;
/**
 * Request builder. Each initialize call names the event prefix (login, load, load_aks, reg) that
 * decides which pair of ok/error handlers receives the response.
 */
public com.telrozo.sh.fastnet.Fastnet _pr = null;
public com.telrozo.sh.fastnet.PostRequestRaper _post = null;
public com.telrozo.sh.fastnet.GetBitmapReQuest _get = null;
/**
 * _s is the progress dialog for the login and registration posts. _s1 is shown while the profile
 * data and picture load. Both use the Dialog event prefix.
 */
public de.amberhome.materialdialogs.MaterialDialogWrapper _s = null;
public de.amberhome.materialdialogs.MaterialDialogWrapper _s1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_layout = null;
public anywheresoftware.b4a.objects.IME _ime_hide = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr = null;
/**
 * References to the other modules of the app: the activities serve as StartActivity targets, and
 * _mycode's _savedata stores the small key/value files.
 */
public ir.prisario.yas.chavooshi.main _main = null;
public ir.prisario.yas.chavooshi.actmain2 _actmain2 = null;
public ir.prisario.yas.chavooshi.detailactivity _detailactivity = null;
public ir.prisario.yas.chavooshi.show_images _show_images = null;
public ir.prisario.yas.chavooshi.show_info _show_info = null;
public ir.prisario.yas.chavooshi.all_item _all_item = null;
public ir.prisario.yas.chavooshi.bio _bio = null;
public ir.prisario.yas.chavooshi.download _download = null;
public ir.prisario.yas.chavooshi.frmforgot _frmforgot = null;
public ir.prisario.yas.chavooshi.download_info _download_info = null;
public ir.prisario.yas.chavooshi.pro_virayesh _pro_virayesh = null;
public ir.prisario.yas.chavooshi.notification _notification = null;
public ir.prisario.yas.chavooshi.music _music = null;
public ir.prisario.yas.chavooshi.mycode _mycode = null;

/**
 * Calls main.initializeProcessGlobals through reflection, using the runtime package name. Any
 * failure, including a missing class, becomes a RuntimeException that aborts creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
/**
 * Gives the class object to the toolbar initializer and to code that starts this activity.
 */
public static Class<?> getObject() {
		return sabt.class;
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA lives as long as the process, so the subs table and the device scale are
		// loaded only once.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ir.prisario.yas.chavooshi", "ir.prisario.yas.chavooshi.sabt");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// Finishing the older instance keeps only one copy of this screen alive; p != this
			// guards against finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (sabt).");
				p.finish();
			}
		}
        // Marks the activity paused until afterFirstLayout unpauses it after create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the link to the previous activity BA; afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width. It then pins the layout's current
	 * size into its params and runs afterFirstLayout exactly once, returning early if that already
	 * ran or if no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Writing the measured height and width into the params fixes the root at its first
			// measured size before any views are added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and wrapper, then runs the process globals, _globals, activity_create
	 * and activity_resume in that order. Create must follow _globals because it uses every view
	 * wrapper that _globals allocates.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ir.prisario.yas.chavooshi", "ir.prisario.yas.chavooshi.sabt");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this activity is about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the CREATE event hands the runtime bridge this activity's objects, and the
        // wrapper is then reinitialised for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ir.prisario.yas.chavooshi.sabt", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (sabt) Create, isFirst = " + isFirst + " **");
        // isFirst is cleared right after, so every later instance in the same process receives
        // false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance or a pause replaced mostCurrent during create, the resume steps are
		// skipped for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (sabt) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Rebuilds the options menu through reflection so that items added during create
				// show up.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is SHOW_AS_ACTION_IF_ROOM, which places the item in the bar when it
				        // fits.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with the runtime culture, and a click raises
			// <name>_click with the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button maps to activity_actionbarhomeclick; every other item goes to the platform.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a handler exists, which avoids a dispatch on every focus
       // change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// raiseEventFromUI queues the click event for the runtime instead of running the
			// handler inside the listener call.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event)  {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18+ the back key is posted and consumed at once, so the handler runs after
			// the current key dispatch returns. Other keys are handled inline and reach the
			// platform when the handler returns false.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs the script keypress handler either later through the handler queue (back key) or inline
	 * through runDirectly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. A false result on back makes this code call
			// finish() itself: _activity_keypress returns False for back, so finish() runs unless
			// ExitApplication already ended the app. False on any other key returns false.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event)  {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Keeps getIntent in step with the newest intent before hooks read it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (sabt) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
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
		// Re-registers this instance as current. The resume event itself is posted, so it runs
		// after the platform resume completes.
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume only if the instance it was created for is still current when the
     * posted message runs, so a quick pause or replacement drops it.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (sabt) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
         // The runtime receives the full result first; hooks get only the two codes, not the data
         // intent.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals event, which _globals handles to allocate this instance's view wrappers
     * and dialogs.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises one activity_permissionresult per requested permission, with its name and whether its
 * result equals 0 (PERMISSION_GRANTED). The two arrays are read in step, index by index.
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Builds the whole screen, then chooses the starting state from the database. Order matters here:
 * the toolbar comes before the scroll view, whose top is the toolbar's bottom; the layout loads
 * before its views are styled; SQL opens before the query.
 */
public static String  _activity_create(boolean _firstTime) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _img_toolbar_menu = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.phone.Phone.PhoneId _phoneid = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _crlogin = null;
anywheresoftware.b4a.phone.Phone.PhoneWakeState _phonewakestate = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bd1 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bd2 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bd3 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bd4 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bd5 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bd6 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bd7 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _pm = null;
float _w6 = 0f;
float _h6 = 0f;
anywheresoftware.b4a.objects.IME _ime1 = null;
anywheresoftware.b4a.objects.IME _ime2 = null;
int _tech_count = 0;
int _i = 0;
mostCurrent._ime_hide.Initialize("");
// The three True flags are passed to the toolbar library's initializer along with this class.
mostCurrent._toolbar._initialize(mostCurrent.activityBA,getObject(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._toolbar._toolbar().getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
mostCurrent._toolbar._title = "ورود/عضویت";
// The activity width is stored as the toolbar's width basis; the person icon below is placed
// relative to its right edge.
mostCurrent._toolbar._actsize = mostCurrent._activity.getWidth();
mostCurrent._toolbar._toolbar().setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
mostCurrent._toolbar._seettoolbar(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back.png"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"search1.png"));
mostCurrent._toolbar._toolbar().setColor(mostCurrent._ac.GetThemeAttribute(mostCurrent.activityBA,"colorPrimary"));
mostCurrent._toolbar._search.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._toolbar._name.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._toolbar._name.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._toolbar._searchview.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._toolbar._search.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._toolbar._search.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (150),(int) (136)));
mostCurrent._toolbar._search.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (150),(int) (136)));
mostCurrent._toolbar._name.setTextSize((float) (16));
mostCurrent._statusbar._initialize(mostCurrent.activityBA);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._statusbar._addto().getObject()),(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._statusbar._stclr(mostCurrent._ac.GetThemeAttribute(mostCurrent.activityBA,"colorPrimaryDark"));
_img_toolbar_menu = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img_toolbar_menu.Initialize(mostCurrent.activityBA,"img_toolbar_menu");
_img_toolbar_menu.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_img_toolbar_menu.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"person.png").getObject());
// For example, a 1080 px wide activity at density 3 turns 40dip into 120 px, so the 26dip (78 px)
// icon sits at x = 960 and 15dip (45 px) from the toolbar's top.
mostCurrent._toolbar._toolbar().AddView((android.view.View)(_img_toolbar_menu.getObject()),(int) (mostCurrent._toolbar._actsize-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (26)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (26)));
mostCurrent._pnl_layout.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnl_layout.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// login_panel, reg_panel, the edit fields and the buttons are styled below without being
// initialised here, so this layout must supply them.
mostCurrent._pnl_layout.LoadLayout("go",mostCurrent.activityBA);
mostCurrent._scr.Initialize(mostCurrent.activityBA,(int) (1000));
// The scroll view starts at the toolbar's bottom and fills the rest of the height. With a 2000 px
// tall activity and a toolbar ending at 168 px, it is 1832 px tall.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scr.getObject()),(int) (0),(int) (mostCurrent._toolbar._toolbar().getTop()+mostCurrent._toolbar._toolbar().getHeight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-(mostCurrent._toolbar._toolbar().getTop()+mostCurrent._toolbar._toolbar().getHeight())));
mostCurrent._scr.getPanel().AddView((android.view.View)(mostCurrent._pnl_layout.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent._scr.getHeight());
// The inner panel is set to 115% of the screen height, taller than the scroll view itself, so the
// content always has room to scroll.
mostCurrent._scr.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (115),mostCurrent.activityBA));
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(mostCurrent._scr.getObject());
// Calls setVerticalScrollBarEnabled(false) through reflection to hide the scroll bar.
_r.RunMethod2("setVerticalScrollBarEnabled",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False),"java.lang.boolean");
_phoneid = new anywheresoftware.b4a.phone.Phone.PhoneId();
_serial = _phoneid.GetDeviceId();
_t.Initialize(processBA,"t",(long) (500));
_t1.Initialize(processBA,"t1",(long) (500));
_t_new.Initialize(processBA,"t_new",(long) (500));
// The connection is opened only when it is not yet initialised, because _sql1 is static and
// outlives instances. The False flag means db.db must already exist in internal storage.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"db.db",anywheresoftware.b4a.keywords.Common.False);
 };
_crlogin = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Only the first row of login is read; its show_login_panel column holds 0, 1 or 2, compared as
// text.
_crlogin.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM login")));
_crlogin.setPosition((int) (0));
// State 0 hides the login panel and starts _t, which reveals the registration panel 500 ms later.
// A value other than 0, 1 or 2 takes none of the branches.
if ((_crlogin.GetString("show_login_panel")).equals(BA.NumberToString(0))) { 
mostCurrent._login_panel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._login_panel.SendToBack();
mostCurrent._reg_panel.BringToFront();
_t.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else if((_crlogin.GetString("show_login_panel")).equals(BA.NumberToString(1))) { 
_t1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._reg_panel.SendToBack();
mostCurrent._login_panel.BringToFront();
mostCurrent._reg_panel.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else if((_crlogin.GetString("show_login_panel")).equals(BA.NumberToString(2))) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actmain2.getObject()));
mostCurrent._activity.Finish();
 };
_crlogin.Close();
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (250),(int) (250),(int) (250)));
_phonewakestate = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
// A lamp.txt file in internal storage turns on KeepAlive with a bright screen; without it any
// earlier keep-alive is released.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lamp.txt")==anywheresoftware.b4a.keywords.Common.False) { 
_phonewakestate.ReleaseKeepAlive();
 }else {
_phonewakestate.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
 };
_bd1 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bd2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bd3 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bd4 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bd5 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bd6 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bd7 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Each drawable has a transparent fill, a corner radius of 4.5% of the height and a 1 px dark gray
// border. Seven separate drawables are made, one per edit field, so no instance is shared between
// views.
_bd1.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4.5),mostCurrent.activityBA),(int) (1),anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_bd2.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4.5),mostCurrent.activityBA),(int) (1),anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_bd3.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4.5),mostCurrent.activityBA),(int) (1),anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_bd4.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4.5),mostCurrent.activityBA),(int) (1),anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_bd5.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4.5),mostCurrent.activityBA),(int) (1),anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_bd6.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4.5),mostCurrent.activityBA),(int) (1),anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_bd7.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4.5),mostCurrent.activityBA),(int) (1),anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._mihman.Initialize(mostCurrent.activityBA,"mihman");
mostCurrent._mihman.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mihman.setText(BA.ObjectToCharSequence("ورود به صورت مهمان"));
mostCurrent._mihman.setTextColor(mostCurrent._ac.GetThemeAttribute(mostCurrent.activityBA,"colorAccent"));
mostCurrent._mihman.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._mihman.setTextSize((float) (15));
mostCurrent._mihman.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._mihman.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
_pm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_pm.Initialize((android.view.View)(mostCurrent._activity.getObject()));
// The label box is sized from its text measured at size 18 with the shared font, larger than its
// own size of 15, and then centred. With a 1080 px width and a 300 px measure, x = 540 - 150 =
// 390. The top sits 1.8 text heights above 99% of the height, and the box is 1.6 heights tall.
_w6 = (float) (_pm.MeasureStringWidth(mostCurrent._mihman.getText(),(android.graphics.Typeface)(mostCurrent._font.getObject()),(float) (18)));
_h6 = (float) (_pm.MeasureStringHeight(mostCurrent._mihman.getText(),(android.graphics.Typeface)(mostCurrent._font.getObject()),(float) (18)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._mihman.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-_w6/(double)2),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (99),mostCurrent.activityBA)-_h6*1.8),(int) (_w6),(int) (_h6*1.6));
// Called after AddView so the rounding, which equals the view's width, uses the width just set.
_viewmanager3((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._mihman.getObject()))),(int) (-4145731),(int) (-10987432),anywheresoftware.b4a.keywords.Common.Colors.White,mostCurrent._ac.GetThemeAttribute(mostCurrent.activityBA,"colorPrimary"));
mostCurrent._forgot.Initialize(mostCurrent.activityBA,"forgot");
mostCurrent._forgot.setText(BA.ObjectToCharSequence("بازیابی رمز عبور؟"));
mostCurrent._forgot.setTextColor(mostCurrent._ac.GetThemeAttribute(mostCurrent.activityBA,"colorPrimary"));
mostCurrent._ac.SetElevation((android.view.View)(mostCurrent._forgot.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
mostCurrent._forgot.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._forgot.setTextSize((float) (13));
mostCurrent._forgot.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._forgot.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
// Applies a flat 2dip rounding with a transparent background, while the pressed colours and the
// text colour come from the arguments.
_viewmanager((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._forgot.getObject()))),(int) (1691735509),(int) (-10987432),mostCurrent._ac.GetThemeAttribute(mostCurrent.activityBA,"colorPrimary"));
_pm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_pm.Initialize((android.view.View)(mostCurrent._activity.getObject()));
_w6 = (float) (_pm.MeasureStringWidth(mostCurrent._forgot.getText(),(android.graphics.Typeface)(mostCurrent._font.getObject()),(float) (15)));
_h6 = (float) (_pm.MeasureStringHeight(mostCurrent._forgot.getText(),(android.graphics.Typeface)(mostCurrent._font.getObject()),(float) (15)));
// Right edge at 94% of the width inside the login panel, top at 23.5% of the height, box twice the
// measured text height.
mostCurrent._login_panel.AddView((android.view.View)(mostCurrent._forgot.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (94),mostCurrent.activityBA)-_w6),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (23.5),mostCurrent.activityBA)),(int) (_w6),(int) (_h6*2));
mostCurrent._reg_panel_visabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._reg_panel_visabel.setText(BA.ObjectToCharSequence("عضو نشدم"));
mostCurrent._reg_panel_visabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._reg_panel_visabel.setTextSize((float) (17));
mostCurrent._reg_panel_visabel.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
// The two panel-switch buttons get left-rounded shapes through _viewmanager1, and the two send
// buttons get right-rounded ones through _viewmanager2.
_viewmanager1((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._reg_panel_visabel.getObject()))),(int) (-4145731),(int) (-10987432),anywheresoftware.b4a.keywords.Common.Colors.White,mostCurrent._ac.GetThemeAttribute(mostCurrent.activityBA,"colorPrimary"));
mostCurrent._login_send.setText(BA.ObjectToCharSequence("ورود"));
mostCurrent._login_send.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._login_send.setTextSize((float) (17));
mostCurrent._login_send.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._login_send.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
_viewmanager2((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._login_send.getObject()))),(int) (-4145731),(int) (-10987432),anywheresoftware.b4a.keywords.Common.Colors.White,mostCurrent._ac.GetThemeAttribute(mostCurrent.activityBA,"colorPrimary"));
mostCurrent._login_panel_visabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._login_panel_visabel.setText(BA.ObjectToCharSequence("عضو شدم"));
mostCurrent._login_panel_visabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._login_panel_visabel.setTextSize((float) (17));
mostCurrent._login_panel_visabel.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
_viewmanager1((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._login_panel_visabel.getObject()))),(int) (-4145731),(int) (-10987432),anywheresoftware.b4a.keywords.Common.Colors.White,mostCurrent._ac.GetThemeAttribute(mostCurrent.activityBA,"colorPrimary"));
mostCurrent._reg_send.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._reg_send.setText(BA.ObjectToCharSequence("عضویت"));
mostCurrent._reg_send.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._reg_send.setTextSize((float) (17));
mostCurrent._reg_send.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
_viewmanager2((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._reg_send.getObject()))),(int) (-4145731),(int) (-10987432),anywheresoftware.b4a.keywords.Common.Colors.White,mostCurrent._ac.GetThemeAttribute(mostCurrent.activityBA,"colorPrimary"));
mostCurrent._show_pass.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._show_pass.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._show_pass.setTextSize((float) (14));
// The box starts checked; _show_pass_checkedchange shows the password as plain text while it is
// checked.
mostCurrent._show_pass.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._show_pass.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._login_user.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._login_user.setHint("نام کاربری: انگلیسی");
mostCurrent._login_user.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._login_user.setInputType(mostCurrent._login_user.INPUT_TYPE_TEXT);
mostCurrent._login_user.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._login_user.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._login_user.setTextSize((float) (14));
mostCurrent._login_user.setBackground((android.graphics.drawable.Drawable)(_bd1.getObject()));
mostCurrent._login_user.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._login_pass.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._login_pass.setHint("رمز عبور: انگلیسی");
mostCurrent._login_pass.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._login_pass.setInputType(mostCurrent._login_pass.INPUT_TYPE_TEXT);
mostCurrent._login_pass.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._login_pass.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._login_pass.setTextSize((float) (14));
mostCurrent._login_pass.setBackground((android.graphics.drawable.Drawable)(_bd2.getObject()));
mostCurrent._login_pass.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._reg_name.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._reg_name.setHint("نام:");
mostCurrent._reg_name.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._reg_name.setInputType(mostCurrent._reg_name.INPUT_TYPE_TEXT);
mostCurrent._reg_name.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._reg_name.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._reg_name.setTextSize((float) (14));
mostCurrent._reg_name.setBackground((android.graphics.drawable.Drawable)(_bd3.getObject()));
mostCurrent._reg_name.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._reg_family.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._reg_family.setHint("نام خانوادگی:");
mostCurrent._reg_family.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._reg_family.setInputType(mostCurrent._reg_family.INPUT_TYPE_TEXT);
mostCurrent._reg_family.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._reg_family.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._reg_family.setTextSize((float) (14));
mostCurrent._reg_family.setBackground((android.graphics.drawable.Drawable)(_bd4.getObject()));
mostCurrent._reg_family.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._reg_mail.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._reg_mail.setHint("*ایمیل خود را وارد کنید:");
mostCurrent._reg_mail.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._reg_mail.setInputType(mostCurrent._reg_mail.INPUT_TYPE_TEXT);
mostCurrent._reg_mail.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._reg_mail.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._reg_mail.setTextSize((float) (14));
mostCurrent._reg_mail.setBackground((android.graphics.drawable.Drawable)(_bd5.getObject()));
mostCurrent._reg_mail.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._reg_user.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._reg_user.setHint("*نام کاربری: انگلیسی");
mostCurrent._reg_user.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._reg_user.setInputType(mostCurrent._reg_mail.INPUT_TYPE_TEXT);
mostCurrent._reg_user.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._reg_user.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._reg_user.setTextSize((float) (14));
mostCurrent._reg_user.setBackground((android.graphics.drawable.Drawable)(_bd6.getObject()));
mostCurrent._reg_user.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
mostCurrent._reg_pass.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._reg_pass.setHint("*رمز عبور: انگلیسی");
mostCurrent._reg_pass.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._reg_pass.setInputType(mostCurrent._reg_mail.INPUT_TYPE_TEXT);
mostCurrent._reg_pass.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._reg_pass.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._reg_pass.setTextSize((float) (14));
mostCurrent._reg_pass.setBackground((android.graphics.drawable.Drawable)(_bd7.getObject()));
mostCurrent._reg_pass.setTypeface((android.graphics.Typeface)(mostCurrent._font.getObject()));
_ime1 = new anywheresoftware.b4a.objects.IME();
_ime2 = new anywheresoftware.b4a.objects.IME();
_ime1.Initialize("");
_ime2.Initialize("");
// Limits typed characters in the registration user and password fields to lower-case a to z and 0
// to 9. _reg_send_click checks the user name again separately.
_ime1.SetCustomFilter((android.widget.EditText)(mostCurrent._reg_user.getObject()),mostCurrent._reg_user.INPUT_TYPE_TEXT,"qwertyuioplkjhgfdsazxcvbnm0123456789");
_ime2.SetCustomFilter((android.widget.EditText)(mostCurrent._reg_pass.getObject()),mostCurrent._reg_pass.INPUT_TYPE_TEXT,"qwertyuioplkjhgfdsazxcvbnm0123456789");
_tech_count = 0;
mostCurrent._techmap = mostCurrent._vanim1.getTechniques();
// Upper loop index: the technique map size minus 27.
_tech_count = (int) (mostCurrent._techmap.getSize()-27);
// the technique kept in reg_send's tag drives the input error animations
{
final int step202 = 1;
final int limit202 = _tech_count;
// Each pass overwrites the tag, so only the entry at index size-27 survives. With 70 techniques
// the loop visits 34 to 43 and keeps entry 43; with fewer than 61 it runs zero times and leaves
// the tag untouched.
for (_i = (int) (34) ; (step202 > 0 && _i <= limit202) || (step202 < 0 && _i >= limit202); _i = ((int)(0 + _i + step202)) ) {
mostCurrent._reg_send.setTag(mostCurrent._techmap.GetValueAt(_i));
 }
};
return "";
}
/**
 * Handles only the back key. It returns False, so on back the calling HandleKeyDelayed also calls
 * finish() whenever the app did not exit first.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if ((_str_back).equals("")) { 
anywheresoftware.b4a.keywords.Common.ExitApplication();
 }else {
_str_back = "";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actmain2.getObject()));
mostCurrent._activity.Finish();
 };
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btn_click() throws Exception{
return "";
}
/**
 * switchObjectToInt returns 0 when the action equals ACTION_NEGATIVE, the cancel button, and only
 * then is reporting muted for the next failure. The request is not cancelled in this handler.
 */
public static String  _dialog_buttonpressed(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,String _action) throws Exception{
switch (BA.switchObjectToInt(_action,_dialog.ACTION_NEGATIVE)) {
case 0: {
_cancel_info = anywheresoftware.b4a.keywords.Common.False;
 break; }
}
;
return "";
}
/**
 * Runs when either progress dialog is cancelled, for example by the back key. It mutes the next
 * error report and cancels whatever _post currently holds.
 */
public static String  _dialog_oncancel(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog) throws Exception{
_cancel_info = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._post.Cancel(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Cancels the current _post when a Dialog-prefixed dialog closes, provided _post has been built.
 * The success handlers dismiss their dialog only after their own response has arrived.
 */
public static String  _dialog_ondismiss(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog) throws Exception{
if (mostCurrent._post.IsInitialized()) { 
mostCurrent._post.Cancel(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _forgot_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._frmforgot.getObject()));
return "";
}
/**
 * Runs before activity_create for each new instance. It re-arms _cancel_info, allocates fresh
 * wrappers for every per-instance view and helper field, loads the shared font from assets and
 * sets both endpoints.
 */
public static String  _globals() throws Exception{
_cancel_info = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._show_pass = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._login_pass = new de.amberhome.objects.appcompat.ACEditTextWrapper();
mostCurrent._login_user = new de.amberhome.objects.appcompat.ACEditTextWrapper();
mostCurrent._reg_panel_visabel = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._login_send = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._reg_send = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._reg_family = new de.amberhome.objects.appcompat.ACEditTextWrapper();
mostCurrent._reg_name = new de.amberhome.objects.appcompat.ACEditTextWrapper();
mostCurrent._reg_mail = new de.amberhome.objects.appcompat.ACEditTextWrapper();
mostCurrent._reg_user = new de.amberhome.objects.appcompat.ACEditTextWrapper();
mostCurrent._reg_pass = new de.amberhome.objects.appcompat.ACEditTextWrapper();
mostCurrent._login_panel_visabel = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._login_panel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._reg_panel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ac = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._vanim1 = new de.donmanfred.AnimationComposerWrapper();
mostCurrent._vanim3 = new de.donmanfred.AnimationComposerWrapper();
mostCurrent._vanim4 = new de.donmanfred.AnimationComposerWrapper();
mostCurrent._vanim5 = new de.donmanfred.AnimationComposerWrapper();
mostCurrent._vanim6 = new de.donmanfred.AnimationComposerWrapper();
mostCurrent._vanim7 = new de.donmanfred.AnimationComposerWrapper();
mostCurrent._vanim8 = new de.donmanfred.AnimationComposerWrapper();
mostCurrent._vanim9 = new de.donmanfred.AnimationComposerWrapper();
mostCurrent._vanim10 = new de.donmanfred.AnimationComposerWrapper();
mostCurrent._techmap = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._toolbar = new as.library.material.astoolbar();
mostCurrent._statusbar = new as.library.material.asstatusbar();
mostCurrent._forgot = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mihman = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._font = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
mostCurrent._font.setObject(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("prisario3.ttf"));
mostCurrent._pr = new com.telrozo.sh.fastnet.Fastnet();
mostCurrent._post = new com.telrozo.sh.fastnet.PostRequestRaper();
mostCurrent._get = new com.telrozo.sh.fastnet.GetBitmapReQuest();
mostCurrent._s = new de.amberhome.materialdialogs.MaterialDialogWrapper();
mostCurrent._s1 = new de.amberhome.materialdialogs.MaterialDialogWrapper();
_url_reg = "https://app-server.example/music/member.php";
_url_load = "https://app-server.example/music/profile_rec.php";
mostCurrent._pnl_layout = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ime_hide = new anywheresoftware.b4a.objects.IME();
mostCurrent._scr = new anywheresoftware.b4a.objects.ScrollViewWrapper();
return "";
}
/**
 * Hides the soft keyboard for the whole activity.
 */
public static String  _hide_click() throws Exception{
anywheresoftware.b4a.phone.Phone _phoneinputservices = null;
_phoneinputservices = new anywheresoftware.b4a.phone.Phone();
_phoneinputservices.HideKeyboard(mostCurrent._activity);
return "";
}
/**
 * Picture download failed. It closes _s1 and, unless reporting is muted, shows one of two toasts
 * chosen by TestInterntConnection: one when a connection exists, another when none does. When
 * muted it only re-arms reporting. show_login_panel is left unchanged, so the user stays on this
 * screen.
 */
public static String  _load_aks_ongetbitmaperrorlistener(com.telrozo.sh.fastnet.Error _error,String _message) throws Exception{
mostCurrent._s1.Dismiss();
if (_cancel_info==anywheresoftware.b4a.keywords.Common.True) { 
if (new ARIAlib().TestInterntConnection()==anywheresoftware.b4a.keywords.Common.True) { 
new MaterialToast().Initialize2(mostCurrent.activityBA,"در ارتباط مشکل به وجود آمد",MaterialToast.LENGTH_SHORT,(int) (2),mostCurrent._font.getObject());
 }else {
new MaterialToast().Initialize2(mostCurrent.activityBA,"اینترنت وصل نیست",MaterialToast.LENGTH_SHORT,(int) (3),mostCurrent._font.getObject());
 };
 }else {
_cancel_info = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * Last stage of login. It writes the bitmap to internal storage as <user>profile.jpg at quality
 * 100, marks login done with state 2, saves the picture link and its file name, and then opens
 * actmain2.
 */
public static String  _load_aks_ongetbitmapoklistener(Object _bitmap,String _tag) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm = null;
Photoshop _photo = null;
int _aa = 0;
_bm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bm.setObject((android.graphics.Bitmap)(_bitmap));
_photo = new Photoshop();
_photo.Initialize(processBA,"");
_photo.writeBitmapToFile(_bm.getObject(),anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._login_user.getText()+"profile.jpg",(int) (100));
// State 2 makes the next launch's _activity_create skip this screen.
_sql1.ExecNonQuery("UPDATE login SET show_login_panel = 2");
mostCurrent._s1.Dismiss();
new MaterialToast().Initialize2(mostCurrent.activityBA,"با موفقیت وارد شدید",MaterialToast.LENGTH_SHORT,(int) (1),mostCurrent._font.getObject());
mostCurrent._mycode._savedata(mostCurrent.activityBA,"profilelink.txt","profilelink",_profilelink);
// The file name is the text after the last '/'. A link ending in images/p12.jpg saves p12.jpg;
// with no slash, lastIndexOf gives -1 and the whole link is kept.
_aa = _profilelink.lastIndexOf("/");
mostCurrent._mycode._savedata(mostCurrent.activityBA,"file_name.txt","file_name",_profilelink.substring((int) (_aa+1),_profilelink.length()));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actmain2.getObject()));
mostCurrent._activity.Finish();
return "";
}
/**
 * Second-stage failure. It closes _s1, and reporting follows the same muted/re-arm rule as the
 * other error handlers.
 */
public static String  _load_onpoststringerrorlistener(com.telrozo.sh.fastnet.Error _error,String _tag) throws Exception{
mostCurrent._s1.Dismiss();
if (_cancel_info==anywheresoftware.b4a.keywords.Common.True) { 
if (new ARIAlib().TestInterntConnection()==anywheresoftware.b4a.keywords.Common.True) { 
new MaterialToast().Initialize2(mostCurrent.activityBA,"در ارتباط مشکل به وجود آمد",MaterialToast.LENGTH_SHORT,(int) (2),mostCurrent._font.getObject());
 }else {
new MaterialToast().Initialize2(mostCurrent.activityBA,"اینترنت وصل نیست",MaterialToast.LENGTH_SHORT,(int) (3),mostCurrent._font.getObject());
 };
 }else {
_cancel_info = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * Second login stage. It swaps the login dialog _s for the data dialog _s1, splits the body on
 * <hr>, and parses each chunk as a JSON array. Indexes 1 to 6 hold name, family, mail, picture
 * link, pass and a time text; index 0 is not read.
 */
public static String  _load_onpoststringoklistener(String _result,String _tag) throws Exception{
MaterialDialogBuilderWrapper _dialogbuilder = null;
String[] _jsonarry = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.JSONParser _p = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
String _name = "";
String _family = "";
String _mail = "";
String _pass = "";
mostCurrent._s.Dismiss();
_dialogbuilder = new MaterialDialogBuilderWrapper();
_dialogbuilder.Initialize(mostCurrent.activityBA,"Dialog");
_dialogbuilder.Content(BA.ObjectToCharSequence("در حال دریافت اطلاعات..."));
_dialogbuilder.Progress(anywheresoftware.b4a.keywords.Common.True,(int) (0));
_dialogbuilder.ProgressIndeterminateStyle(anywheresoftware.b4a.keywords.Common.False);
_dialogbuilder.NegativeText(BA.ObjectToCharSequence("لغو")).NegativeColor(mostCurrent._ac.GetThemeAttribute(mostCurrent.activityBA,"colorAccent"));
_dialogbuilder.Typeface(mostCurrent._font.getObject(),mostCurrent._font.getObject());
mostCurrent._s1 = _dialogbuilder.Show();
_jsonarry = new String[(int) (0)];
Arrays.fill(_jsonarry,"");
// A body without <hr> yields one chunk holding the whole text, so the loop still runs once.
_jsonarry = anywheresoftware.b4a.keywords.Common.Regex.Split("<hr>",_result);
{
final int step6 = 1;
final int limit6 = (int) (_jsonarry.length-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_p.Initialize(_jsonarry[_i]);
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst = _p.NextArray();
_name = BA.ObjectToString(_lst.Get((int) (1)));
_family = BA.ObjectToString(_lst.Get((int) (2)));
_mail = BA.ObjectToString(_lst.Get((int) (3)));
_profilelink = BA.ObjectToString(_lst.Get((int) (4)));
_pass = BA.ObjectToString(_lst.Get((int) (5)));
// The time text from index 6 goes to mytime.txt, the same key that registration fills with the
// local time.
mostCurrent._mycode._savedata(mostCurrent.activityBA,"mytime.txt","time",BA.ObjectToString(_lst.Get((int) (6))));
// The UPDATE has no WHERE clause, so every row of login_user is rewritten. With several chunks,
// the last chunk's values remain.
_sql1.ExecNonQuery2("UPDATE login_user SET user = ? ,name = ? ,mail = ? , family = ?, pass = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._login_user.getText(),_name,_mail,_family,_pass}));
mostCurrent._mycode._savedata(mostCurrent.activityBA,"user.txt","user",mostCurrent._login_user.getText());
// Java evaluates contains(" ")==True first and then compares that with False. The picture is
// therefore fetched only when the link is non-empty and contains no space; otherwise login
// completes here.
if ((_profilelink).equals("") == false && _profilelink.contains(" ")==anywheresoftware.b4a.keywords.Common.True==anywheresoftware.b4a.keywords.Common.False) { 
// The load_aks prefix routes the bitmap result to the two load_aks handlers.
mostCurrent._pr.initialize(processBA,"load_aks").Build();
mostCurrent._get = mostCurrent._pr.BuildGetBitmapGetQuery(_profilelink,"tag_load_aks");
mostCurrent._get.startgetBitmap();
 }else {
_sql1.ExecNonQuery("UPDATE login SET show_login_panel = 2");
mostCurrent._s1.Dismiss();
new MaterialToast().Initialize2(mostCurrent.activityBA,"با موفقیت وارد شدید",MaterialToast.LENGTH_SHORT,(int) (1),mostCurrent._font.getObject());
// Without a picture, any earlier <user>profile.jpg is deleted so that no old image is shown for
// this user.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._login_user.getText()+"profile.jpg")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._login_user.getText()+"profile.jpg");
 };
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actmain2.getObject()));
mostCurrent._activity.Finish();
 }
;
 }
};
return "";
}
/**
 * First-stage failure. It closes _s, and reporting follows the same muted/re-arm rule.
 */
public static String  _login_onpoststringerrorlistener(com.telrozo.sh.fastnet.Error _error,String _tag) throws Exception{
mostCurrent._s.Dismiss();
if (_cancel_info==anywheresoftware.b4a.keywords.Common.True) { 
if (new ARIAlib().TestInterntConnection()==anywheresoftware.b4a.keywords.Common.True) { 
new MaterialToast().Initialize2(mostCurrent.activityBA,"در ارتباط مشکل به وجود آمد",MaterialToast.LENGTH_SHORT,(int) (2),mostCurrent._font.getObject());
 }else {
new MaterialToast().Initialize2(mostCurrent.activityBA,"اینترنت وصل نیست",MaterialToast.LENGTH_SHORT,(int) (3),mostCurrent._font.getObject());
 };
 }else {
_cancel_info = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * The server reply is matched by substring, so the markers must match the server text exactly,
 * spelling included. The success marker starts the second post to _url_load with only the user
 * name and keeps _s open; the credential-error marker closes _s and shows a toast.
 */
public static String  _login_onpoststringoklistener(String _result,String _tag) throws Exception{
if (_result.contains("Logen successful")==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._pr.initialize(processBA,"load").Build();
mostCurrent._post = mostCurrent._pr.BuildPostQuery(_url_load,"tag_load");
mostCurrent._post.addParametrs("user",mostCurrent._login_user.getText());
mostCurrent._post.executRequestAsString();
 }else if(_result.contains("Username or password error")==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._s.Dismiss();
new MaterialToast().Initialize2(mostCurrent.activityBA,"نام کاربری یا کلمه عبور اشتباه است",MaterialToast.LENGTH_SHORT,(int) (2),mostCurrent._font.getObject());
 };
return "";
}
public static void  _login_panel_visabel_click() throws Exception{
// parent is null, but resume reaches only the static mostCurrent through it, and Java resolves
// static field access through a null reference without throwing.
ResumableSub_login_panel_visabel_Click rsub = new ResumableSub_login_panel_visabel_Click(null);
rsub.resume(processBA, null);
}
/**
 * State machine: state 0 fades the login panel in and the registration panel out over 300 ms,
 * hides the keyboard and sleeps 100 ms. Sleep re-enters resume in state 2, which scrolls to the
 * top and ends with state -1.
 */
public static class ResumableSub_login_panel_visabel_Click extends BA.ResumableSub {
public ResumableSub_login_panel_visabel_Click(ir.prisario.yas.chavooshi.sabt parent) {
this.parent = parent;
}
ir.prisario.yas.chavooshi.sabt parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.mostCurrent._login_panel.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._reg_panel.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._login_panel.BringToFront();
parent.mostCurrent._reg_panel.SendToBack();
parent.mostCurrent._ime_hide.HideKeyboard(parent.mostCurrent.activityBA);
// resumes in state 2 after the sleep
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (100));
this.state = 2;
return;
case 2:
this.state = -1;
;
parent.mostCurrent._scr.setScrollPosition((int) (0));
if (true) break;

            }
        }
    }
}
/**
 * An empty user name or password plays the tag's animation on that field and shows a toast.
 * Otherwise the method hides the keyboard, shows _s and posts stypee=login, pass, user and
 * serialme to _url_reg under the login prefix.
 */
public static String  _login_send_click() throws Exception{
MaterialDialogBuilderWrapper _dialogbuilder = null;
if ((mostCurrent._login_user.getText()).equals("")) { 
// The cast expects reg_send's tag to hold the Techniques value stored in _activity_create.
mostCurrent._vanim8.Initialize(processBA,"Anim2",(Techniques)(mostCurrent._reg_send.getTag()));
mostCurrent._vanim8.delay((long) (50)).duration((long) (1000)).playOn(mostCurrent._login_user.getObject());
new MaterialToast().Initialize2(mostCurrent.activityBA,"نام کاربری را وارد کنید",MaterialToast.LENGTH_SHORT,(int) (2),mostCurrent._font.getObject());
 }else if(mostCurrent._login_pass.getText().equals("")) { 
mostCurrent._vanim9.Initialize(processBA,"Anim2",(Techniques)(mostCurrent._reg_send.getTag()));
mostCurrent._vanim9.delay((long) (50)).duration((long) (1000)).playOn(mostCurrent._login_pass.getObject());
new MaterialToast().Initialize2(mostCurrent.activityBA,"رمز عبور را وارد کنید",MaterialToast.LENGTH_SHORT,(int) (2),mostCurrent._font.getObject());
 }else {
mostCurrent._ime_hide.HideKeyboard(mostCurrent.activityBA);
_dialogbuilder = new MaterialDialogBuilderWrapper();
_dialogbuilder.Initialize(mostCurrent.activityBA,"Dialog");
_dialogbuilder.Content(BA.ObjectToCharSequence("لطفا صبر کنید..."));
_dialogbuilder.Progress(anywheresoftware.b4a.keywords.Common.True,(int) (0));
_dialogbuilder.ProgressIndeterminateStyle(anywheresoftware.b4a.keywords.Common.False);
_dialogbuilder.NegativeText(BA.ObjectToCharSequence("لغو")).NegativeColor(mostCurrent._ac.GetThemeAttribute(mostCurrent.activityBA,"colorAccent"));
_dialogbuilder.Typeface(mostCurrent._font.getObject(),mostCurrent._font.getObject());
mostCurrent._s = _dialogbuilder.Show();
mostCurrent._pr.initialize(processBA,"login").Build();
mostCurrent._post = mostCurrent._pr.BuildPostQuery(_url_reg,"tag_login");
mostCurrent._post.addParametrs("stypee","login");
mostCurrent._post.addParametrs("pass",mostCurrent._login_pass.getText());
mostCurrent._post.addParametrs("user",mostCurrent._login_user.getText());
mostCurrent._post.addParametrs("serialme",_serial);
mostCurrent._post.executRequestAsString();
 };
return "";
}
public static String  _menu_btn_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
public static String  _menu_btn_longclick() throws Exception{
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
public static String  _menu_hide() throws Exception{
return "";
}
public static String  _menu_item_click(int _position,String _tag) throws Exception{
return "";
}
/**
 * Continues without an account and without any request. It shows a toast for 1000 ms, writes fixed
 * text into user and name with empty mail, family and pass on every login_user row, and sets
 * show_login_panel to 0, so the next launch opens on the registration panel.
 */
public static String  _mihman_click() throws Exception{
new MaterialToast().Initialize2(mostCurrent.activityBA,"به صورت مهمان وارد شدید",(int) (1000),(int) (1),mostCurrent._font.getObject());
_sql1.ExecNonQuery("UPDATE login_user SET user = 'مهمان' , name = 'مهمان' , mail = '' , family = '', pass = ''");
mostCurrent._mycode._savedata(mostCurrent.activityBA,"user.txt","user","مهمان");
_sql1.ExecNonQuery("UPDATE login SET show_login_panel = 0 ");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actmain2.getObject()));
mostCurrent._activity.Finish();
return "";
}
/**
 * Runs once per process, before _globals. It allocates the timers and the SQL object and clears
 * the shared strings.
 */
public static String  _process_globals() throws Exception{
_t = new anywheresoftware.b4a.objects.Timer();
_t1 = new anywheresoftware.b4a.objects.Timer();
_t_new = new anywheresoftware.b4a.objects.Timer();
_sql1 = new anywheresoftware.b4a.sql.SQL();
_profilelink = "";
_serial = "";
_str_back = "";
return "";
}
public static String  _prompttt_promptclick() throws Exception{
return "";
}
/**
 * Registration failure. It closes _s, and reporting follows the same muted/re-arm rule.
 */
public static String  _reg_onpoststringerrorlistener(com.telrozo.sh.fastnet.Error _error,String _tag) throws Exception{
mostCurrent._s.Dismiss();
if (_cancel_info==anywheresoftware.b4a.keywords.Common.True) { 
if (new ARIAlib().TestInterntConnection()==anywheresoftware.b4a.keywords.Common.True) { 
new MaterialToast().Initialize2(mostCurrent.activityBA,"در ارتباط مشکل به وجود آمد",MaterialToast.LENGTH_SHORT,(int) (2),mostCurrent._font.getObject());
 }else {
new MaterialToast().Initialize2(mostCurrent.activityBA,"اینترنت وصل نیست",MaterialToast.LENGTH_SHORT,(int) (3),mostCurrent._font.getObject());
 };
 }else {
_cancel_info = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * The reply is matched by substring in this order: duplicate email, duplicate username, duplicate
 * serial, success, error. Only the success branch stores anything: it copies the entered fields
 * into login_user, saves the user name, sets state 2 and saves a time text before opening
 * actmain2.
 */
public static String  _reg_onpoststringoklistener(String _result,String _tag) throws Exception{
String _mtime = "";
if (_result.contains("Email Already exists")==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._s.Dismiss();
new MaterialToast().Initialize2(mostCurrent.activityBA,"این ایمیل وجود دارد",MaterialToast.LENGTH_SHORT,(int) (2),mostCurrent._font.getObject());
 }else if(_result.contains("Username Already exists")==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._s.Dismiss();
new MaterialToast().Initialize2(mostCurrent.activityBA,"این نام کاربری وجود دارد",MaterialToast.LENGTH_SHORT,(int) (2),mostCurrent._font.getObject());
 }else if(_result.contains("serial Already exists")==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._s.Dismiss();
new MaterialToast().Initialize2(mostCurrent.activityBA,"شما اجازه عضویت مجدد را ندارید ",MaterialToast.LENGTH_SHORT,(int) (3),mostCurrent._font.getObject());
 }else if(_result.contains("Registration successful")==anywheresoftware.b4a.keywords.Common.True) { 
new MaterialToast().Initialize2(mostCurrent.activityBA,"با موفقیت عضو شدید",MaterialToast.LENGTH_SHORT,(int) (1),mostCurrent._font.getObject());
_sql1.ExecNonQuery2("UPDATE login_user SET user = ? , name = ? , mail = ? , family = ?, pass = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._reg_user.getText(),mostCurrent._reg_name.getText(),mostCurrent._reg_mail.getText(),mostCurrent._reg_family.getText(),mostCurrent._reg_pass.getText()}));
mostCurrent._mycode._savedata(mostCurrent.activityBA,"user.txt","user",mostCurrent._reg_user.getText());
_sql1.ExecNonQuery("UPDATE login SET show_login_panel = 2 ");
mostCurrent._s.Dismiss();
// The time text is the Persian short date, an Arabic comma (U+060C) and the current time.
_mtime = new ManamPersianDate().getPersianShortDate()+" \u060c "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// Drops the first two characters and turns every '/0' into '/'. A date shaped like YYYY/0M/0D
// therefore keeps only the last two year digits and loses the zero padding of month and day.
_mtime = _mtime.substring((int) (2),_mtime.length()).replace("/0","/");
mostCurrent._mycode._savedata(mostCurrent.activityBA,"mytime.txt","time",_mtime);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actmain2.getObject()));
mostCurrent._activity.Finish();
 }else if(_result.contains("Registration Error!!")==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._s.Dismiss();
new MaterialToast().Initialize2(mostCurrent.activityBA,"مشکلی به وجود آمد",MaterialToast.LENGTH_SHORT,(int) (3),mostCurrent._font.getObject());
 };
return "";
}
public static void  _reg_panel_visabel_click() throws Exception{
ResumableSub_reg_panel_visabel_Click rsub = new ResumableSub_reg_panel_visabel_Click(null);
// parent is null here as well; resume uses only static fields through it.
rsub.resume(processBA, null);
}
/**
 * Mirror of the login switch: it fades the registration panel in and the login panel out, sleeps
 * 100 ms, then scrolls to the top in state 2.
 */
public static class ResumableSub_reg_panel_visabel_Click extends BA.ResumableSub {
public ResumableSub_reg_panel_visabel_Click(ir.prisario.yas.chavooshi.sabt parent) {
this.parent = parent;
}
ir.prisario.yas.chavooshi.sabt parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.mostCurrent._login_panel.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._reg_panel.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._login_panel.SendToBack();
parent.mostCurrent._reg_panel.BringToFront();
parent.mostCurrent._ime_hide.HideKeyboard(parent.mostCurrent.activityBA);
// resumes in state 2 after the sleep
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (100));
this.state = 2;
return;
case 2:
this.state = -1;
;
parent.mostCurrent._scr.setScrollPosition((int) (0));
if (true) break;

            }
        }
    }
}
/**
 * Checks run in a fixed order and stop at the first failure: name, family and mail not empty; mail
 * passes _validate_email; user name at least 8 characters with none of the listed symbols or
 * Persian letters; password at least 6 characters. Each failure animates its own field and shows a
 * toast.
 */
public static String  _reg_send_click() throws Exception{
MaterialDialogBuilderWrapper _dialogbuilder = null;
if ((mostCurrent._reg_name.getText()).equals("")) { 
mostCurrent._vanim1.Initialize(processBA,"Anim2",(Techniques)(mostCurrent._reg_send.getTag()));
mostCurrent._vanim1.delay((long) (50)).duration((long) (1000)).playOn(mostCurrent._reg_name.getObject());
new MaterialToast().Initialize2(mostCurrent.activityBA,"یک نام وارد کنید",MaterialToast.LENGTH_SHORT,(int) (2),mostCurrent._font.getObject());
 }else if(mostCurrent._reg_family.getText().equals("")) { 
mostCurrent._vanim5.Initialize(processBA,"Anim2",(Techniques)(mostCurrent._reg_send.getTag()));
mostCurrent._vanim5.delay((long) (50)).duration((long) (1000)).playOn(mostCurrent._reg_family.getObject());
new MaterialToast().Initialize2(mostCurrent.activityBA,"یک نام خانوادگی وارد کنید",MaterialToast.LENGTH_SHORT,(int) (2),mostCurrent._font.getObject());
 }else if(mostCurrent._reg_mail.getText().equals("")) { 
mostCurrent._vanim7.Initialize(processBA,"Anim2",(Techniques)(mostCurrent._reg_send.getTag()));
mostCurrent._vanim7.delay((long) (50)).duration((long) (1000)).playOn(mostCurrent._reg_mail.getObject());
new MaterialToast().Initialize2(mostCurrent.activityBA,"یک ایمیل وارد کنید",MaterialToast.LENGTH_SHORT,(int) (2),mostCurrent._font.getObject());
 }else if(_validate_email(mostCurrent._reg_mail.getText())==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._vanim10.Initialize(processBA,"Anim2",(Techniques)(mostCurrent._reg_send.getTag()));
mostCurrent._vanim10.delay((long) (50)).duration((long) (1000)).playOn(mostCurrent._reg_mail.getObject());
new MaterialToast().Initialize2(mostCurrent.activityBA,"یک ایمیل معتبر وارد کنید",MaterialToast.LENGTH_SHORT,(int) (2),mostCurrent._font.getObject());
 }else if(mostCurrent._reg_user.getText().length()<8) { 
mostCurrent._vanim3.Initialize(processBA,"Anim2",(Techniques)(mostCurrent._reg_send.getTag()));
mostCurrent._vanim3.delay((long) (50)).duration((long) (1000)).playOn(mostCurrent._reg_user.getObject());
new MaterialToast().Initialize2(mostCurrent.activityBA,"نام کاربری حداقل باید ۸ حرفی باشد",MaterialToast.LENGTH_SHORT,(int) (2),mostCurrent._font.getObject());
 }else if(mostCurrent._reg_user.getText().contains("\\")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("+")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("=")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains(")")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("(")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("*")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("&")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("^")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("%")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("$")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("#")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("@")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("!")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("'")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("/")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("*")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("ض")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("ص")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("ث")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("ق")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("ف")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("غ")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("ع")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("ه")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("خ")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("ح")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("ج")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("چ")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("پ")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("ش")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("س")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("ی")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("ب")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("ل")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("ا")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("ا")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("ت")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("ن")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("م")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("ک")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("گ")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("ظ")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("ط")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("ز")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("ر")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("ذ")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("د")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("ئ")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("و")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._reg_user.getText().contains("ژ")==anywheresoftware.b4a.keywords.Common.False) { 
// Length only: 'abc12' fails and 'abc123' is sent.
if (mostCurrent._reg_pass.getText().length()<6) { 
mostCurrent._vanim4.Initialize(processBA,"Anim2",(Techniques)(mostCurrent._reg_send.getTag()));
mostCurrent._vanim4.delay((long) (50)).duration((long) (1000)).playOn(mostCurrent._reg_pass.getObject());
new MaterialToast().Initialize2(mostCurrent.activityBA,"رمز عبور حداقل باید یک عدد ۶ رقمی باشد",MaterialToast.LENGTH_SHORT,(int) (2),mostCurrent._font.getObject());
 }else {
mostCurrent._ime_hide.HideKeyboard(mostCurrent.activityBA);
_dialogbuilder = new MaterialDialogBuilderWrapper();
_dialogbuilder.Initialize(mostCurrent.activityBA,"Dialog");
_dialogbuilder.Content(BA.ObjectToCharSequence("در حال ارسال اطلاعات..."));
_dialogbuilder.Progress(anywheresoftware.b4a.keywords.Common.True,(int) (0));
_dialogbuilder.ProgressIndeterminateStyle(anywheresoftware.b4a.keywords.Common.False);
_dialogbuilder.NegativeText(BA.ObjectToCharSequence("لغو")).NegativeColor(mostCurrent._ac.GetThemeAttribute(mostCurrent.activityBA,"colorAccent"));
_dialogbuilder.Typeface(mostCurrent._font.getObject(),mostCurrent._font.getObject());
mostCurrent._s = _dialogbuilder.Show();
// The reg prefix routes the reply to _reg_onpoststringoklistener or
// _reg_onpoststringerrorlistener.
mostCurrent._pr.initialize(processBA,"reg").Build();
mostCurrent._post = mostCurrent._pr.BuildPostQuery(_url_reg,"tag_reg");
mostCurrent._post.addParametrs("mail",mostCurrent._reg_mail.getText());
mostCurrent._post.addParametrs("pass",mostCurrent._reg_pass.getText());
mostCurrent._post.addParametrs("user",mostCurrent._reg_user.getText());
mostCurrent._post.addParametrs("name",mostCurrent._reg_name.getText());
mostCurrent._post.addParametrs("serialme",_serial);
mostCurrent._post.addParametrs("family",mostCurrent._reg_family.getText());
mostCurrent._post.executRequestAsString();
 };
 }else {
mostCurrent._vanim6.Initialize(processBA,"Anim2",(Techniques)(mostCurrent._reg_send.getTag()));
mostCurrent._vanim6.delay((long) (50)).duration((long) (1000)).playOn(mostCurrent._reg_user.getObject());
new MaterialToast().Initialize2(mostCurrent.activityBA,"نام کاربری باید از حروف یا اعداد باشد",MaterialToast.LENGTH_SHORT,(int) (2),mostCurrent._font.getObject());
 };
return "";
}
/**
 * Caps the search text at 8 characters by restoring the previous text whenever the new one is
 * longer; typing a ninth character reverts to the old eight-character value.
 */
public static String  _search_textchange(String _old,String _new) throws Exception{
if (_new.length()>8) { 
mostCurrent._toolbar._search.setText(BA.ObjectToCharSequence(_old));
 };
return "";
}
public static String  _searchbtn_click(String _tag) throws Exception{
return "";
}
/**
 * Checked shows the login password as plain text, unchecked masks it.
 */
public static String  _show_pass_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
mostCurrent._login_pass.setPasswordMode(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._login_pass.setPasswordMode(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Fires once, 500 ms after a panel is revealed on a device where new.txt was missing. It shows a
 * warning prompt with fixed text under the prompttt prefix, whose click handler is
 * _prompttt_promptclick.
 */
public static String  _t_new_tick() throws Exception{
promptdialogwrapper _prompt = null;
_t_new.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_prompt = new promptdialogwrapper();
_prompt.Initialize(mostCurrent.activityBA,"prompttt");
_prompt.setDialogType(_prompt.getDIALOG_TYPE_WARNING());
_prompt.setTitle("توجه");
_prompt.setAnimationEnable(anywheresoftware.b4a.keywords.Common.True);
_prompt.setContentText("توجه داشته باشید که وارد کردن ایمیل صرفا جهت بازیابی رمز عبور فراموش شده است پس اگر نام کاربری و رمز عبور خودتون رو فراموش نمی کنید میتوانید هر ایمیلی را وارد کنید به طور مثال:\nQWERTY@gmail.com\nشما به جای کلمه QWERTY میتوانید هر کلمه ای را وارد کنید.");
_prompt.Show("باشه","");
return "";
}
/**
 * Reveals the registration panel and the two labels 500 ms after create. If new.txt is missing it
 * arms _t_new and writes an empty new.txt, so the notice shows only on the first such run.
 */
public static String  _t_tick() throws Exception{
_t.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._reg_panel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._forgot.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mihman.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"new.txt")==anywheresoftware.b4a.keywords.Common.False) { 
_t_new.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"new.txt","");
 };
return "";
}
/**
 * Same as _t_tick but for the login panel, with the same one-time new.txt check.
 */
public static String  _t1_tick() throws Exception{
_t1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._login_panel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._forgot.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mihman.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"new.txt")==anywheresoftware.b4a.keywords.Common.False) { 
_t_new.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"new.txt","");
 };
return "";
}
public static boolean  _validate_email(String _email) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
_m = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_m = anywheresoftware.b4a.keywords.Common.Regex.Matcher("^(?i)[a-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])$",_email);
return _m.Find();
}
/**
 * Applies a Radius style: 2dip corners, transparent background, _cliclcolor as the pressed
 * background, _textcolor as the text colour and _clickcolor2 as the pressed text colour.
 */
public static String  _viewmanager(anywheresoftware.b4a.objects.ConcreteViewWrapper _v,int _cliclcolor,int _clickcolor2,int _textcolor) throws Exception{
Radius _rad = null;
_rad = new Radius();
_rad.Initialize((View)(_v.getObject()),processBA);
_rad.setRadius(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_rad.setBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_rad.setBackgroundPressedColor(_cliclcolor);
_rad.setTextColor(_textcolor);
_rad.setTextPressedColor(_clickcolor2);
_rad.Start();
return "";
}
/**
 * Rounds only the left corners, with a radius equal to the view's current width, and keeps the
 * right side square. The width is read at call time, so a view that is not yet sized gets a radius
 * of 0.
 */
public static String  _viewmanager1(anywheresoftware.b4a.objects.ConcreteViewWrapper _v,int _cliclcolor,int _clickcolor2,int _textcolor,int _defultcolor) throws Exception{
Radius _rad = null;
_rad = new Radius();
_rad.Initialize((View)(_v.getObject()),processBA);
_rad.setBottomLeftRadius(_v.getWidth());
_rad.setBottomRightRadius((int) (0));
_rad.setTopLeftRadius(_v.getWidth());
_rad.setTopRightRadius((int) (0));
_rad.setBackgroundColor(_defultcolor);
_rad.setBackgroundPressedColor(_cliclcolor);
_rad.setTextColor(_textcolor);
_rad.setTextPressedColor(_clickcolor2);
_rad.Start();
return "";
}
/**
 * Mirror of _viewmanager1: it rounds only the right corners by the view's width and leaves the
 * left side square.
 */
public static String  _viewmanager2(anywheresoftware.b4a.objects.ConcreteViewWrapper _v,int _cliclcolor,int _clickcolor2,int _textcolor,int _defultcolor) throws Exception{
Radius _rad = null;
_rad = new Radius();
_rad.Initialize((View)(_v.getObject()),processBA);
_rad.setBottomLeftRadius((int) (0));
_rad.setBottomRightRadius(_v.getWidth());
_rad.setTopLeftRadius((int) (0));
_rad.setTopRightRadius(_v.getWidth());
_rad.setBackgroundColor(_defultcolor);
_rad.setBackgroundPressedColor(_cliclcolor);
_rad.setTextColor(_textcolor);
_rad.setTextPressedColor(_clickcolor2);
_rad.Start();
return "";
}
/**
 * Rounds all four corners by the view's current width and uses _defultcolor as the resting
 * background.
 */
public static String  _viewmanager3(anywheresoftware.b4a.objects.ConcreteViewWrapper _v,int _cliclcolor,int _clickcolor2,int _textcolor,int _defultcolor) throws Exception{
Radius _rad = null;
_rad = new Radius();
_rad.Initialize((View)(_v.getObject()),processBA);
_rad.setRadius(_v.getWidth());
_rad.setBackgroundColor(_defultcolor);
_rad.setBackgroundPressedColor(_cliclcolor);
_rad.setTextColor(_textcolor);
_rad.setTextPressedColor(_clickcolor2);
_rad.Start();
return "";
}
}
