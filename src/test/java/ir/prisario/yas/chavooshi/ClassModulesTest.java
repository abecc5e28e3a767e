/*
 * Starts the app's main activity through Host against the AppServer proxy, expects it to land on
 * sabt, and uses sabt's activity BA to test class modules. smdraweritem adds drawer items to an
 * MSMaterialDrawerBuilder, which items() inspects by reading Drawer's private mDrawerItems list
 * through reflection. collapsing loads its layout into a panel that panel() adds to sabt's
 * activity, and idle() runs layout passes so measured sizes can be checked. The last test checks
 * sabt's view positions against fractions of its layout size.
 */
package ir.prisario.yas.chavooshi;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;

import appserver.AppServer;

import com.maximussoft.msmaterialdrawer.MSMaterialDrawerBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassModulesTest {
	private AppServer server;
	private BA ba;

	@Before
	public void startApp() throws Exception {
		server = AppServer.start(0);
		server.useAsProxy();
		// Every later test depends on sabt being the current activity, since ba and the host
		// activity are both taken from sabt.mostCurrent.
		assertTrue(new Host().start(main.class) instanceof sabt);
		ba = sabt.mostCurrent.activityBA;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static TypefaceWrapper font(Typeface t) {
		TypefaceWrapper w = new TypefaceWrapper();
		w.setObject(t);
		return w;
	}

	@SuppressWarnings("unchecked")
	private static List<Object> items(MSMaterialDrawerBuilder b) throws Exception {
		// The item list is a private field of Drawer, read from the Drawer object the builder
		// holds.
		Field f = Drawer.class.getDeclaredField("mDrawerItems");
		f.setAccessible(true);
		return (List<Object>) f.get(b.getObject());
	}

	/**
	 * Adds a w by h panel at the activity's top-left corner, used as the parent a collapsing
	 * module fills.
	 */
	private PanelWrapper panel(int w, int h) {
		PanelWrapper p = new PanelWrapper();
		p.Initialize(ba, "");
		sabt.mostCurrent._activity.AddView(p.getObject(), 0, 0, w, h);
		return p;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void drawerItemsAddPrimarySecondaryAndSectionWithTheirOptions() throws Exception {
		MSMaterialDrawerBuilder mdb = new MSMaterialDrawerBuilder();
		smdraweritem d = new smdraweritem();
		d._initialize(ba, mdb);
		Drawable icon = new ColorDrawable(1), selected = new ColorDrawable(2);
		// The arguments are name, icon, selected icon, badge, enabled, identifier, description and
		// typeface, as the joined string "Home|First|3|7|true" checks.
		d._addprimarydraweritem("Home", icon, selected, "3", true, 7, "First", font(Typeface.MONOSPACE));
		d._addsecondarydraweritem("Help", icon, selected, "9", false, 8, font(Typeface.SERIF));
		d._addsectiondraweritem("More", true, font(Typeface.SANS_SERIF));
		List<Object> items = items(mdb);
		assertEquals(3, items.size());
		PrimaryDrawerItem p = (PrimaryDrawerItem) items.get(0);
		assertEquals("Home|First|3|7|true", p.getName() + "|" + p.getDescription() + "|" + p.getBadge() + "|" + p.getIdentifier() + "|" + p.isEnabled());
		assertSame(icon, p.getIcon());
		assertSame(selected, p.getSelectedIcon());
		assertSame(Typeface.MONOSPACE, p.getTypeface());
		SecondaryDrawerItem s = (SecondaryDrawerItem) items.get(1);
		assertEquals("Help|9|8|false", s.getName() + "|" + s.getBadge() + "|" + s.getIdentifier() + "|" + s.isEnabled());
		assertSame(selected, s.getSelectedIcon());
		assertSame(Typeface.SERIF, s.getTypeface());
		SectionDrawerItem c = (SectionDrawerItem) items.get(2);
		assertEquals("More", c.getName());
		assertTrue(c.hasDivider());
		assertSame(Typeface.SANS_SERIF, c.getTypeface());
	}

	@Test
	public void drawerItemOptionsLeftOutAreSkippedAndInstancesShareABuilder() throws Exception {
		MSMaterialDrawerBuilder mdb = new MSMaterialDrawerBuilder();
		smdraweritem a = new smdraweritem(), b = new smdraweritem();
		a._initialize(ba, mdb);
		b._initialize(ba, mdb);
		// An empty description or badge and null icons or typeface leave those item fields unset,
		// and two instances initialized with one builder append to the same list in call order.
		a._addprimarydraweritem("A", null, null, "", true, 1, "", null);
		b._addsectiondraweritem("B", false, null);
		a._addsecondarydraweritem("C", null, null, "", true, 2, null);
		List<Object> items = items(mdb);
		assertEquals(3, items.size());
		PrimaryDrawerItem p = (PrimaryDrawerItem) items.get(0);
		assertNull(p.getDescription());
		assertNull(p.getIcon());
		assertNull(p.getSelectedIcon());
		assertNull(p.getTypeface());
		assertFalse(((SectionDrawerItem) items.get(1)).hasDivider());
		assertEquals("C", ((SecondaryDrawerItem) items.get(2)).getName());
	}

	@Test
	public void collapsingLoadsMylayoutAddsItsPanelsAndSetsHeights() throws Exception {
		PanelWrapper host = panel(600, 900);
		collapsing c = new collapsing();
		c._initialize(ba, host);
		ViewGroup root = host.getObject();
		int id = root.getResources().getIdentifier("rlviewpager", "id", BA.packageName);
		// The pager and tab panels are placed inside the layout's rlviewpager and rltab views,
		// while the top panel is rltop itself.
		assertSame(root.findViewById(id), c._getviewpagerpanel().getObject().getParent());
		id = root.getResources().getIdentifier("rltab", "id", BA.packageName);
		assertSame(root.findViewById(id), c._gettabpanel().getObject().getParent());
		assertEquals(root.getResources().getIdentifier("rltop", "id", BA.packageName), c._gettoppanel().getObject().getId());
		c._setappbarlayoutheight(300);
		c._setcollapsingheight(200);
		// New heights only show in getHeight after a layout pass, so the test requests one and
		// idles the looper.
		root.requestLayout();
		idle();
		assertEquals(300, view(root, "materialup_appbar").getHeight());
		assertEquals(200, view(root, "main_collapsing").getHeight());
		// The drawable is looked up by resource name and must resolve to a loaded bitmap.
		assertNotNull(c._getdrawable("abc_ic_star_black_16dp").getObject().getBitmap());
	}

	@Test
	public void twoCollapsingsInOneActivityEachSizeTheirOwnLayout() throws Exception {
		PanelWrapper p1 = panel(600, 900), p2 = panel(600, 900);
		collapsing c1 = new collapsing(), c2 = new collapsing();
		c1._initialize(ba, p1);
		c2._initialize(ba, p2);
		// A height set on the second module changes only its own app bar, so each module finds its
		// views within its own panel.
		c2._setappbarlayoutheight(123);
		assertEquals(123, view(p2.getObject(), "materialup_appbar").getLayoutParams().height);
		assertNotEquals(123, view(p1.getObject(), "materialup_appbar").getLayoutParams().height);
		assertNotSame(c1._gettoppanel().getObject(), c2._gettoppanel().getObject());
		// Three parent steps up from the tab panel lead to the panel the second module was given.
		assertSame(p2.getObject(), ((View) c2._gettabpanel().getObject().getParent()).getParent().getParent());
	}

	/**
	 * Finds a view under root by its id resource name; gives null if no such view lies below root.
	 */
	private static View view(View root, String name) {
		return root.findViewById(root.getResources().getIdentifier(name, "id", BA.packageName));
	}

	@Test
	public void goLayoutPlacesItsViewsByTheScriptsFractions() {
		sabt s = sabt.mostCurrent;
		int w = s.layout.getWidth(), h = s.layout.getHeight();
		assertTrue(w > 0 && h > 0);
		// Each row is a view followed by left, top, right and bottom as fractions of the layout's
		// width and height, including views placed inside the two panels.
		Object[][] rows = {
				{s._reg_panel, .02, .09, .98, .8}, {s._reg_name, .01, .05, .95, .135}, {s._reg_family, .01, .145, .95, .23},
				{s._reg_mail, .01, .24, .95, .325}, {s._reg_user, .01, .335, .95, .42}, {s._reg_pass, .01, .43, .95, .515},
				{s._reg_send, .4825, .535, .95, .62}, {s._login_panel_visabel, .01, .535, .4775, .62},
				{s._login_panel, .02, .22, .98, .7}, {s._login_user, .01, .05, .95, .135}, {s._login_pass, .01, .145, .95, .23},
				{s._login_send, .4825, .31, .95, .395}, {s._show_pass, .01, .24, .32, .29}, {s._reg_panel_visabel, .01, .31, .4775, .395}};
		for (Object[] r : rows) {
			ViewWrapper<?> v = (ViewWrapper<?>) r[0];
			double l = (Double) r[1], t = (Double) r[2], rt = (Double) r[3], b = (Double) r[4];
			// Expected values truncate, and width uses the difference of the unrounded products;
			// for example, with w=1080 a left of .02 gives 21.
			assertEquals((int) (l * w), v.getLeft());
			assertEquals((int) (t * h), v.getTop());
			assertEquals((int) (rt * w - l * w), v.getWidth());
			assertEquals((int) (b * h - t * h), v.getHeight());
		}
		assertSame(s._reg_panel.getObject(), s._reg_send.getObject().getParent());
		assertSame(s._login_panel.getObject(), s._show_pass.getObject().getParent());
		// Whichever panel is visible, its left edge must sit at 2% of the layout width.
		View shown = s._reg_panel.getObject().getVisibility() == View.VISIBLE ? s._reg_panel.getObject() : s._login_panel.getObject();
		assertEquals((int) (.02 * w), shown.getLeft());
	}
}
