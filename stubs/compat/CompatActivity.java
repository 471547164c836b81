// Stand-in for AndroidX AppCompatActivity: a FragmentActivity whose action bar is a platform Toolbar.
package compat;

import android.widget.Toolbar;

import androidx.fragment.app.FragmentActivity;

public class CompatActivity extends FragmentActivity {
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
