/*
 * A bare activity that only shows an empty BA layout; it raises no events and keeps no state.
 */
package ir.prisario.yas.chavooshi;

import android.os.Bundle;

import anywheresoftware.b4a.BALayout;

public class frmforgot extends android.support.v7.app.AppCompatActivity {
public static Class<?> getObject() {
		return frmforgot.class;
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(new BALayout(this));
	}
}
