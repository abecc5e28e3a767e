/*
 * Wraps the calling activity's window and launch options so script code can tag views with
 * transition names, build scene-transition option bundles and start activities with them.
 * Initialize must run first, because it stores the activity that every other method uses and
 * resets the pair list. The usual flow is to name views, optionally collect view/name pairs, turn
 * them into a Bundle with one of the MakeSceneTransitionAnimation methods, and pass that Bundle to
 * StartActivity, which first resolves its target into an Intent. The window-transition setters and
 * the boolean getters do nothing, or return false, below API 21.
 */
package com.mellalix.shared.element;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.transition.Fade;
import android.util.Pair;
import android.view.View;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.List;

import transitions.Mellalix_Transition;

@BA.Author("Example Author")
@BA.ActivityObject
@BA.ShortName("Mellalix_SharedElementTransitions")
@BA.Version (1.10f)

public class Mellalix_SharedElementTransitions {

    // Collects view/name pairs from AddPair until ClearPairs or Initialize empties it.
    private List<Pair> pairs = new ArrayList<Pair>();
    private AppCompatActivity activity;

    public void Initialize(BA ba) {
        pairs = new ArrayList<Pair>();
        // The cast requires the host activity to be an AppCompatActivity; any other activity type
        // throws ClassCastException here.
        activity = (AppCompatActivity)ba.activity;
    }

    public void SetTransitionName(View v,String Name) {
        ViewCompat.setTransitionName(v, Name);
    }

    public String GetTransitionName(View v){
        return ViewCompat.getTransitionName(v);
    }

    public void PostponeEnterTransition() {
        activity.postponeEnterTransition();
    }

    public void AddPair(View Res,String Name){
        pairs.add(new Pair<View, String>(Res, Name));
    }

    // toArray with a zero-length array returns a new array sized to the list, so later AddPair or
    // ClearPairs calls do not change an array already returned; it can be passed to
    // MakeSceneTransitionAnimationPair.
    public Pair[] getGetPairs() {
        return pairs.toArray(new Pair[0]);
    }

    public void ClearPairs() {
        pairs.clear();
    }

    // The varargs parameter hides the pairs field, so only the pairs passed in are used, not the
    // list built by AddPair unless GetPairs is passed explicitly.
    public Bundle MakeSceneTransitionAnimationPair(Pair ... pairs) {
        return ActivityOptions.makeSceneTransitionAnimation(activity,pairs).toBundle();
    }

    public Bundle MakeSceneTransitionAnimationView(View v,String Name) {
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity,v,Name).toBundle();
    }

    // Below API 21 there is no window transition state to read, so false is returned.
    public boolean getAllowEnterTransitionOverlap() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
             return activity.getWindow().getAllowEnterTransitionOverlap();
        }
        return false;
    }

    public boolean getAllowReturnTransitionOverlap() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return activity.getWindow().getAllowReturnTransitionOverlap();
        }
        return false;
    }

    public boolean getSharedElementsUseOverlay() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return activity.getWindow().getSharedElementsUseOverlay();
        }
        return false;
    }

    public Mellalix_Transition getGetReenterTransition() {
        return new Mellalix_Transition(activity.getWindow().getReenterTransition());
    }

    public Mellalix_Transition getGetReturnTransition() {
        return new Mellalix_Transition(activity.getWindow().getReturnTransition());
    }

    public void SetEnterTransition(Mellalix_Transition Transition) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
             activity.getWindow().setEnterTransition(Transition.getObject());
        }
    }

    public void SetExitTransition(Mellalix_Transition Transition) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
             activity.getWindow().setExitTransition(Transition.getObject());
        }
    }

    public void SetReenterTransition(Mellalix_Transition Transition) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setReenterTransition(Transition.getObject());
        }
    }

    public void SetReturnTransition(Mellalix_Transition Transition) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setReturnTransition(Transition.getObject());
        }
    }

    public void setAllowEnterTransitionOverlap(boolean value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setAllowEnterTransitionOverlap(value);
        }
    }

    public void setAllowReturnTransitionOverlap(boolean value){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setAllowReturnTransitionOverlap(value);
        }
    }

    // Passes no shared elements, so only the window enter and exit transitions play.
    public Bundle MakeSceneTransitionAnimation() {
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle();
    }

    public Mellalix_Transition getGetEnterTransition() {
        return new Mellalix_Transition(activity.getWindow().getEnterTransition());
    }

    public Mellalix_Transition getGetExitTransition() {
        return new Mellalix_Transition(activity.getWindow().getExitTransition());
    }

    public void StartPostponedEnterTransition() {
        activity.startPostponedEnterTransition();
    }

    // Below API 21 the activity finishes at once with no return transition.
    public void FinishAfterTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.finishAfterTransition();
        }
        else {
            activity.finish();
        }
    }

    // The Bundle overload of startActivity exists from API 16; on older devices the options Bundle
    // is dropped and the activity starts plainly.
    public void StartActivity(Object Target , Bundle Bundle){
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
            activity.startActivity(getIntent(Target) , Bundle);
        else
            activity.startActivity(getIntent(Target));
    }

    // A String starting with "class" is loaded by name into an explicit Intent, any other String
    // becomes the Intent action, an Intent is copied, a Class gives an explicit Intent, and any
    // other target leaves an empty Intent.
    private Intent getIntent(Object target) {
        Intent intent = new Intent();
        if (target instanceof String) {
            String theclass = String.valueOf(target);
            if (theclass.startsWith("class")) {
                Class<?> cls = null;
                try {
                    // Class.toString() form: "class " followed by the class name
                    cls = Class.forName(theclass.substring("class".length()).trim());
                } catch (ClassNotFoundException e) {
                	// The lookup failure is only logged, so cls stays null and the Intent keeps
                	// no component.
                	BA.LogError(e.getMessage());
                }
                if (cls != null)
                    intent = new Intent(BA.applicationContext, cls);
            } else {
                intent = new Intent(theclass);
            }
        } else if (target instanceof Intent) {
            // Copying means later changes to the returned Intent do not touch the caller's object.
            intent = new Intent((Intent) target);
        } else if (target instanceof Class<?>) {
            Class<?> cls = (Class<?>) target;
            intent = new Intent(BA.applicationContext, cls);
        }

        return intent;
    }

    // One Fade, with the view excluded, becomes both the enter and the exit transition, replacing
    // any set earlier through SetEnterTransition or SetExitTransition.
    public void ExcludeTargetFromFadeBlinking(View View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Fade Fade =new Fade();
            Fade.excludeTarget(View,true);
            activity.getWindow().setEnterTransition(Fade);
            activity.getWindow().setExitTransition(Fade);
        }
    }
}
