// Stand-in for the support library SupportKit, which no registry serves under this name: called members only.
package lib.support.core.app;

import android.app.Application;
import android.util.Log;

public class SupportKit {
    public static void init(Application app) {
        Log.i("SupportKit", "init " + app.getPackageName());
    }
}
