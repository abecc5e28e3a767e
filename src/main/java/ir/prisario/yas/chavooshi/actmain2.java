/*
 * Runs a B4A-style activity over the BA runtime. onCreate builds the process-wide BA once, then
 * polls until the layout has a width, and only then builds the activity BA and raises the globals,
 * activity_create and activity_resume events in that order. The static mostCurrent marks the
 * instance being shown; every callback compares itself against it, so a stale instance does
 * nothing. onPause clears mostCurrent and keeps a weak reference to the instance, so the next
 * onCreate can finish it. The event subs read the first login_user row of db.db into a centred
 * name label, add a button that starts pro_virayesh, and reset the label on resume when _refresh
 * holds "refresh".
 */
package ir.prisario.yas.chavooshi;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class actmain2 extends android.support.v7.app.AppCompatActivity {
	/**
	 * Null from onPause until the next onResume or onCreate; WaitForLayout and ResumeMessage stop
	 * when it is null or points elsewhere.
	 */
	public static actmain2 mostCurrent;
	/**
	 * Reset by each onCreate and set once the layout has a nonzero width, which ends the 5 ms
	 * polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create and then cleared, so it is true only for the first create in the
	 * process.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    public static WeakReference<Activity> previousOne;
public static String _name = "";
public static String _refresh = "";
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_name = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_profile = null;

/**
 * Looks up the application's ".main" class by reflection and calls its static
 * initializeProcessGlobals. Any reflective failure is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
public static Class<?> getObject() {
		return actmain2.class;
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Built only once per process. loadHtSubs registers this class's subs so that the event
		// names raised later reach the matching _-prefixed methods.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ir.prisario.yas.chavooshi", "ir.prisario.yas.chavooshi.actmain2");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actmain2).");
				p.finish();
			}
		}
        // Events stay paused until afterFirstLayout has built the activity BA and raised create.
        processBA.setActivityPaused(true);
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means the layout has not been measured yet, so the task reposts itself
			// after 5 ms and checks again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size before the subs start adding views.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ir.prisario.yas.chavooshi", "ir.prisario.yas.chavooshi.actmain2");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        initializeProcessGlobals();
        // globals must run before activity_create, because _globals creates the label and button
        // wrappers that _activity_create initializes; reversing the order leaves them null.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (actmain2) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can lead to this instance being paused, which clears mostCurrent; in
		// that case resume is not raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actmain2) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
    @Override 
	public void onPause() {
		super.onPause();
		// A null _activity means afterFirstLayout has not run yet, so there is nothing to pause.
		if (_activity == null || this != mostCurrent)
			return;
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so that a later onCreate can
        // finish it.
        if (!isFinishing())
			previousOne = new WeakReference<Activity>(this);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        if (activityBA != null) //will be null during activity create (which waits for AfterLayout).
        	BA.handler.post(new ResumeMessage(this));
	}
    /**
     * Posted rather than run inline. The weak reference keeps a queued message from holding a
     * closed activity, and run raises resume only if that instance is still current.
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
            BA.LogInfo("** Activity (actmain2) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Passing False opens db.db without creating it, so the file must already exist; main creates it
 * when it is missing.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cr = null;
android.graphics.Typeface _font = null;
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"db.db",anywheresoftware.b4a.keywords.Common.False);
 };
_cr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Moves to row 0 without checking the count, so login_user must hold at least one row; main
// inserts a blank one. With name "A" and family "B" the label reads "A B", and the blank row gives
// " ".
_cr.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM login_user")));
_cr.setPosition((int) (0));
_name = _cr.GetString("name")+" "+_cr.GetString("family");
_cr.Close();
_font = anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("prisario3.ttf");
mostCurrent._lbl_name.Initialize(mostCurrent.activityBA,"lbl_name");
mostCurrent._lbl_name.setText(BA.ObjectToCharSequence(_name));
mostCurrent._lbl_name.setTextSize((float) (20));
mostCurrent._lbl_name.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lbl_name.setTypeface(_font);
// x 0, y at 20% of the activity height, full width, 50 dip high.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_name.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._btn_profile.Initialize(mostCurrent.activityBA,"btn_profile");
mostCurrent._btn_profile.setText(BA.ObjectToCharSequence("ویرایش پروفایل"));
mostCurrent._btn_profile.setTypeface(_font);
// 20% left margin plus 60% width leaves 20% on the right, so the button is centred horizontally,
// below the label at 35% of the height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btn_profile.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (35),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
return "";
}
public static String  _activity_resume() throws Exception{
// The label text is reset from _name, not reread from the database. Clearing _refresh makes it
// happen once per request.
if ((_refresh).equals("refresh")) { 
mostCurrent._lbl_name.setText(BA.ObjectToCharSequence(_name));
_refresh = "";
 };
return "";
}
public static String  _btn_profile_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(pro_virayesh.getObject()));
return "";
}
/**
 * Fresh wrappers for each activity instance; they are set up later in _activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._lbl_name = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btn_profile = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Runs once per process through main's guarded initializeProcessGlobals, and leaves _sql1 created
 * but not opened.
 */
public static String  _process_globals() throws Exception{
_name = "";
_refresh = "";
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
}
