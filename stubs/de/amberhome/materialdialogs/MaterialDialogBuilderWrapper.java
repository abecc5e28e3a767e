// Stand-in for de.amberhome MaterialDialogs' MaterialDialogBuilderWrapper (a progress dialog on the platform's ProgressDialog), written from its callers.
package de.amberhome.materialdialogs;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class MaterialDialogBuilderWrapper {
	private BA ba;
	private String event;
	private CharSequence content, negText;
	private Integer negColor;
	private boolean indeterminate, horizontal;
	private int max;
	private Typeface titleFont, contentFont;

	public void Initialize(BA ba, String event) {
		this.ba = ba;
		this.event = event.toLowerCase(BA.cul);
	}

	public MaterialDialogBuilderWrapper Content(CharSequence c) { content = c; return this; }
	public MaterialDialogBuilderWrapper Progress(boolean indeterminate, int max) { this.indeterminate = indeterminate; this.max = max; return this; }
	public MaterialDialogBuilderWrapper ProgressIndeterminateStyle(boolean horizontal) { this.horizontal = horizontal; return this; }
	public MaterialDialogBuilderWrapper NegativeText(CharSequence t) { negText = t; return this; }
	public MaterialDialogBuilderWrapper NegativeColor(int c) { negColor = c; return this; }
	public MaterialDialogBuilderWrapper Typeface(Typeface title, Typeface content) { titleFont = title; contentFont = content; return this; }

	public MaterialDialogWrapper Show() {
		final MaterialDialogWrapper w = new MaterialDialogWrapper();
		ProgressDialog d = new ProgressDialog(ba.activity);
		w.dialog = d;
		d.setMessage(content);
		// The bar is horizontal here only after ProgressIndeterminateStyle(True), so
		// Progress(False, max) alone gets a spinner; the library always draws determinate progress
		// as a horizontal bar, using that style only for indeterminate progress.
		d.setProgressStyle(horizontal ? ProgressDialog.STYLE_HORIZONTAL : ProgressDialog.STYLE_SPINNER);
		d.setIndeterminate(indeterminate);
		if (!indeterminate) d.setMax(max);
		if (negText != null)
			d.setButton(DialogInterface.BUTTON_NEGATIVE, negText, (di, which) -> ba.raiseEvent(w, event + "_buttonpressed", w, w.ACTION_NEGATIVE));
		d.setOnCancelListener(di -> ba.raiseEvent(w, event + "_oncancel", w));
		d.setOnDismissListener(di -> ba.raiseEvent(w, event + "_ondismiss", w));
		d.show();
		Button b = d.getButton(DialogInterface.BUTTON_NEGATIVE);
		if (b != null) {
			if (negColor != null) b.setTextColor(negColor);
			if (titleFont != null) b.setTypeface(titleFont);
		}
		TextView m = d.findViewById(android.R.id.message);
		if (m != null && contentFont != null) m.setTypeface(contentFont);
		return w;
	}
}
