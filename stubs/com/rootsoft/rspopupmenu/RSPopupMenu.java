// Stand-in for RootSoft's RSPopupMenu B4A library, on the platform's PopupMenu, written from its callers.
package com.rootsoft.rspopupmenu;

import android.view.View;
import android.widget.PopupMenu;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

public class RSPopupMenu {
	private PopupMenu menu;

	public void Initialize(final BA ba, String event, ConcreteViewWrapper anchor) {
		final String e = event.toLowerCase(BA.cul);
		View v = anchor.getObject();
		menu = new PopupMenu(v.getContext(), v);
		menu.setOnMenuItemClickListener(i -> Boolean.TRUE.equals(ba.raiseEvent(this, e + "_menuitemclick", i.getItemId())));
		menu.setOnDismissListener(m -> ba.raiseEvent(this, e + "_dismiss"));
	}

	public void AddMenuItem(int id, int order, String title) { menu.getMenu().add(0, id, order, title); }
	public void Show() { menu.show(); }
	public void Dismiss() { menu.dismiss(); }
}
