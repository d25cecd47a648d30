// Stand-in for the OPPO game center SDK's exit prompt callback (a sign-in service no registry serves).
package com.nearme.game.sdk.callback;

public interface GameExitCallback {
    void exitGame();
}
