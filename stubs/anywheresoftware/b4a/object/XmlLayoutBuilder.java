// Stand-in for the XmlLayoutBuilder library (anywheresoftware.b4a.object), written from its callers:
// inflates res/layout/<name> and finds views and drawables by resource name.
package anywheresoftware.b4a.object;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;

public class XmlLayoutBuilder {
	private ViewGroup root;

	private static int id(Context c, String name, String type) {
		return c.getResources().getIdentifier(name, type, c.getPackageName());
	}

	public void LoadXmlLayout(BA ba, ViewGroup parent, String name) {
		root = parent;
		LayoutInflater.from(ba.context).inflate(id(ba.context, name, "layout"), parent, true);
	}

	public Object GetView(BA ba, String name) {
		int id = id(ba.context, name, "id");
		View v = root == null ? null : root.findViewById(id);
		return v != null || ba.activity == null ? v : ba.activity.findViewById(id);
	}

	public Object GetDrawable(String name) {
		Context c = BA.applicationContext;
		return c.getResources().getDrawable(id(c, name, "drawable"), c.getTheme());
	}
}
