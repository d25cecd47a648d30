/*
 * Robolectric tests of app start. One calls onCreate on the test application and expects the
 * static instance set, AppInspector installed and UMConfigure given the app key. The other drives
 * a MainActivity to resumed, then stopped, and expects the game told of foreground and then
 * background through ConchJNI.
 */
package demo;

import static demo.MainActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {
    @Test
    public void appStartKeepsTheInstanceInstallsTheInspectorAndPreInitialisesUmeng() {
        // Clearing both first means the assertions can only pass if this onCreate call set them.
        MainApplication.instance = null;
        UMConfigure.sAppkey = null;
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        app.onCreate();
        assertSame(app, MainApplication.instance);
        assertTrue(logged("AppInspector", "installed"));
        assertEquals("YOUR_UMENG_APPKEY", UMConfigure.sAppkey);
    }

    @Test
    public void theGameHearsWhenTheAppTurnsToForegroundAndBackground() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(logged("ConchJNI", "'AppStateTracker','appTurnIntoForeground'"));
        assertFalse(logged("ConchJNI", "appTurnIntoBackGround"));
        controller.pause().stop();
        assertTrue(logged("ConchJNI", "'AppStateTracker','appTurnIntoBackGround'"));
    }
}
