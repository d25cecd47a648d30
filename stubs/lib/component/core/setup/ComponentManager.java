// Stand-in for the component library's manager, which no registry serves under this name: called members only.
package lib.component.core.setup;

import android.util.Log;

public class ComponentManager {
    private static final ComponentManager instance = new ComponentManager();

    public static ComponentManager getInstance() {
        return instance;
    }

    public void init(ComponentConfig config) {
        Log.i("ComponentManager", "init " + config.context.getPackageName());
    }
}
