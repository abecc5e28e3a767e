/*
 * Wraps a platform Transition for the scripting runtime and forwards timing, target and
 * interpolator settings to it. The wrapped object is set by a constructor, by Initialize with a
 * type name or by InitializeFromXml. Every other method acts on it, so one of these must come
 * first. Interpolators are picked by the integer constants, and AddListener turns transition
 * callbacks into named events raised on the runtime.
 */
package transitions;

import android.transition.Explode;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@BA.ShortName("Mellalix_Transition")
@BA.ActivityObject
public class Mellalix_Transition extends AbsObjectWrapper<Transition> {

    /**
     * These values match the cases of the two interpolator switches; 0 and any value not listed
     * fall to the linear default.
     */
    public int INTERPOLATOR_LINEAR = 0;
    public int INTERPOLATOR_ANTICIPATE = 1;
    public int INTERPOLATOR_ANTICIPATE_OVERSHOOT = 2;
    public int INTERPOLATOR_OVERSHOOT = 3;
    public int INTERPOLATOR_ACCELERATE = 4;
    public int INTERPOLATOR_ACCELERATE_DECELERATE = 5;
    public int INTERPOLATOR_DECELERATE = 6;
    public int INTERPOLATOR_BOUNCE = 7;
    public int INTERPOLATOR_CYCLE = 8;

    public int REPEAT_INFINITE = -1;

    public Mellalix_Transition() {
        super();
    }

    public Mellalix_Transition(Transition transition) {
        setObject(transition);
    }

    /**
     * The name is matched ignoring case, so "Fade" and "FADE" both make a Fade. An unknown name
     * leaves the wrapped object as it was.
     */
    public void Initialize(String type) {
        switch (type.toLowerCase(BA.cul)) {
            case "explode":
                setObject(new Explode());
                break;
            case "fade":
                setObject(new Fade());
                break;
            case "slide":
                setObject(new Slide());
                break;
        }
    }

    /**
     * Looks up the transition resource by name in the app package. A name with no match yields id
     * 0, which the inflater rejects with an exception.
     */
    public void InitializeFromXml(BA ba, String layout) {
        int resId = BA.applicationContext.getResources().getIdentifier(layout, "transition", BA.packageName);
        setObject(TransitionInflater.from(ba.context).inflateTransition(resId));
    }

    /**
     * The parameter goes to each interpolator that takes one; accelerate-decelerate and bounce
     * ignore it. For example, (3, 2f) sets an overshoot interpolator with tension 2, and (8, 3f) a
     * cycle interpolator repeating 3 times.
     */
    public void SetInterpolatorWithParam(int interpolator, float param) {
        switch (interpolator) {
            case 1:
                getObject().setInterpolator(new AnticipateInterpolator(param));
                break;
            case 2:
                getObject().setInterpolator(new AnticipateOvershootInterpolator(param));
                break;
            case 3:
                getObject().setInterpolator(new OvershootInterpolator(param));
                break;
            case 4:
                getObject().setInterpolator(new AccelerateInterpolator(param));
                break;
            case 5:
                getObject().setInterpolator(new AccelerateDecelerateInterpolator());
                break;
            case 6:
                getObject().setInterpolator(new DecelerateInterpolator(param));
                break;
            case 7:
                getObject().setInterpolator(new BounceInterpolator());
                break;
            case 8:
                getObject().setInterpolator(new CycleInterpolator(param));
                break;
            default:
                getObject().setInterpolator(new LinearInterpolator());
        }
    }

    /**
     * Uses each interpolator's default settings. Cycle needs a count, so 8 only logs a message and
     * keeps the current interpolator.
     */
    public void SetInterpolator(int interpolator) {
        switch (interpolator) {
            case 1:
                getObject().setInterpolator(new AnticipateInterpolator());
                break;
            case 2:
                getObject().setInterpolator(new AnticipateOvershootInterpolator());
                break;
            case 3:
                getObject().setInterpolator(new OvershootInterpolator());
                break;
            case 4:
                getObject().setInterpolator(new AccelerateInterpolator());
                break;
            case 5:
                getObject().setInterpolator(new AccelerateDecelerateInterpolator());
                break;
            case 6:
                getObject().setInterpolator(new DecelerateInterpolator());
                break;
            case 7:
                getObject().setInterpolator(new BounceInterpolator());
                break;
            case 8:
                BA.Log("The Cycle Interpolator needs a parameter (number of cycles).");
                break;
            default:
                getObject().setInterpolator(new LinearInterpolator());
        }
    }

    /**
     * Durations and delays are in milliseconds, as the platform Transition uses them.
     */
    public void setDuration(long duration) {
        getObject().setDuration(duration);
    }

    public void setStartDelay(long startDelay) {
        getObject().setStartDelay(startDelay);
    }

    /**
     * Forwards the varargs array as the match order used when pairing start and end views.
     */
    public void setMatchOrder(int... matchOrders) {
        getObject().setMatchOrder(matchOrders);
    }

    /**
     * Targets limit the transition to the given views, ids, transition names or classes; the
     * Remove methods undo the matching Add.
     */
    public void AddTarget(View view) {
        getObject().addTarget(view);
    }

    public void AddTargetId(int targetId) {
        getObject().addTarget(targetId);
    }

    public void AddTargetName(String targetName) {
        getObject().addTarget(targetName);
    }

    public void AddTargetType(Class<?> targetType) {
        getObject().addTarget(targetType);
    }

    public void RemoveTarget(View view) {
        getObject().removeTarget(view);
    }

    public void RemoveTargetId(int targetId) {
        getObject().removeTarget(targetId);
    }

    public void RemoveTargetName(String targetName) {
        getObject().removeTarget(targetName);
    }

    public void RemoveTargetType(Class<?> targetType) {
        getObject().removeTarget(targetType);
    }

    public boolean getCanRemoveViews() {
        return getObject().canRemoveViews();
    }

    /**
     * With exclude true, the view is left out of the transition; false undoes an earlier
     * exclusion.
     */
    public void ExcludeTarget(View target, boolean exclude) {
        getObject().excludeTarget(target, exclude);
    }

    /**
     * Works like ExcludeTarget, but applies to the children of the view rather than the view
     * itself.
     */
    public void ExcludeChildren(View target, boolean exclude) {
        getObject().excludeChildren(target, exclude);
    }

    public long getDuration() {
        return getObject().getDuration();
    }

    public long getStartDelay() {
        return getObject().getStartDelay();
    }

    public String getName() {
        return getObject().getName();
    }

    /**
     * Each call adds a new listener, so calling twice raises each event twice. The event name is
     * lowercased and given a suffix, so "Tr" raises tr_ontransitionend when the transition ends.
     * Each callback first checks that a matching sub exists, so missing handlers are skipped
     * without error. The sender is the wrapped Transition, read at callback time.
     */
    public void AddListener(BA ba, String eventName) {
        String mEventName = eventName.toLowerCase(BA.cul);
        getObject().addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition t) {
                if (ba.subExists(mEventName + "_ontransitionstart")) {
                    ba.raiseEvent(Mellalix_Transition.this.getObject(), mEventName + "_ontransitionstart");
                }
            }

            @Override
            public void onTransitionEnd(Transition t) {
                if (ba.subExists(mEventName + "_ontransitionend")) {
                    ba.raiseEvent(Mellalix_Transition.this.getObject(), mEventName + "_ontransitionend");
                }
            }

            @Override
            public void onTransitionCancel(Transition t) {
                if (ba.subExists(mEventName + "_ontransitioncancel")) {
                    ba.raiseEvent(Mellalix_Transition.this.getObject(), mEventName + "_ontransitioncancel");
                }
            }

            @Override
            public void onTransitionPause(Transition t) {
                if (ba.subExists(mEventName + "_ontransitionpause")) {
                    ba.raiseEvent(Mellalix_Transition.this.getObject(), mEventName + "_ontransitionpause");
                }
            }

            @Override
            public void onTransitionResume(Transition t) {
                if (ba.subExists(mEventName + "_ontransitionresume")) {
                    ba.raiseEvent(Mellalix_Transition.this.getObject(), mEventName + "_ontransitionresume");
                }
            }
        });
    }

}
