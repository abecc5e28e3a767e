/*
 * Robolectric tests for the astoolbar used by sabt and pro_virayesh, built on ProfileTest's static
 * helpers through the static import. The search test opens and closes the search panel and checks
 * the limit on search text length. The menu test maps the menu_item_click event to _pick through
 * processBA.htSubs, then checks that the popup lists the items and that the chosen item arrives.
 */
package ir.prisario.yas.chavooshi;

import static ir.prisario.yas.chavooshi.ProfileTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.widget.PopupMenu;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import as.library.material.astoolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import start.Host;

@RunWith(RobolectricTestRunner.class)
public class ToolbarTest {
	/**
	 * Set only by _pick and read after the menu click.
	 */
	private static String picked;

	/**
	 * Must stay public and static with an (int, String) signature, because the test finds it by
	 * reflection with exactly those parameter types; it records the position and the text joined,
	 * for example "1second".
	 */
	public static String _pick(int position, String text) {
		picked = position + text;
		return "";
	}

	/** sabt's toolbar: the search panel opens to full width and closes, and search text longer than 8 is refused. */
	@Test
	public void searchPanelOpensClosesAndRefusesLongText() throws Exception {
		Host host = new Host();
		host.start(main.class);
		astoolbar t = sabt.mostCurrent._toolbar;
		t._open_search();
		host.settle();
		// The second part makes sure _actsize is positive, so a width of 0 cannot pass the check.
		assertTrue(t._searchview.getWidth() >= t._actsize && t._actsize > 0);
		t._search.setText("12345678");
		// Runs posted work after each change before the text is read back.
		idle();
		t._search.setText("123456789");
		idle();
		// Eight characters are accepted, and the ninth is refused, which leaves the earlier text.
		assertEquals("12345678", t._search.getText());
		click(t._btn3);
		host.settle();
		// Closing with _btn3 brings the panel's width back to 0 and clears the search text.
		assertEquals(0, t._searchview.getWidth());
		assertEquals("", t._search.getText());
	}

	/** pro_virayesh's toolbar: the menu button opens a popup listing its items, and the picked item reaches the module. */
	@Test
	public void menuButtonListsItemsAndReportsPick() throws Exception {
		pro_virayesh p = guest(new Host());
		// Any menu_item_click event raised through processBA now calls _pick on this class.
		pro_virayesh.processBA.htSubs.put("menu_item_click", ToolbarTest.class.getMethod("_pick", int.class, String.class));
		List items = Common.ArrayToList(new Object[] {"first", "second"});
		astoolbar t = p._toolbar;
		t._addmenu(Common.LoadBitmap(Common.File.getDirAssets(), "back.png"), items);
		// The menu button gets a touch gesture rather than a click.
		touch(t._btn5.getObject());
		PopupMenu m = ShadowPopupMenu.getLatestPopupMenu();
		assertTrue(shadowOf(m).isShowing());
		Menu menu = m.getMenu();
		assertEquals("2 first second", menu.size() + " " + menu.getItem(0).getTitle() + " " + menu.getItem(1).getTitle());
		// Invokes the popup's listener directly with the item at index 1.
		shadowOf(m).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(1));
		idle();
		assertEquals("1second", picked);
	}
}
