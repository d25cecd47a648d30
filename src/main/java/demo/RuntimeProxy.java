/*
 * Implements IPluginRuntimeProxy, holding only the Activity passed to its constructor.
 */
package demo;

import android.app.Activity;

import layaair.game.IMarket.IPluginRuntimeProxy;

// 引擎运行时代理
public class RuntimeProxy implements IPluginRuntimeProxy {
    private Activity mActivity = null;

    public RuntimeProxy(Activity activity) {
        mActivity = activity;
    }
}
