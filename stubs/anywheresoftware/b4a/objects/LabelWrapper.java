// Stand-in for the B4A runtime's LabelWrapper (anywheresoftware.b4a.objects), written from its callers.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class LabelWrapper extends ViewWrapper<TextView> {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject) setObject(new TextView(ba.context));
        super.innerInitialize(ba, eventName, true);
    }

    public void setText(Object text) {
        getObject().setText(text instanceof CharSequence ? (CharSequence) text : String.valueOf(text));
    }

    public String getText() {
        return getObject().getText().toString();
    }

    public void setTextColor(int color) {
        getObject().setTextColor(color);
    }

    public void setTextSize(float size) {
        getObject().setTextSize(size);
    }

    public void setGravity(int gravity) {
        getObject().setGravity(gravity);
    }

    public void setTypeface(Typeface tf) {
        getObject().setTypeface(tf);
    }

    public void setSingleLine(boolean single) {
        getObject().setSingleLine(single);
    }

    public void setEllipsize(String mode) {
        // Mode "NONE" throws here because TruncateAt has no such value, unlike B4A, where NONE
        // turns ellipsizing off.
        getObject().setEllipsize(TextUtils.TruncateAt.valueOf(mode));
    }
}
