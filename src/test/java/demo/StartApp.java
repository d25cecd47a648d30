package demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start, not a test: Robolectric is this app's Android host, and this does the host's part.
 * It finds the launcher activity in the manifest, starts it through MainApplication to the resumed
 * screen, lets the splash time pass and presses back. The app's log goes to the terminal
 * (robolectric.logging=stdout). Run: mvn -q test-compile exec:exec@start
 */
public class StartApp {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Host.class);
        for (Failure failure : result.getFailures())
            System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        @Test
        public void run() throws Exception {
            Context app = RuntimeEnvironment.getApplication();
            System.out.println("== application: " + app.getClass().getName());
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            System.out.println("== launcher activity: " + launch.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
            Activity activity = controller.get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            System.out.println("== resumed; content: " + content.getChildAt(0)
                    + (MainApplication.instance == app ? "; started through MainApplication" : "")
                    + "; splash showing: " + MainActivity.splashDialog.isShowing());
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            System.out.println("== splash showing after 3 s: " + MainActivity.splashDialog.isShowing());
            System.out.println("== pressing back");
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            System.out.println("== finishing: " + activity.isFinishing());
            if (activity.isFinishing())
                controller.pause().stop().destroy();
        }
    }
}
