/*
 * Counts started activities across the whole Application and reports the foreground when that
 * count leaves zero and the background when it returns to zero. Each observeForeground call
 * registers another lifecycle callback with its own counter.
 */
package sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

// 监听应用前后台切换：第一个 Activity 启动时到前台，最后一个停止时到后台
public class ForegroundMonitor {
    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }

    public static void observeForeground(Application application, final ForegroundListener listener) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Activities currently between onActivityStarted and onActivityStopped, private to
            // this one callback.
            private int started = 0;

            @Override
            public void onActivityStarted(Activity activity) {
                // Post-increment compares the old value: going from 0 to 1 fires onForeground,
                // while a second start (1 to 2) fires nothing.
                if (started++ == 0)
                    listener.onForeground();
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Pre-decrement compares the new value, so only the stop taking 1 to 0 fires
                // onBackground; in an in-app switch the next activity starts before the old one
                // stops, so the count never reaches zero.
                if (--started == 0)
                    listener.onBackground();
            }

            // The remaining lifecycle events leave the count untouched.
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
