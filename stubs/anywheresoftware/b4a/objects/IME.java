// Stand-in for the B4A runtime's IME (anywheresoftware.b4a.objects), written from its callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class IME {
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    public void HideKeyboard(BA ba) {
        ((InputMethodManager) ba.context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(ba.activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    // Raises <event>_heightchanged(newHeight, oldHeight) when the activity's content changes height.
    public void AddHeightChangedEvent(final BA ba) {
        if (!ba.subExists(eventName + "_heightchanged")) return;
        final View content = ba.activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            int last = content.getHeight();

            public void onGlobalLayout() {
                int h = content.getHeight(), old = last;
                if (h == old) return;
                last = h;
                ba.raiseEvent(IME.this, eventName + "_heightchanged", h, old);
            }
        });
    }

    // Sets the input type; typed keys outside acceptedChars are ignored (text set or committed otherwise is kept).
    public void SetCustomFilter(EditText et, final int inputType, final String acceptedChars) {
        et.setKeyListener(new NumberKeyListener() {
            protected char[] getAcceptedChars() { return acceptedChars.toCharArray(); }
            public int getInputType() { return inputType; }
        });
    }
}
