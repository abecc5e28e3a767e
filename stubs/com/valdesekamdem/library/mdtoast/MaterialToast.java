// Stand-in for valdesekamdem's MDToast B4A wrapper (MaterialToast), written from its callers.
package com.valdesekamdem.library.mdtoast;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class MaterialToast {
	public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;

	// A toast coloured by type: 1 success (green), 2 warning (amber), 3 error (red), else grey.
	public void Initialize2(BA ba, String text, int duration, int type, Typeface tf) {
		float d = ba.context.getResources().getDisplayMetrics().density;
		TextView t = new TextView(ba.context);
		t.setText(text);
		t.setTypeface(tf);
		t.setTextColor(Color.WHITE);
		t.setPadding((int) (16 * d), (int) (10 * d), (int) (16 * d), (int) (10 * d));
		GradientDrawable bg = new GradientDrawable();
		bg.setCornerRadius(20 * d);
		bg.setColor(type == 1 ? 0xFF4CAF50 : type == 2 ? 0xFFFFA000 : type == 3 ? 0xFFF44336 : 0xFF616161);
		t.setBackground(bg);
		Toast toast = new Toast(ba.context);
		toast.setView(t);
		toast.setDuration(duration);
		toast.show();
	}
}
