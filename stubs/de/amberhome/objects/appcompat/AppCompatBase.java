// Stand-in for de.amberhome AppCompat's AppCompatBase, written from its callers.
package de.amberhome.objects.appcompat;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import anywheresoftware.b4a.BA;

public class AppCompatBase {
	// The colour (or other data) the current activity theme gives the attribute of that name; 0 when unset.
	public int GetThemeAttribute(BA ba, String name) {
		Context c = ba.activity != null ? ba.activity : ba.context;
		int id = c.getResources().getIdentifier(name, "attr", c.getPackageName());
		if (id == 0) id = c.getResources().getIdentifier(name, "attr", "android");
		TypedValue v = new TypedValue();
		return id != 0 && c.getTheme().resolveAttribute(id, v, true) ? v.data : 0;
	}

	public int GetStatusBarHeight(BA ba) {
		return dimen(ba, "status_bar_height", 24);
	}

	public int GetMaterialActionBarHeight(BA ba) {
		return dimen(ba, "action_bar_default_height_material", 56);
	}

	private static int dimen(BA ba, String name, int dp) {
		int id = ba.context.getResources().getIdentifier(name, "dimen", "android");
		return id != 0 ? ba.context.getResources().getDimensionPixelSize(id)
				: Math.round(dp * ba.context.getResources().getDisplayMetrics().density);
	}

	public void SetElevation(View v, int elevation) {
		v.setElevation(elevation);
	}
}
