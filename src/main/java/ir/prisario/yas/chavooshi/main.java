/*
 * Serves as the entry activity. It builds the process BA once, waits for the layout to get a
 * width, runs every listed module's process globals once per process, and raises activity_create.
 * That event makes sure db.db exists with a login table and a login_user table, each holding one
 * row, then starts sabt and finishes itself. Unlike actmain2, it raises no globals or resume
 * events and defines no onPause or onResume.
 */
package ir.prisario.yas.chavooshi;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class main extends Activity {
	public static main mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    /**
     * Static guard so the module process globals run once, even though actmain2 also reaches this
     * method by reflection.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;

public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        // Runs in this order. An exception skips the remaining modules, and because the
		        // flag is already set, a later call will not retry them.
		        sabt._process_globals();
pro_virayesh._process_globals();
actmain2._process_globals();
mycode._process_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
public static Class<?> getObject() {
		return main.class;
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Created only on the first create in the process; later instances reuse it.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ir.prisario.yas.chavooshi", "ir.prisario.yas.chavooshi.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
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
			// Polls every 5 ms until the layout is measured, the same way as in actmain2.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ir.prisario.yas.chavooshi", "ir.prisario.yas.chavooshi.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        initializeProcessGlobals();
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // Raises activity_create directly with nothing before or after, so this screen gets no
        // resume event.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.sql.SQL _sql = null;
// Schema and rows are written only when the file is absent. An existing db.db is left as it is,
// even if it lacks these tables.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"db.db")==anywheresoftware.b4a.keywords.Common.False) { 
_sql = new anywheresoftware.b4a.sql.SQL();
// True lets Initialize create the file.
_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"db.db",anywheresoftware.b4a.keywords.Common.True);
_sql.ExecNonQuery("CREATE TABLE login (show_login_panel TEXT)");
// The single login row stores 0 in the TEXT column show_login_panel.
_sql.ExecNonQuery2("INSERT INTO login VALUES (?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(0)}));
_sql.ExecNonQuery("CREATE TABLE login_user (user TEXT, name TEXT, mail TEXT, family TEXT, pass TEXT)");
// One all-blank row, so readers that move to row 0, such as actmain2, always find a row.
_sql.ExecNonQuery2("INSERT INTO login_user VALUES (?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(""),(Object)(""),(Object)(""),(Object)(""),(Object)("")}));
 };
// Finishing after starting sabt keeps main off the back stack.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(sabt.getObject()));
mostCurrent._activity.Finish();
return "";
}
}
