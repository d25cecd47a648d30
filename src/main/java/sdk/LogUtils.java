/*
 * Writes debug and info lines to the Android log under the given tag, or, when tag is null, under
 * a default that init replaces with the package name.
 */
package sdk;

import android.content.Context;
import android.util.Log;

// 日志工具，输出到 Android 日志；tag 为空时使用应用的包名
public class LogUtils {
    private static String defaultTag = "LogUtils";

    public static void init(Context context) {
        defaultTag = context.getPackageName();
    }

    public static void debug(String tag, String msg) {
        Log.d(tag == null ? defaultTag : tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag == null ? defaultTag : tag, msg);
    }
}
