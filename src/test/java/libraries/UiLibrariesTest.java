/*
 * Robolectric tests for the B4A wrapper libraries: transition wrappers, the shared-element helper,
 * the material tab layout and the circle, donut and arc progress views. Each test runs in Caller,
 * an AppCompatActivity whose content is a BALayout. open() builds Caller and wraps a Subs object
 * in an events BA whose subs are loaded from Subs' methods. Library events are named with a prefix
 * such as T or TL and arrive in Subs, which records each event name and its sender. Views are
 * placed with absolute BALayout params, and idle moves the main looper's clock so that layout,
 * transitions and pager changes can finish.
 */
package libraries;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.transition.Explode;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import calranix.circleProgressMasterWrapper;
import calranix.donutProgressMasterWrapper;

import com.mellalix.shared.element.Mellalix_SharedElementTransitions;
import com.priledor.Mellalix_AhMaterialTabLayout;
import com.priledor.Mellalix_AhMaterialTabLayout.Mellalix_Tab;

import de.amberhome.viewpager.AHViewPager;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import transitions.Mellalix_Fade;
import transitions.Mellalix_Slide;
import transitions.Mellalix_Transition;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UiLibrariesTest {
	/** A B4A activity: a BALayout as content, a process BA and an activity BA. */
	public static class Caller extends AppCompatActivity {
		BALayout layout;
		BA activityBA;

		@Override
		protected void onCreate(Bundle b) {
			super.onCreate(b);
			layout = new BALayout(this);
			setContentView(layout);
			// The process BA gets the application context and no layout; the activity BA ties this
			// activity and its layout to it under the same package and class name.
			BA processBA = new BA(getApplicationContext(), null, null, "ir.prisario.yas.chavooshi", Caller.class.getName());
			activityBA = new BA(this, layout, processBA, "ir.prisario.yas.chavooshi", Caller.class.getName());
		}
	}

	/** The caller's subs for the libraries' events. */
	public static class Subs {
		/**
		 * Filled side by side: entry i of senders is the sender held in BA.senderHolder when event
		 * i was recorded.
		 */
		final List<String> got = new ArrayList<>();
		final List<Object> senders = new ArrayList<>();

		private void add(String s) {
			got.add(s);
			senders.add(BA.senderHolder.get());
		}

		public void _t_ontransitionstart() { add("start"); }
		public void _t_ontransitionend() { add("end"); }
		public void _t_ontransitioncancel() { add("cancel"); }
		public void _tl_tabselected(Mellalix_Tab t) { add("sel " + t.getText()); }
		public void _tl_tabunselected(Mellalix_Tab t) { add("unsel " + t.getText()); }
		public void _tl_tabreselected(Mellalix_Tab t) { add("resel " + t.getText()); }
	}

	private Caller act;
	private BA ba, events;
	private Subs subs;

	@Before
	public void open() {
		act = Robolectric.buildActivity(Caller.class).setup().get();
		idle(0);
		ba = act.activityBA;
		subs = new Subs();
		// The events BA takes its subs from subs; libraries given this BA raise their events on
		// Subs.
		events = new BA(ba, subs, null, "x");
		events.loadHtSubs(Subs.class);
	}

	private static void idle(int ms) {
		// Moves the main looper's clock forward by ms and runs every task due by then; idle(0)
		// runs only tasks that are already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private View add(View v, int l, int t, int w, int h) {
		// BALayout.LayoutParams takes left, top, width and height in that order.
		act.layout.addView(v, new BALayout.LayoutParams(l, t, w, h));
		idle(0);
		return v;
	}

	private PanelWrapper base(int l, int t, int w, int h) {
		PanelWrapper p = new PanelWrapper();
		p.Initialize(ba, "");
		add(p.getObject(), l, t, w, h);
		return p;
	}

	private static String bounds(ViewWrapper<?> w) {
		View v = w.getObject();
		// The wrapper's left, top, width and height, and then the laid-out Android view's values.
		// When both halves match, as in "10,20,100,100 10,20,100,100", the wrapper and the layout
		// agree.
		return w.getLeft() + "," + w.getTop() + "," + w.getWidth() + "," + w.getHeight() + " " + v.getLeft() + "," + v.getTop() + "," + v.getWidth() + "," + v.getHeight();
	}

	@Test
	public void transitionsInitializeByTypeSetInterpolatorsTargetsAndRaiseListenerEvents() throws Exception {
		Mellalix_Transition t = new Mellalix_Transition();
		// Type names are matched without regard to case: "Explode", "SLIDE" and "fade" all work.
		t.Initialize("Explode");
		assertTrue(t.getObject() instanceof Explode);
		t.Initialize("SLIDE");
		assertTrue(t.getObject() instanceof Slide);
		Mellalix_Fade f = new Mellalix_Fade();
		f.Initializer2(f.OUT);
		assertEquals(Fade.OUT, ((Fade) f.getObject()).getMode());
		Mellalix_Slide s = new Mellalix_Slide();
		s.Initializer2(Gravity.LEFT);
		s.setSlideEdge(Gravity.TOP);
		assertEquals(Gravity.TOP, ((Slide) s.getObject()).getSlideEdge());
		t.Initialize("fade");
		t.SetInterpolator(t.INTERPOLATOR_ANTICIPATE);
		assertTrue(t.getObject().getInterpolator() instanceof AnticipateInterpolator);
		t.SetInterpolatorWithParam(t.INTERPOLATOR_CYCLE, 2);
		assertTrue(t.getObject().getInterpolator() instanceof CycleInterpolator);
		// v is placed in the layout; w is never added and only checks that RemoveTarget takes back
		// a target.
		View v = add(new View(act), 0, 0, 50, 50), w = new View(act);
		t.AddTarget(v);
		t.AddTarget(w);
		t.RemoveTarget(w);
		t.AddTargetId(7);
		t.AddTargetName("hero");
		t.AddTargetType(View.class);
		Transition o = t.getObject();
		assertEquals(List.of(v), o.getTargets());
		assertEquals(List.of(7), o.getTargetIds());
		assertEquals(List.of("hero"), o.getTargetNames());
		assertEquals(List.of(View.class), o.getTargetTypes());
		t.RemoveTargetId(7);
		t.RemoveTargetName("hero");
		t.RemoveTargetType(View.class);
		assertTrue(o.getTargetIds().isEmpty() && o.getTargetNames().isEmpty() && o.getTargetTypes().isEmpty());
		t.setDuration(100);
		t.AddListener(events, "T");
		// Hiding v inside a delayed transition starts it. Idling 1000 ms, well past the 100 ms
		// duration, lets it end, and the framework's private cancel method is then called by
		// reflection so that the cancel event fires too.
		TransitionManager.beginDelayedTransition(act.layout, o);
		v.setVisibility(View.INVISIBLE);
		act.layout.requestLayout();
		idle(1000);
		Method cancel = Transition.class.getDeclaredMethod("cancel");
		cancel.setAccessible(true);
		cancel.invoke(o);
		assertEquals(List.of("start", "end", "cancel"), subs.got);
		// The first event's sender is the underlying Transition, not its wrapper.
		assertSame(o, subs.senders.get(0));
	}

	@Test
	public void transitionRulesUnknownTypeCycleWithoutCountAndOtherCodes() {
		Mellalix_Transition t = new Mellalix_Transition();
		t.Initialize("fade");
		Transition fade = t.getObject();
		// An unknown type name leaves the earlier Fade object in place.
		t.Initialize("zoom");
		assertSame(fade, t.getObject());
		t.SetInterpolator(t.INTERPOLATOR_ANTICIPATE);
		// The cycle code without a count does not replace the anticipate interpolator.
		t.SetInterpolator(t.INTERPOLATOR_CYCLE);
		assertTrue(fade.getInterpolator() instanceof AnticipateInterpolator);
		// An unknown code such as 42 sets a linear interpolator, and so does -1 with a parameter.
		t.SetInterpolator(42);
		assertTrue(fade.getInterpolator() instanceof LinearInterpolator);
		t.SetInterpolatorWithParam(-1, 3);
		assertTrue(fade.getInterpolator() instanceof LinearInterpolator);
	}

	@Test
	public void sharedElementsPairsNamesBundlesStartsAndWindowTransitions() throws Exception {
		Mellalix_SharedElementTransitions se = new Mellalix_SharedElementTransitions();
		se.Initialize(ba);
		View v = add(new View(act), 0, 0, 40, 40);
		se.SetTransitionName(v, "hero");
		assertEquals("hero", se.GetTransitionName(v));
		se.AddPair(v, "hero");
		// The pair holds the view as first and the transition name as second.
		Pair[] pairs = se.getGetPairs();
		assertEquals(1, pairs.length);
		assertSame(v, pairs[0].first);
		assertEquals("hero", pairs[0].second);
		Bundle b = se.MakeSceneTransitionAnimationPair(pairs);
		assertNotNull(b);
		se.ClearPairs();
		assertEquals(0, se.getGetPairs().length);
		assertNotNull(se.MakeSceneTransitionAnimationView(v, "hero"));
		// Four starts: a class with options, a class given as a string with the default options, a
		// ready-made intent, and an action string.
		se.StartActivity(Caller.class, b);
		// String.valueOf of a Class gives "class android.app.Activity"; the checks below expect
		// android.app.Activity as the started component.
		se.StartActivity(String.valueOf(Activity.class), se.MakeSceneTransitionAnimation());
		Intent mine = new Intent("go").putExtra("k", 5);
		se.StartActivity(mine, null);
		se.StartActivity("some.ACTION", null);
		// The shadow hands the starts back in reverse order, so the last start is read first.
		assertEquals("some.ACTION", shadowOf(act).getNextStartedActivityForResult().intent.getAction());
		Intent got = shadowOf(act).getNextStartedActivityForResult().intent;
		assertEquals("go", got.getAction());
		assertEquals(5, got.getIntExtra("k", 0));
		// The started intent has the same action and extra but is not the same instance as the one
		// passed in.
		assertNotSame(mine, got);
		assertEquals(Activity.class.getName(), shadowOf(act).getNextStartedActivityForResult().intent.getComponent().getClassName());
		IntentForResult r = shadowOf(act).getNextStartedActivityForResult();
		assertEquals(Caller.class.getName(), r.intent.getComponent().getClassName());
		// The options bundle from MakeSceneTransitionAnimationPair is passed on as the same
		// object.
		assertSame(b, r.options);
		Mellalix_Fade enter = new Mellalix_Fade(), exit = new Mellalix_Fade();
		Mellalix_Slide reenter = new Mellalix_Slide(), ret = new Mellalix_Slide();
		enter.Initializer();
		exit.Initializer();
		reenter.Initializer();
		ret.Initializer();
		se.SetEnterTransition(enter);
		se.SetExitTransition(exit);
		se.SetReenterTransition(reenter);
		se.SetReturnTransition(ret);
		assertSame(enter.getObject(), se.getGetEnterTransition().getObject());
		assertSame(exit.getObject(), se.getGetExitTransition().getObject());
		assertSame(reenter.getObject(), se.getGetReenterTransition().getObject());
		assertSame(ret.getObject(), se.getGetReturnTransition().getObject());
		se.setAllowEnterTransitionOverlap(false);
		se.setAllowReturnTransitionOverlap(true);
		assertFalse(se.getAllowEnterTransitionOverlap());
		assertTrue(se.getAllowReturnTransitionOverlap());
		se.ExcludeTargetFromFadeBlinking(v);
		// After ExcludeTargetFromFadeBlinking, the window's enter transition is a Fade, and the
		// exit transition is that same object.
		assertTrue(act.getWindow().getEnterTransition() instanceof Fade);
		assertSame(act.getWindow().getEnterTransition(), act.getWindow().getExitTransition());
		se.FinishAfterTransition();
		assertTrue(act.isFinishing());
	}

	private static List<String> tabTexts(TabLayout tl) {
		List<String> out = new ArrayList<>();
		// The tab layout's first child is the strip of tab views. Each TextView inside a tab gives
		// its text, whether its typeface is MONOSPACE, and its size in pixels.
		ViewGroup strip = (ViewGroup) tl.getChildAt(0);
		for (int i = 0; i < strip.getChildCount(); i++)
			for (int j = 0; j < ((ViewGroup) strip.getChildAt(i)).getChildCount(); j++)
				if (((ViewGroup) strip.getChildAt(i)).getChildAt(j) instanceof TextView) {
					TextView t = (TextView) ((ViewGroup) strip.getChildAt(i)).getChildAt(j);
					out.add(t.getText() + " " + (t.getTypeface() == Typeface.MONOSPACE) + " " + t.getTextSize());
				}
		return out;
	}

	@Test
	public void tabLayoutSetUpWithAHViewPagerSelectsTabsRaisesEventsAndStylesTexts() {
		AHViewPager vp = new AHViewPager();
		ViewPager pager = new ViewPager(act);
		vp.setObject(pager);
		// Three pages titled P0, P1 and P2 give the tab layout three tabs to build from.
		pager.setAdapter(new PagerAdapter() {
			public int getCount() { return 3; }
			public boolean isViewFromObject(View v, Object o) { return v == o; }
			public CharSequence getPageTitle(int i) { return "P" + i; }
			public Object instantiateItem(ViewGroup c, int i) { View v = new View(c.getContext()); c.addView(v); return v; }
			public void destroyItem(ViewGroup c, int i, Object o) { c.removeView((View) o); }
		});
		add(pager, 0, 100, 300, 300);
		Mellalix_AhMaterialTabLayout tl = new Mellalix_AhMaterialTabLayout();
		tl.Initialize(events, vp, "TL");
		add(tl.getObject(), 0, 0, 300, 100);
		assertEquals(3, tl.getTabCount());
		assertEquals("P1", tl.GetTabAt(1).getText());
		// Selecting tab 2 from the first tab gives unsel P0 and sel P2; selecting it again gives
		// resel P2; moving the pager to 1 gives unsel P2 and sel P1. idle(500) lets the pager
		// change finish before the list is checked.
		tl.GetTabAt(2).Select();
		assertEquals(2, pager.getCurrentItem());
		tl.GetTabAt(2).Select();
		pager.setCurrentItem(1);
		idle(500);
		assertEquals(List.of("unsel P0", "sel P2", "resel P2", "unsel P2", "sel P1"), subs.got);
		assertSame(tl.getObject(), subs.senders.get(0));
		assertTrue(tl.GetTabAt(1).getIsSelected());
		TypefaceWrapper tf = new TypefaceWrapper();
		tf.setObject(Typeface.MONOSPACE);
		tl.setTypeface(tf);
		tl.setTextSize(20);
		// getTextSize returns pixels, so 20 sp is turned into pixels with the activity's display
		// metrics before the compare.
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, act.getResources().getDisplayMetrics());
		assertEquals(List.of("P0 true " + px, "P1 true " + px, "P2 true " + px), tabTexts(tl.getObject()));
	}

	@Test
	public void tabLayoutFromTheDesignerWithoutPagerAddsRemovesAndMovesTheSelection() {
		Mellalix_AhMaterialTabLayout tl = new Mellalix_AhMaterialTabLayout();
		tl._initialize(events, null, "tl");
		PanelWrapper base = base(5, 6, 200, 60);
		// The base panel is taken out of its parent, and the tab layout is put in its place with
		// its bounds of 5,6,200,60.
		tl.DesignerCreateView(base, null, null);
		assertNull(base.getObject().getParent());
		assertEquals(act.layout, tl.getObject().getParent());
		assertEquals("5,6,200,60", tl.getLeft() + "," + tl.getTop() + "," + tl.getWidth() + "," + tl.getHeight());
		// Tabs are added as follows: A at the end gives [A]; B at 0 gives [B,A]; C at the end and
		// selected gives [B,A,C]; D at 1, not selected, gives [B,D,A,C].
		tl.AddTab(tl.getNewTab().SetText("A"));
		tl.AddTab2(tl.getNewTab().SetText("B"), 0);
		tl.AddTab3(tl.getNewTab().SetText("C"), true);
		tl.AddTab4(tl.getNewTab().SetText("D"), 1, false);
		assertEquals("B D A C", texts(tl));
		Mellalix_Tab c = tl.GetTabAt(3);
		// Removing C, which is at index 3, and then index 0 (B) leaves D and A.
		tl.RemoveTab(c);
		tl.RemoveTabAt(0);
		assertEquals("D A", texts(tl));
		// A is selected as the first tab added, and C takes the selection when added; after C is
		// removed, the last event shows the selection back on A.
		assertEquals(List.of("sel A", "unsel A", "sel C"), subs.got.subList(0, 3));
		assertEquals("sel A", subs.got.get(subs.got.size() - 1));
		assertTrue(tl.GetTabAt(1).getIsSelected());
		// An index past the end gives a tab wrapper that is not initialized, not an exception.
		assertFalse(tl.GetTabAt(5).IsInitialized());
		tl.RemoveAllTabs();
		assertEquals(0, tl.getTabCount());
	}

	private static String texts(Mellalix_AhMaterialTabLayout tl) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < tl.getTabCount(); i++)
			s.append(i == 0 ? "" : " ").append(tl.GetTabAt(i).getText());
		return s.toString();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void circleProgressTakesThePanelsPlaceMovesAndDrawsItsProgress() {
		circleProgressMasterWrapper c = new circleProgressMasterWrapper();
		c.Initialize(ba, "c");
		PanelWrapper base = base(10, 20, 100, 100);
		c.DesignerCreateView(base, null, null);
		assertNull(base.getObject().getParent());
		// 25 of 50 is half of the circle.
		c.setMax(50);
		c.setProgress(25);
		c.setFinishedColor(Color.RED);
		c.setUnfinishedColor(Color.BLUE);
		c.setTextColor(Color.GREEN);
		c.setTextSize(10);
		c.setPrefixText("");
		c.setSuffixText("");
		idle(0);
		assertEquals("10,20,100,100 10,20,100,100", bounds(c));
		Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		c.getObject().draw(new Canvas(b));
		// With half the progress done, the point near the top shows the unfinished color and the
		// point near the bottom shows the finished color.
		assertEquals(Color.BLUE, b.getPixel(50, 10));
		assertEquals(Color.RED, b.getPixel(50, 90));
		// The setters move and resize the view itself, as the second bounds check shows.
		c.setLeft(30);
		c.setTop(40);
		c.setWidth(60);
		c.setHeight(50);
		idle(0);
		assertEquals("30,40,60,50 30,40,60,50", bounds(c));
	}

	@Test
	public void donutAndArcProgressKeepTheirPropertiesAndTakeThePanelsPlace() {
		donutProgressMasterWrapper d = new donutProgressMasterWrapper();
		d.Initialize(ba, "d");
		d.setFinishedStrokeWidth(1);
		d.setUnfinishedStrokeWidth(2);
		d.setMax(90);
		d.setProgress(45);
		d.setTextSize(3);
		d.setTextColor(4);
		d.setFinishedStrokeColor(5);
		d.setUnfinishedStrokeColor(6);
		d.setText("t");
		d.setSuffixText("s");
		d.setPrefixText("p");
		d.setInnerBackgroundColor(7);
		d.setInnerBottomText("b");
		d.setInnerBottomTextSize(8);
		d.setInnerBottomTextColor(9);
		// Float properties print with ".0" and color properties print as plain ints, for example
		// "1.0 2.0 90 45".
		assertEquals("1.0 2.0 90 45 3.0 4 5 6 t s p 7 b 8.0 9", d.getFinishedStrokeWidth() + " " + d.getUnfinishedStrokeWidth() + " " + d.getMax() + " "
				+ d.getProgress() + " " + d.getTextSize() + " " + d.getTextColor() + " " + d.getFinishedStrokeColor() + " " + d.getUnfinishedStrokeColor() + " "
				+ d.getText() + " " + d.getSuffixText() + " " + d.getPrefixText() + " " + d.getInnerBackgroundColor() + " " + d.getInnerBottomText() + " "
				+ d.getInnerBottomTextSize() + " " + d.getInnerBottomTextColor());
		calranix.arcProgressMasterWrapper a = new calranix.arcProgressMasterWrapper();
		a.Initialize(ba, "a");
		a.setStrokeWidth(1);
		a.setSuffixTextSize(2);
		a.setBottomText("b");
		a.setMax(60);
		a.setProgress(30);
		a.setBottomTextSize(3);
		a.setTextSize(4);
		a.setTextColor(5);
		a.setFinishedStrokeColor(6);
		a.setUnfinishedStrokeColor(7);
		a.setArcAngle(180);
		a.setSuffixText("s");
		a.setSuffixTextPadding(8);
		assertEquals("1.0 2.0 b 60 30 3.0 4.0 5 6 7 180.0 s 8.0", a.getStrokeWidth() + " " + a.getSuffixTextSize() + " " + a.getBottomText() + " "
				+ a.getMax() + " " + a.getProgress() + " " + a.getBottomTextSize() + " " + a.getTextSize() + " " + a.getTextColor() + " "
				+ a.getFinishedStrokeColor() + " " + a.getUnfinishedStrokeColor() + " " + a.getArcAngle() + " " + a.getSuffixText() + " " + a.getSuffixTextPadding());
		// The third wrapper only gets initialized, with no properties set, before it is placed
		// like the other two.
		ViewWrapper<?>[] views = {d, a, new valdeto.arcProgressMasterWrapper()};
		views[2].Initialize(ba, "v");
		for (ViewWrapper<?> w : views) {
			PanelWrapper base = base(3, 4, 50, 60);
			((anywheresoftware.b4a.keywords.Common.DesignerCustomView) w).DesignerCreateView(base, null, null);
			idle(0);
			assertNull(base.getObject().getParent());
			assertEquals("3,4,50,60 3,4,50,60", bounds(w));
			w.setLeft(7);
			w.setTop(8);
			w.setWidth(30);
			w.setHeight(20);
			idle(0);
			assertEquals("7,8,30,20 7,8,30,20", bounds(w));
		}
	}
}
