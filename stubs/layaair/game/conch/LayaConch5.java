// Stand-in for the LayaAir engine's runtime singleton (a host no registry serves): it logs the music calls.
package layaair.game.conch;

import android.util.Log;

public class LayaConch5 {
    private static final LayaConch5 instance = new LayaConch5();

    public static LayaConch5 GetInstance() {
        return instance;
    }

    public void pauseBackgroundMusic() {
        Log.i("LayaConch5", "pauseBackgroundMusic");
    }

    public void resumeBackgroundMusic() {
        Log.i("LayaConch5", "resumeBackgroundMusic");
    }
}
