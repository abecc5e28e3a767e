// Stand-in for the B4A runtime's PanelWrapper (anywheresoftware.b4a.objects), written from its callers.
package anywheresoftware.b4a.objects;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    public static final int TOUCH_ACTION_DOWN = 0, TOUCH_ACTION_UP = 1;

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        if (!keepOldObject) setObject(new BALayout(ba.context));
        super.innerInitialize(ba, eventName, true);
        if (ba.subExists(eventName + "_touch"))
            getObject().setOnTouchListener((v, e) -> {
                Object r = ba.raiseEvent(getObject(), eventName + "_touch", e.getAction(), e.getX(), e.getY());
                return !(r instanceof Boolean) || (Boolean) r;
            });
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    // Inflates res/layout/<name>.xml, binds named views to the activity's fields, then runs the designer script.
    public void LoadLayout(String name, BA ba) throws Exception {
        name = name.toLowerCase(BA.cul);
        ViewGroup panel = getObject();
        int first = panel.getChildCount();
        // Layouts come from Android XML resources here, unlike B4A, which loads a .bal designer
        // file from the assets.
        LayoutInflater.from(ba.context).inflate(ba.context.getResources().getIdentifier(name, "layout", BA.packageName), panel, true);
        LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        for (int i = first; i < panel.getChildCount(); i++) bind(panel.getChildAt(i), ba, views);
        int w = getWidth(), h = getHeight();
        if (w <= 0 || h <= 0) {
            if (ba.vg != null && ba.vg.getWidth() > 0) {
                w = ba.vg.getWidth();
                h = ba.vg.getHeight();
            } else {
                DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
                w = dm.widthPixels;
                h = dm.heightPixels;
            }
        }
        // Only the LS_general script runs here; B4A also runs the script of the layout variant it
        // picked.
        Class.forName(BA.packageName + ".designerscripts.LS_" + name)
                .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, w, h, BALayout.getDeviceScale());
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void bind(View v, BA ba, LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views) throws Exception {
        if (v.getId() != View.NO_ID) {
            String name = v.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul);
            Field f = null;
            try {
                f = ba.activity.getClass().getField("_" + name);
            } catch (NoSuchFieldException e) {
            }
            ViewWrapper w = f == null ? new ConcreteViewWrapper() : (ViewWrapper) f.getType().getDeclaredConstructor().newInstance();
            w.setObject(v);
            w.innerInitialize(ba, name, true);
            if (f != null) f.set(ba.activity, w);
            views.put(name, new LayoutBuilder.ViewWrapperAndAnchor(w));
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) bind(((ViewGroup) v).getChildAt(i), ba, views);
    }
}
