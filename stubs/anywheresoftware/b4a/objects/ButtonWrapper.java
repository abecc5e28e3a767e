// Stand-in for the B4A runtime's ButtonWrapper (anywheresoftware.b4a.objects), written from its callers.
package anywheresoftware.b4a.objects;

import android.widget.Button;

import anywheresoftware.b4a.BA;

public class ButtonWrapper extends LabelWrapper {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject) setObject(new Button(ba.context));
        super.innerInitialize(ba, eventName, true);
    }
}
