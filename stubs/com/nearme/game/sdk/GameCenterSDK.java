// Stand-in for the OPPO game center SDK (a sign-in service no registry serves). Sign-in succeeds and
// the exit prompt confirms at once; a sign-in failure or a verified age is only ever reported when a
// test's own call has set it, otherwise real-name info fails with a code other than 1013.
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;

public class GameCenterSDK {
    private static final String TAG = "GameCenterSDK";
    private static final GameCenterSDK instance = new GameCenterSDK();

    /** Set by a test only: how many sign-ins fail, and with what message, before one succeeds. */
    public static int loginFailures;
    public static String loginFailureMessage = "login failed";
    /** Set by a test only: the age that real-name info answers, else the failure code it reports. */
    public static String verifiedAge;
    public static int verifiedFailureCode = 1012;

    public static void init(String appSecret, Context context) {
        Log.i(TAG, "init");
    }

    public static GameCenterSDK getInstance() {
        return instance;
    }

    public void doLogin(Context context, ApiCallback callback) {
        if (loginFailures > 0) {
            loginFailures--;
            callback.onFailure(loginFailureMessage, 1001);
        } else {
            callback.onSuccess("login success");
        }
    }

    public void doGetVerifiedInfo(ApiCallback callback) {
        if (verifiedAge != null) {
            callback.onSuccess(verifiedAge);
        } else {
            callback.onFailure("real-name info unavailable", verifiedFailureCode);
        }
    }

    public void onExit(Activity activity, GameExitCallback callback) {
        Log.i(TAG, "exit prompt confirmed");
        callback.exitGame();
    }
}
