// Stand-in for the B4A runtime's BA (anywheresoftware.b4a), written from its callers: the per-module
// context that maps event names to subs ("_" + lower-cased name) and raises them by reflection.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static Context applicationContext;
	public static String packageName;
	public static final Locale cul = Locale.US;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	/** Activities that got a BA, finished by Common.ExitApplication. */
	public static final ArrayList<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();
	private static Exception lastException;

	public final Context context;
	public final Activity activity;
	public BALayout vg;
	public HashMap<String, Method> htSubs;
	public SharedProcessBA sharedProcessBA;
	private final Object target;

	public BA(Context context, BALayout vg, BA parentProcessBA, String pkg, String cls) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.target = null;
		if (parentProcessBA == null) {
			applicationContext = context.getApplicationContext();
			packageName = pkg;
			anywheresoftware.b4a.keywords.Common.Density = context.getResources().getDisplayMetrics().density;
			sharedProcessBA = new SharedProcessBA();
		} else {
			htSubs = parentProcessBA.htSubs;
			sharedProcessBA = parentProcessBA.sharedProcessBA;
		}
		if (activity != null)
			activities.add(new WeakReference<Activity>(activity));
	}

	public BA(BA parent, Object target, HashMap<String, Method> htSubs, String fqClass) {
		this.context = parent.context;
		this.activity = parent.activity;
		this.vg = parent.vg;
		this.sharedProcessBA = parent.sharedProcessBA;
		this.htSubs = htSubs;
		this.target = target;
	}

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		boolean paused;
		int nextRequest = 1;
		final HashMap<Integer, IOnActivityResult> results = new HashMap<Integer, IOnActivityResult>();
	}

	public static abstract class ResumableSub {
		public int state;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public interface CheckForReinitialize {
		boolean IsInitialized();
	}

	public @interface ShortName { String value(); }
	public @interface Version { float value(); }
	public @interface Author { String value(); }
	public @interface Hide {}
	public @interface ActivityObject {}
	public @interface RaisesSynchronousEvents {}
	public @interface Pixel {}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && !m.isSynthetic()) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
			}
		}
	}

	/** The BA of the activity currently shown for this process (this one when it is an activity BA). */
	public BA activityBA() {
		if (vg != null || sharedProcessBA == null || sharedProcessBA.activityBA == null)
			return this;
		BA a = sharedProcessBA.activityBA.get();
		return a == null ? this : a;
	}

	public void setActivityPaused(boolean paused) {
		sharedProcessBA.paused = paused;
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * allowDuringPause and throwErrorIfMissing are ignored in this stub, so the sub runs even
	 * while the activity is paused and a missing sub just gives null, unlike B4A, which skips
	 * events during a pause unless they are allowed and raises an error for a missing sub when
	 * asked to.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		Method m = htSubs == null ? null : htSubs.get(event.toLowerCase(cul));
		if (m == null)
			return null;
		Class<?>[] types = m.getParameterTypes();
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++)
			args[i] = convert(params != null && i < params.length ? params[i] : null, types[i]);
		Object old = senderHolder.get();
		senderHolder.set(sender);
		try {
			return m.invoke(target, args);
		} catch (InvocationTargetException e) {
			Throwable c = e.getCause();
			if (c instanceof Exception)
				setLastException((Exception) c);
			LogError("Error in sub " + m.getName() + ": " + c);
			throw c instanceof RuntimeException ? (RuntimeException) c : new RuntimeException(c);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			senderHolder.set(old);
		}
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
			boolean throwErrorIfMissingSub, final Object[] params) {
		raiseEventFromUI(sender, event, params);
	}

	private static final java.util.Map<Class<?>, Class<?>> PRIMITIVES = java.util.Map.of(Boolean.class, boolean.class,
			Integer.class, int.class, Long.class, long.class, Float.class, float.class, Double.class, double.class,
			Short.class, short.class, Byte.class, byte.class, Character.class, char.class);

	/** Converts an event argument to the sub's parameter type. */
	static Object convert(Object v, Class<?> t) {
		Class<?> p = t.isPrimitive() ? t : PRIMITIVES.get(t);
		if (v == null)
			return t.isPrimitive() ? convert(p == boolean.class ? (Object) false : (Object) 0, p) : null;
		if (t.isInstance(v))
			return v;
		if (p == boolean.class)
			return Boolean.parseBoolean(String.valueOf(v));
		if (p != null) {
			Number n = v instanceof Number ? (Number) v
					: v instanceof Character ? (Number) (int) (Character) v : Double.parseDouble(String.valueOf(v).trim());
			if (p == int.class) return n.intValue();
			if (p == long.class) return n.longValue();
			if (p == float.class) return n.floatValue();
			if (p == double.class) return n.doubleValue();
			if (p == short.class) return n.shortValue();
			if (p == byte.class) return n.byteValue();
			return (char) n.intValue();
		}
		if (t == String.class)
			return ObjectToString(v);
		if (AbsObjectWrapper.class.isAssignableFrom(t)) {
			try {
				@SuppressWarnings("unchecked")
				AbsObjectWrapper<Object> w = (AbsObjectWrapper<Object>) t.getDeclaredConstructor().newInstance();
				w.setObject(v instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) v).getObject() : v);
				return w;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return v;
	}

	public void startActivityForResult(IOnActivityResult listener, Intent i) {
		int req = sharedProcessBA.nextRequest++ & 0xffff;
		sharedProcessBA.results.put(req, listener);
		Activity a = activityBA().activity;
		if (a != null) {
			a.startActivityForResult(i, req);
		} else {
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			applicationContext.startActivity(i);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		IOnActivityResult l = sharedProcessBA.results.remove(requestCode);
		if (l != null)
			l.ResultArrived(resultCode, data);
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public static Exception getLastException() {
		return lastException;
	}

	/**
	 * Always false in this stub, while B4A reports here whether the app runs in its debug shell
	 * mode.
	 */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String s) {
		android.util.Log.i("B4A", s);
	}

	public static void LogError(String s) {
		android.util.Log.e("B4A", s);
	}

	public static void Log(String s) {
		LogInfo(s);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static String NumberToString(int n) {
		return Integer.toString(n);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			Object v = values[i];
			if (test instanceof Number && v instanceof Number ? ((Number) test).doubleValue() == ((Number) v).doubleValue()
					: test == null ? v == null : test.equals(v))
				return i;
		}
		return -1;
	}
}
