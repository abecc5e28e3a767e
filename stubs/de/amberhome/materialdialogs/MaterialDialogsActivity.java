// Stand-in for de.amberhome MaterialDialogs' MaterialDialogsActivity, the activities' base class, written from its callers.
package de.amberhome.materialdialogs;

public class MaterialDialogsActivity extends android.support.v7.app.AppCompatActivity {
}
