// Stand-in for the OPPO game center SDK's result callback (a sign-in service no registry serves).
package com.nearme.game.sdk.callback;

public interface ApiCallback {
    void onSuccess(String result);

    void onFailure(String message, int code);
}
