// Stand-in for the LayaAir engine's native bridge (a host no registry serves): it logs the script it is handed and runs none.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static void RunJS(String script) {
        Log.i("ConchJNI", "RunJS " + script);
    }
}
