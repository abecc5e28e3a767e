// Stand-in for the B4A runtime's CompoundButtonWrapper (anywheresoftware.b4a.objects), written from its callers.
package anywheresoftware.b4a.objects;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper {
    public static class CheckBoxWrapper extends LabelWrapper {
        @Override
        public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
            if (!keepOldObject) setObject(new CheckBox(ba.context));
            super.innerInitialize(ba, eventName, true);
            if (ba.subExists(eventName + "_checkedchange"))
                ((CompoundButton) getObject()).setOnCheckedChangeListener((b, checked) -> ba.raiseEvent(getObject(), eventName + "_checkedchange", checked));
        }

        public void setChecked(boolean checked) {
            ((CompoundButton) getObject()).setChecked(checked);
        }
    }
}
