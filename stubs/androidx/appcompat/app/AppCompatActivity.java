// Stand-in for AndroidX AppCompat's AppCompatActivity (not served here): a plain Activity whose
// window decor is installed in onCreate, as AppCompat's delegate does, and whose support action
// bar is the platform action bar.
package androidx.appcompat.app;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No Theme.AppCompat check; AppCompat throws without that theme.
        getWindow().getDecorView();
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
