// Stand-in for Google Play services' availability check (a service, not rebuilt): the services
// are available on this host.
package d.a.b.b.c;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class e_2 {

    private static final e_2 INSTANCE = new e_2();

    public static e_2 o() {
        return INSTANCE;
    }

    /** 0: available. */
    public int g(Context context) {
        return 0;
    }

    /** Whether the player can resolve the error. */
    public boolean j(int result) {
        return false;
    }

    /** The dialog that resolves the error. */
    public Dialog l(Activity activity, int result, int requestCode) {
        return new Dialog(activity);
    }
}
