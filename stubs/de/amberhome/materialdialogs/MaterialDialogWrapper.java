// Stand-in for de.amberhome MaterialDialogs' MaterialDialogWrapper, written from its callers.
package de.amberhome.materialdialogs;

import android.app.Dialog;

public class MaterialDialogWrapper {
	public final String ACTION_NEGATIVE = "NEGATIVE";
	Dialog dialog;

	public void Dismiss() {
		if (dialog != null) dialog.dismiss();
	}
}
