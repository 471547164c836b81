// Stand-in for AndroidX AppCompatActivity: a FragmentActivity whose action bar is a platform Toolbar.
package compat;

import android.widget.Toolbar;

import androidx.fragment.app.j0_2;

public class CompatActivity extends j0_2 {
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
