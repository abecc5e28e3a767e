package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.androidnetworking.AndroidNetworking;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays Android's part for the app under Robolectric: starts the activities the app asks for,
 * runs their lifecycles, lets the main looper and the clock run while the app works, and shows
 * what is on the screen.
 */
public class Host {
	/**
	 * Used as a stack: the last controller is the activity on top. `stopped` holds the controllers
	 * already paused and stopped, so none is paused or stopped twice.
	 */
	private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
	private final List<ActivityController<? extends Activity>> stopped = new ArrayList<>();

	/** A new process: the activity modules' process state (kept in static fields, which
	 * outlive one Robolectric run) starts over. */
	public Host() {
		for (String module : new String[] {"main", "sabt", "pro_virayesh", "actmain2"}) {
			try {
				for (Field f : Class.forName("ir.prisario.yas.chavooshi." + module).getDeclaredFields()) {
					// Only static, non-final fields can be reset here. Fields not named in the
					// switch keep their values.
					if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()))
						continue;
					f.setAccessible(true);
					switch (f.getName()) {
						case "processBA": case "mostCurrent": case "previousOne": f.set(null, null); break;
						case "isFirst": f.set(null, true); break;
						case "afterFirstLayout": case "processGlobalsRun": f.set(null, false); break;
					}
				}
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Starts the given activity, then lets the app run until it settles. */
	public Activity start(Class<? extends Activity> cls) {
		open(new Intent(RuntimeEnvironment.getApplication(), cls));
		return settle();
	}

	private void open(Intent intent) {
		ActivityController<? extends Activity> below = current();
		// The activity underneath is paused and stopped only the first time another activity opens
		// over it.
		if (below != null && !stopped.contains(below)) {
			below.pause().stop();
			stopped.add(below);
		}
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			// setup() takes the new activity through create, start and resume and makes it
			// visible.
			running.add(Robolectric.buildActivity(cls, intent).setup());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	private ActivityController<? extends Activity> current() {
		return running.isEmpty() ? null : running.get(running.size() - 1);
	}

	/** The activity on top, the one shown. */
	public Activity top() {
		return running.isEmpty() ? null : current().get();
	}

	/** Lets the app run: the looper and the clock move on, answers from the network arrive
	 * (it waits while requests are on their way, up to half a minute),
	 * started activities open, finished ones close. Returns the activity shown. */
	public Activity settle() {
		// Ends after 25 rounds in a row with nothing pending, or after 1500 rounds. Each round
		// moves the clock 100 ms and sleeps 20 ms of real time, so the cap is about 1500 × 20 ms =
		// 30 s of waiting.
		for (int quiet = 0, round = 0; quiet < 25 && round < 1500; quiet++, round++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// While requests are still listed, the quiet count starts over, so the app's answers
			// can arrive before this returns.
			if (!AndroidNetworking.calls.isEmpty())
				quiet = 0;
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				open(next);
				quiet = 0;
			}
			// Walks from the top down, so removing index i shifts only entries already visited.
			for (int i = running.size() - 1; i >= 0; i--) {
				ActivityController<? extends Activity> c = running.get(i);
				if (c.get().isFinishing()) {
					running.remove(i);
					// An activity that is already stopped is only destroyed. Any other is paused
					// and stopped first.
					if (!stopped.remove(c))
						c.pause().stop();
					c.destroy();
					// Only when the removed activity was the top one does the one below come back.
					// It leaves `stopped` and is restarted and resumed.
					if (i == running.size() && current() != null) {
						stopped.remove(current());
						current().restart().resume();
					}
					quiet = 0;
				}
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		return top();
	}

	/** Writes a PNG of the activity's window. */
	public static void screenshot(Activity a, File png) throws Exception {
		View root = a.getWindow().getDecorView();
		// Before layout the window can measure 0×0, and a bitmap needs at least 1×1.
		Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** The texts (and the hints of empty fields) of the visible views under v. */
	public static List<String> texts(View v) {
		List<String> out = new ArrayList<>();
		// An invisible or gone view hides its whole subtree.
		if (v.getVisibility() != View.VISIBLE)
			return out;
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			// An empty EditText contributes its hint. Any other empty text contributes nothing.
			CharSequence s = t.getText().length() == 0 && t instanceof EditText ? t.getHint() : t.getText();
			if (s != null && s.length() > 0)
				out.add(s.toString());
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				out.addAll(texts(((ViewGroup) v).getChildAt(i)));
		return out;
	}
}
