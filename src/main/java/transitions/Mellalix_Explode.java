/*
 * Wraps an Explode transition for the scripting runtime. Initializer, not the hidden empty
 * Initialize, creates it.
 */
package transitions;

import android.transition.Explode;

import anywheresoftware.b4a.BA;

@BA.ShortName("Mellalix_Explode")
public class Mellalix_Explode extends Mellalix_Transition {

    public Mellalix_Explode() {
        super();
    }

    public Mellalix_Explode(Explode explode) {
        setObject(explode);
    }
    
    @BA.Hide
    public void Initialize() {
    }

    public void Initializer() {
        setObject(new Explode());
    }

}
