/*
 * Runs a script that calls window.onAdCallback, only if the page defines it, with type and value
 * as quoted strings, and lays an empty full-screen FrameLayout over the activity.
 */
package sdk;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import layaair.game.browser.ConchJNI;

// 广告总管：把原生事件交给游戏脚本，并在游戏画面之上放置广告容器
public class AdManager {
    public void sendAdCallback(String type, String value) {
        ConchJNI.RunJS("window.onAdCallback && window.onAdCallback('" + type + "','" + value + "')");
    }

    public void initAdViews(Activity activity) {
        // addContentView appends after the existing content, so this frame sits above the game
        // view at child index 1.
        activity.addContentView(new FrameLayout(activity), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
