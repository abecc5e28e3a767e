// Stand-in for de.donmanfred's AnimationComposerWrapper (hands on to daimajia's YoYo), written from its callers.
package de.donmanfred;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class AnimationComposerWrapper {
	private YoYo.AnimationComposer composer;

	public void Initialize(BA ba, String event, Techniques technique) {
		composer = YoYo.with(technique);
	}

	public AnimationComposerWrapper delay(long ms) { composer.delay(ms); return this; }
	public AnimationComposerWrapper duration(long ms) { composer.duration(ms); return this; }
	public void playOn(View v) { composer.playOn(v); }

	// Every technique by name, in the enum's order.
	public Map getTechniques() {
		Map m = new Map();
		m.Initialize();
		for (Techniques t : Techniques.values()) m.Put(t.name(), t);
		return m;
	}
}
