// Shim: androidx.appcompat.app.AppCompatActivity under the obfuscated name the app's activities
// and listeners use, with FragmentActivity.getSupportFragmentManager() as i() (the manager handed
// out as androidx.fragment.app.h0_2). A real AppCompatActivity; i() hands on to the real manager.
package e;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.h0_2;

public class j_2 extends AppCompatActivity {

    public final h0_2 i() {
        return new h0_2(getSupportFragmentManager());
    }
}
