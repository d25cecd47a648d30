/*
 * Creates a game directory under both the app's files and cache dirs; mkdirs leaves existing ones
 * alone.
 */
package sdk;

import android.content.Context;

import java.io.File;

// APP 路径：建立游戏的数据和缓存工作目录
public class DevUtils {
    public static void initPaths(Context context) {
        new File(context.getFilesDir(), "game").mkdirs();
        new File(context.getCacheDir(), "game").mkdirs();
    }
}
