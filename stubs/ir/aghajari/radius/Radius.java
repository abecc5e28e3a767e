// Stand-in for Aghajari's Radius library (rounded, state-coloured backgrounds), written from its callers.
package ir.aghajari.radius;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class Radius {
	private static final int[] PRESSED = {android.R.attr.state_pressed}, OTHER = {};
	private View view;
	private float tl, tr, br, bl;
	private int bg, bgPressed, text, textPressed;

	public void Initialize(View v, BA ba) { view = v; }
	public void setRadius(int r) { tl = tr = br = bl = r; }
	public void setTopLeftRadius(int r) { tl = r; }
	public void setTopRightRadius(int r) { tr = r; }
	public void setBottomRightRadius(int r) { br = r; }
	public void setBottomLeftRadius(int r) { bl = r; }
	public void setBackgroundColor(int c) { bg = c; }
	public void setBackgroundPressedColor(int c) { bgPressed = c; }
	public void setTextColor(int c) { text = c; }
	public void setTextPressedColor(int c) { textPressed = c; }

	public void Start() {
		StateListDrawable s = new StateListDrawable();
		s.addState(PRESSED, shape(bgPressed));
		s.addState(OTHER, shape(bg));
		view.setBackground(s);
		if (view instanceof TextView)
			((TextView) view).setTextColor(new ColorStateList(new int[][] {PRESSED, OTHER}, new int[] {textPressed, text}));
	}

	private GradientDrawable shape(int color) {
		GradientDrawable g = new GradientDrawable();
		g.setColor(color);
		g.setCornerRadii(new float[] {tl, tl, tr, tr, br, br, bl, bl});
		return g;
	}
}
