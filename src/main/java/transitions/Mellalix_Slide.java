/*
 * Wraps a Slide transition and exposes its slide edge, keeping a typed reference alongside the
 * wrapped object.
 */
package transitions;

import android.transition.Slide;

import anywheresoftware.b4a.BA;

@BA.ShortName("Mellalix_Slide")
public class Mellalix_Slide extends Mellalix_Transition {

    private Slide slide;

    public Mellalix_Slide() {
        super();
    }

    public Mellalix_Slide(Slide slide) {
        this.slide = slide;
        setObject(this.slide);
    }

    @BA.Hide
    public void Initialize() {
    }

    public void Initializer() {
        this.slide = new Slide();
        setObject(slide);
    }

    public void Initializer2(int slideEdge) {
        this.slide = new Slide(slideEdge);
        setObject(slide);
    }

    /**
     * Works only after Initializer, Initializer2 or the Slide constructor has set the slide field;
     * the no-argument constructor leaves it null.
     */
    public void setSlideEdge(int slideEdge) {
        slide.setSlideEdge(slideEdge);
    }

    public int getSlideEdge() {
        return slide.getSlideEdge();
    }

}
