/*
 * Wraps a Fade transition. Initializer makes a default fade, and Initializer2 takes a fading mode
 * such as IN or OUT.
 */
package transitions;

import android.transition.Fade;

import anywheresoftware.b4a.BA;

@BA.ShortName("Mellalix_Fade")
public class Mellalix_Fade extends Mellalix_Transition {

    /**
     * Copies of the platform's mode constants, exposed for passing to Initializer2.
     */
    public int IN = Fade.IN;
    public int OUT = Fade.OUT;
    private Fade fade;

    public Mellalix_Fade() {
        super();
    }

    public Mellalix_Fade(Fade fade) {
        this.fade = fade;
        setObject(this.fade);
    }

    @BA.Hide
    public void Initialize() {
    }

    public void Initializer() {
        this.fade = new Fade();
        setObject(fade);
    }

    public void Initializer2(int fadingMode) {
        this.fade = new Fade(fadingMode);
        setObject(fade);
    }

}
