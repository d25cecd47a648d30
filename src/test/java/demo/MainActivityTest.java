/*
 * Robolectric tests that drive MainActivity through its lifecycle and check what it leaves behind:
 * log lines, views, dialogs, toasts and whether it is finishing. Tests steer the sign-in and
 * real-name replies through static fields on GameCenterSDK, which are reset before each test.
 * Results are read with logCount and logged, which search ShadowLog by tag and message substring.
 * launch builds a fresh activity and keeps its controller for the later pause, stop, destroy or
 * recreate steps.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evvebex.xxhyg.nearme.gamecenter.R;
import com.nearme.game.sdk.GameCenterSDK;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;

    /**
     * GameCenterSDK's fields are static and outlive a test, so each test starts with no sign-in
     * failures, no verified age and failure code 1012.
     */
    @Before
    public void reset() {
        GameCenterSDK.loginFailures = 0;
        GameCenterSDK.verifiedAge = null;
        GameCenterSDK.verifiedFailureCode = 1012;
    }

    /**
     * setup runs create, start, post-create and resume, so the returned activity is already
     * resumed and the splash has just been shown.
     */
    private MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /**
     * Counts each entry under tag whose message contains text; for example, two failed sign-ins
     * give 2 for "doLogin onFailure network error".
     */
    static int logCount(String tag, String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            if (item.msg.contains(text))
                count++;
        return count;
    }

    /**
     * Shared with MainApplicationTest through a static import.
     */
    static boolean logged(String tag, String text) {
        return logCount(tag, text) > 0;
    }

    @Test
    public void gameScreenStartsTheEngineFullScreenAndSignsIn() {
        MainActivity activity = launch();
        Window window = activity.getWindow();
        assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(new File(activity.getFilesDir(), "game").isDirectory());
        assertTrue(logged("GameEngine", "runtime proxy demo.RuntimeProxy"));
        // The text "init(3) options {" shows thread mode 3 was passed to game_plugin_init and that
        // the options map was already filled when init ran.
        assertTrue(logged("GameEngine", "init(3) options {"));
        assertTrue(logged("GameEngine", "localize=true"));
        assertTrue(logged("GameEngine", "gameUrl=http://stand.alone.version/index.js"));
        assertTrue(activity.engineStarted);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The engine view is the first child of the content frame and a FrameLayout is the second,
        // so the view was added before the frame.
        assertSame(activity.gamePlugin.game_plugin_get_view(), content.getChildAt(0));
        assertTrue(content.getChildAt(1) instanceof FrameLayout);
        assertSame(activity, JSBridge.mMainActivity);
        assertTrue(UMConfigure.getInitStatus());
        assertTrue(logged("ComponentManager", "init"));
        assertTrue(logged("SupportKit", "init"));
        assertTrue(logged("GameCenterSDK", "init"));
        assertTrue(logged("MainActivity", "doLogin onSuccess"));
    }

    @Test
    public void splashShowsLayaboxFullScreenThenTakesItselfDown() {
        launch();
        SplashDialog splash = MainActivity.splashDialog;
        assertTrue(splash.isShowing());
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        ViewGroup content = splash.findViewById(android.R.id.content);
        ImageView image = (ImageView) content.getChildAt(0);
        // getCreatedFromResId ties the displayed image to R.drawable.layabox.
        assertEquals(R.drawable.layabox, shadowOf(image.getDrawable()).getCreatedFromResId());
        // One second into the three-second delay the dismiss has not run yet; idling two more
        // seconds reaches it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(splash.isShowing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(splash.isShowing());
    }

    @Test
    public void failedSignInShowsTheMessageAndSignsInAgainUntilItSucceeds() {
        // Two queued failures make the first two sign-ins fail and the third succeed, giving three
        // "doLogin start" lines, two failure lines and one success, with the failure message as
        // the latest toast.
        GameCenterSDK.loginFailures = 2;
        GameCenterSDK.loginFailureMessage = "network error";
        launch();
        assertEquals(2, logCount("MainActivity", "doLogin onFailure network error"));
        assertEquals("network error", ShadowToast.getTextOfLatestToast());
        assertEquals(3, logCount("MainActivity", "doLogin start"));
        assertEquals(1, logCount("MainActivity", "doLogin onSuccess"));
    }

    @Test
    public void realNameAgeIsLoggedAsAdultOrMinor() {
        launch();
        // "18" must be logged as adult and "17" as minor.
        GameCenterSDK.verifiedAge = "18";
        MainActivity.verifyRealName();
        assertTrue(logged("MainActivity", "已实名且已成年"));
        // Checked before the second call, because the log keeps earlier entries for the rest of
        // the test.
        assertFalse(logged("MainActivity", "已实名但未成年"));
        GameCenterSDK.verifiedAge = "17";
        MainActivity.verifyRealName();
        assertTrue(logged("MainActivity", "已实名但未成年"));
    }

    @Test
    public void realNameReplyThatIsNoNumberIsOnlyLogged() {
        MainActivity activity = launch();
        GameCenterSDK.verifiedAge = "unknown";
        MainActivity.verifyRealName();
        assertFalse(logged("MainActivity", "已实名"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void realNameFailure1013ShowsTheDialogWhoseOkClosesTheApp() {
        MainActivity activity = launch();
        // Code 1013 must raise a dialog without finishing yet; only its positive button closes the
        // app.
        GameCenterSDK.verifiedFailureCode = 1013;
        MainActivity.verifyRealName();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the click queued on the main looper before checking that the activity is
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherRealNameFailureLetsPlayGoOn() {
        MainActivity activity = launch();
        MainActivity.verifyRealName();
        assertTrue(logged("MainActivity", "还可以继续玩游戏"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backKeyUpAloneNeverClosesTheAppWhileKeyDownClosesThroughTheExitPrompt() {
        MainActivity activity = launch();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(logged("ConchJNI", "KEYCODE_BACK"));
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(logged("ConchJNI", "'KeyEvent','KEYCODE_BACK'"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitAppClosesTheAppAlsoAfterTheScreenIsMadeAgain() {
        launch();
        // recreate builds a new MainActivity, and the static exitApp must finish that new one
        // rather than the first.
        MainActivity activity = controller.recreate().get();
        MainActivity.exitApp();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseAndResumeGoToTheGameAndItsMusic() {
        launch();
        controller.pause();
        assertTrue(logged("ConchJNI", "'NativeOnPause','enter'"));
        assertTrue(logged("LayaConch5", "pauseBackgroundMusic"));
        // Clearing the log makes the resume checks see only what resume itself logged.
        ShadowLog.clear();
        controller.resume();
        assertTrue(logged("ConchJNI", "'NativeOnPause','exit'"));
        assertTrue(logged("LayaConch5", "resumeBackgroundMusic"));
    }

    @Test
    public void immersiveModeComesBackWhenTheSystemBarsReappear() {
        // Making the system bars visible and dispatching the change must restore all five
        // immersive-sticky flags.
        View decor = launch().getWindow().getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        decor.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_VISIBLE);
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY,
                decor.getSystemUiVisibility());
    }

    @Test
    public void closeDestroysTheEngineOnlyWhenItWasStarted() {
        // With engineStarted cleared, teardown must not destroy the engine; since that is asserted
        // before the second launch, the later "destroyed" line can only come from the second
        // activity, which kept the flag set.
        launch().engineStarted = false;
        controller.pause().stop().destroy();
        assertFalse(logged("GameEngine", "destroyed"));
        launch();
        controller.pause().stop().destroy();
        assertTrue(logged("GameEngine", "destroyed"));
    }
}
