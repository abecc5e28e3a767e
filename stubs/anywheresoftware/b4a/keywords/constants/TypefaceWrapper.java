// Stand-in for the B4A runtime's TypefaceWrapper (anywheresoftware.b4a.keywords.constants), written from its callers.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
}
