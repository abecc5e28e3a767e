// Stand-in for de.amberhome AppCompat's ACEditTextWrapper (a support AppCompatEditText), written from its callers.
package de.amberhome.objects.appcompat;

import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ACEditTextWrapper extends ViewWrapper<AppCompatEditText> {
	public static final int INPUT_TYPE_TEXT = InputType.TYPE_CLASS_TEXT;

	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		if (!keepOldObject) setObject(new AppCompatEditText(ba.context));
		super.innerInitialize(ba, eventName, true);
		if (ba.subExists(eventName + "_textchanged"))
			getObject().addTextChangedListener(new TextWatcher() {
				String old;
				public void beforeTextChanged(CharSequence s, int start, int count, int after) { old = s.toString(); }
				public void onTextChanged(CharSequence s, int start, int before, int count) {}
				public void afterTextChanged(Editable s) { if (!s.toString().equals(old)) ba.raiseEvent(getObject(), eventName + "_textchanged", old, s.toString()); }
			});
		if (ba.subExists(eventName + "_enterpressed"))
			getObject().setOnEditorActionListener((v, action, e) -> {
				if (e == null || e.getAction() == KeyEvent.ACTION_DOWN) ba.raiseEvent(getObject(), eventName + "_enterpressed");
				return false;
			});
	}

	public String getText() { return getObject().getText().toString(); }
	public void setText(Object text) { getObject().setText(BA.ObjectToCharSequence(text)); }
	public void setHint(String hint) { getObject().setHint(hint); }
	public void setHintColor(int color) { getObject().setHintTextColor(color); }
	public void setTextColor(int color) { getObject().setTextColor(color); }
	public void setTextSize(float size) { getObject().setTextSize(size); }
	public void setGravity(int gravity) { getObject().setGravity(gravity); }
	public void setSingleLine(boolean single) { getObject().setSingleLine(single); }
	public void setInputType(int type) { getObject().setInputType(type); }
	public void setTypeface(Typeface tf) { getObject().setTypeface(tf); }

	public void setPasswordMode(boolean on) {
		getObject().setTransformationMethod(on ? PasswordTransformationMethod.getInstance() : null);
	}

	public void setForceDoneButton(boolean on) {
		getObject().setImeOptions(on ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_UNSPECIFIED);
	}
}
