// Stand-in for the SMM prompt dialog B4A wrapper (promptdialogwrapper), on the platform's AlertDialog, written from its callers.
package smm.smmpromptdialogwrapper;

import android.app.AlertDialog;

import anywheresoftware.b4a.BA;

public class promptdialogwrapper {
	private BA ba;
	private String event, title, content;
	private int type;
	private boolean animate;

	public void Initialize(BA ba, String event) {
		this.ba = ba;
		this.event = event.toLowerCase(BA.cul);
	}

	public int getDIALOG_TYPE_WARNING() { return 1; }
	public void setDialogType(int t) { type = t; }
	public void setTitle(String t) { title = t; }
	public void setAnimationEnable(boolean on) { animate = on; }
	public void setContentText(String t) { content = t; }

	// One button per non-empty label; the positive one raises <event>_promptclick.
	public void Show(String positive, String negative) {
		AlertDialog.Builder b = new AlertDialog.Builder(ba.activity).setTitle(title).setMessage(content);
		if (type == getDIALOG_TYPE_WARNING()) b.setIcon(android.R.drawable.ic_dialog_alert);
		if (positive.length() > 0) b.setPositiveButton(positive, (d, w) -> ba.raiseEvent(this, event + "_promptclick"));
		if (negative.length() > 0) b.setNegativeButton(negative, null);
		AlertDialog d = b.create();
		if (animate) d.getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
		d.show();
	}
}
