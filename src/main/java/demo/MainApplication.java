/*
 * Runs once when the process starts. It keeps the first instance, installs the inspector and
 * pre-initialises Umeng, then registers a listener that reports each switch to foreground or
 * background.
 */
package demo;

import android.app.Application;

import lib.monitor.core.AppInspector;

import com.umeng.commonsdk.UMConfigure;

import sdk.AdManager;
import sdk.ForegroundMonitor;
import sdk.LogUtils;

public class MainApplication extends Application {

    public static MainApplication instance ;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stores only the first instance and leaves it unchanged on any later call.
        if( instance == null)
            instance = this;
        AppInspector.install(this);
        //=================umeng sdk begin==================
        UMConfigure.preInit(this,"YOUR_UMENG_APPKEY" ,"Oppo");
        // 监听应用前后台切换
        ForegroundMonitor.observeForeground(this, new ForegroundMonitor.ForegroundListener() {
            @Override
            public void onForeground() {
               LogUtils.debug(null,"========处理app到前台的逻辑=========");
                // Each callback sends its event through a new AdManager, not through
                // MainActivity.eventTracker.
                new AdManager().sendAdCallback("AppStateTracker", "appTurnIntoForeground");
            }

            @Override
            public void onBackground() {
               LogUtils.debug(null,"========app处理到到后台的逻辑=========");
                new AdManager().sendAdCallback("AppStateTracker", "appTurnIntoBackGround");
            }
        });

    }
}
