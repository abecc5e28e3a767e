// Stand-in for the B4A runtime's BitmapDrawable (anywheresoftware.b4a.objects.drawable), written from its callers.
package anywheresoftware.b4a.objects.drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class BitmapDrawable extends AbsObjectWrapper<android.graphics.drawable.BitmapDrawable> {
}
