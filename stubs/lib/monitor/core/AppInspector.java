// Stand-in for the monitoring library AppInspector, which no registry serves under this name: called members only.
package lib.monitor.core;

import android.app.Application;
import android.util.Log;

public class AppInspector {
    public static void install(Application app) {
        Log.i("AppInspector", "installed " + app.getPackageName());
    }
}
