// Stand-in for the B4A runtime's Colors constants (anywheresoftware.b4a.keywords.constants), written from its callers.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

public class Colors {
	public static final int White = Color.WHITE, Black = Color.BLACK, Gray = Color.GRAY, DarkGray = Color.DKGRAY,
			Transparent = Color.TRANSPARENT;

	public static int RGB(int r, int g, int b) {
		return Color.rgb(r, g, b);
	}

	public static int ARGB(int a, int r, int g, int b) {
		return Color.argb(a, r, g, b);
	}
}
