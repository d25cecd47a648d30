// Stand-in for the component library's configuration, which no registry serves under this name: called members only.
package lib.component.core.setup;

import android.content.Context;

public class ComponentConfig {
    final Context context;

    private ComponentConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ComponentConfig createDefault(Context context) {
        return new ComponentConfig(context);
    }
}
