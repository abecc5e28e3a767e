// Stand-in for the B4A runtime's Common keywords (anywheresoftware.b4a.keywords), written from its callers.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
	public static final boolean True = true, False = false;
	public static final Object Null = null;
	public static float Density = Resources.getSystem().getDisplayMetrics().density;
	public static final Colors Colors = new Colors();
	public static final Gravity Gravity = new Gravity();
	public static final KeyCodes KeyCodes = new KeyCodes();
	public static final Regex Regex = new Regex();

	public interface DesignerCustomView {
		void DesignerCreateView(PanelWrapper base, LabelWrapper props, Map customProps);

		void _initialize(BA ba, Object activityClass, String eventName);
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * Density);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (size(ba, true) * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (size(ba, false) * percent / 100);
	}

	/** The activity's layout size: its BALayout, else its content view, else the display. */
	private static int size(BA ba, boolean width) {
		BA a = ba.activityBA();
		View v = a.vg;
		if ((v == null || v.getWidth() == 0) && a.activity != null)
			v = a.activity.findViewById(android.R.id.content);
		if (v != null && v.getWidth() > 0)
			return width ? v.getWidth() : v.getHeight();
		DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
		return width ? dm.widthPixels : dm.heightPixels;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
		InputStream in = File.open(dir, fileName);
		try {
			Bitmap b = BitmapFactory.decodeStream(in);
			if (b == null)
				throw new IOException("Cannot decode bitmap: " + fileName);
			CanvasWrapper.BitmapWrapper w = new CanvasWrapper.BitmapWrapper();
			w.setObject(b);
			return w;
		} finally {
			in.close();
		}
	}

	public static List ArrayToList(Object[] items) {
		List l = new List();
		l.setObject(new ArrayList<Object>(Arrays.asList(items)));
		return l;
	}

	public static void Log(String s) {
		BA.Log(s);
	}

	public static Object LastException(BA ba) {
		return BA.getLastException();
	}

	public static void StartActivity(BA ba, Object activity) {
		Intent i;
		if (activity instanceof Intent)
			i = (Intent) activity;
		else if (activity instanceof Class)
			i = new Intent(BA.applicationContext, (Class<?>) activity);
		else {
			String n = String.valueOf(activity);
			i = new Intent().setClassName(BA.applicationContext, n.contains(".") ? n : BA.packageName + "." + n.toLowerCase(BA.cul));
		}
		Activity a = ba.activityBA().activity;
		if (a != null)
			a.startActivity(i);
		else {
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			BA.applicationContext.startActivity(i);
		}
	}

	/**
	 * Only finishes the activities recorded in BA.activities, unlike B4A's ExitApplication, which
	 * also ends the process.
	 */
	public static void ExitApplication() {
		for (WeakReference<Activity> r : BA.activities) {
			Activity a = r.get();
			if (a != null && !a.isFinishing())
				a.finish();
		}
		BA.activities.clear();
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rsub, int ms) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				try {
					rsub.resume(ba, null);
				} catch (RuntimeException e) {
					throw e;
				} catch (Exception e) {
					ba.setLastException(e);
					throw new RuntimeException(e);
				}
			}
		}, ms);
	}

	/** The BA whose subs a module's subs are: an activity Class (its static processBA) or a class instance. */
	private static BA moduleBA(Object module) {
		if (module instanceof B4AClass.ImplB4AClass)
			return ((B4AClass.ImplB4AClass) module).ba;
		if (module instanceof Class) {
			try {
				return (BA) ((Class<?>) module).getField("processBA").get(null);
			} catch (ReflectiveOperationException e) {
				return null;
			}
		}
		return null;
	}

	private static Object callSub(Object module, String sub, Object... args) {
		BA b = moduleBA(module);
		return b == null ? null : b.raiseEvent2(null, true, sub, false, args);
	}

	/**
	 * When the module has no BA (for example a Class whose processBA is still null), the sub is
	 * silently not called, unlike B4A's CallSubDelayed, which first starts a target activity or
	 * service that is not running.
	 */
	private static void callDelayed(final Object module, final String sub, final Object... args) {
		BA.handler.post(new Runnable() {
			public void run() {
				callSub(module, sub, args);
			}
		});
	}

	public static Object CallSubNew(BA ba, Object module, String sub) {
		return callSub(module, sub);
	}

	public static void CallSubDelayed(BA ba, Object module, String sub) {
		callDelayed(module, sub);
	}

	public static void CallSubDelayed2(BA ba, Object module, String sub, Object arg) {
		callDelayed(module, sub, arg);
	}

	public static void CallSubDelayed3(BA ba, Object module, String sub, Object arg1, Object arg2) {
		callDelayed(module, sub, arg1, arg2);
	}

	public static class File {
		public static String getDirAssets() {
			return "AssetsDir";
		}

		public static String getDirInternal() {
			return BA.applicationContext.getFilesDir().getPath();
		}

		/** Opens a file of a folder, of the app's assets ("AssetsDir") or a content URI ("ContentDir"). */
		static InputStream open(String dir, String fileName) throws IOException {
			if (dir.equals("AssetsDir"))
				return BA.applicationContext.getAssets().open(fileName);
			if (dir.equals("ContentDir"))
				return BA.applicationContext.getContentResolver().openInputStream(Uri.parse(fileName));
			return new FileInputStream(new java.io.File(dir, fileName));
		}

		public static boolean Exists(String dir, String fileName) {
			if (!dir.equals("AssetsDir"))
				return new java.io.File(dir, fileName).exists();
			try {
				open(dir, fileName).close();
				return true;
			} catch (IOException e) {
				return false;
			}
		}

		public static boolean Delete(String dir, String fileName) {
			return new java.io.File(dir, fileName).delete();
		}

		public static void Copy(String dir1, String file1, String dir2, String file2) throws IOException {
			InputStream in = open(dir1, file1);
			try {
				OutputStream out = new FileOutputStream(new java.io.File(dir2, file2));
				try {
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) > 0;)
						out.write(buf, 0, n);
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
		}

		public static void WriteString(String dir, String fileName, String text) throws IOException {
			OutputStream out = new FileOutputStream(new java.io.File(dir, fileName));
			try {
				out.write(text.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		}
	}

	public static class Typeface {
		public static android.graphics.Typeface LoadFromAssets(String fileName) {
			return android.graphics.Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName);
		}
	}

	public static class DateTime {
		public static long getNow() {
			return System.currentTimeMillis();
		}

		public static String Time(long ticks) {
			return new java.text.SimpleDateFormat("HH:mm:ss", BA.cul).format(new java.util.Date(ticks));
		}
	}
}
