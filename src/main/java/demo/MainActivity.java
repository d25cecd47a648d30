/*
 * Hosts the game: on creation it makes the window fullscreen, shows a splash, and sets the LayaAir
 * engine view as its content. It then starts analytics, the support and component libraries, the
 * game-center SDK, login and the ad manager. The static fields instance, splashDialog and
 * eventTracker are filled in onCreate and read by the static helpers, so exitApp, verifyRealName
 * and the exit dialog need onCreate to have run first. The back key is routed to the game-center
 * exit prompt. Pause and resume send notices to the ad manager and pause or resume the engine's
 * background music.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import lib.support.core.app.SupportKit;
import lib.component.core.setup.ComponentManager;
import lib.component.core.setup.ComponentConfig;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.conch.LayaConch5;

import sdk.AdManager;
import sdk.DevUtils;
import sdk.LogUtils;

public class MainActivity extends Activity {
    /**
     * Created in startGameEngine and null until then, which is why onDestroy checks engineStarted
     * before using it.
     */
    public IPlugin gamePlugin = null;
    private IPluginRuntimeProxy runtimeProxy = null;
    public boolean engineStarted = false;

    // 登录游戏中心，失败时提示并重新登录
    private void  login() {
        LogUtils.debug("MainActivity", "doLogin start");
        // Each failure shows the message and starts a new login at once, so attempts repeat until
        // one succeeds; success only logs.
        GameCenterSDK.getInstance().doLogin(this, new ApiCallback() {
            @Override
            public void onFailure(String message, int code) {
                LogUtils.debug("MainActivity", "doLogin onFailure " + message + code);
                Toast.makeText(MainActivity.this, message, Toast.LENGTH_LONG).show();
                login();
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.debug("MainActivity", "doLogin onSuccess");
            }
        });
    }

    static public void exitApp()
    {
        // Uses the instance stored in onCreate; finishAffinity closes this activity and those
        // below it in the same task.
        instance.finishAffinity();
    }

    //调用GameCenterSDK.init()完成游戏初始化
    private void initSdk(){
        // Called in onCreate before login, so the SDK is initialised before doLogin runs.
        GameCenterSDK.init("YOUR_APP_SECRET", this);
    }
    //实名认证查询的使用
    static public void verifyRealName(){
        // Static and callable from elsewhere, but the failure path builds its dialog on instance,
        // so onCreate must already have run.
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
            @Override
            public void onFailure(String message, int code) {
                //1013时退出游戏，其它情况可以继续进行游戏
                if (code == 1013) {
                    LogUtils.debug("MainActivity", message+",CP自己处理退出游戏");
                    showAntiAddictionExitDialog();
                } else {
                    LogUtils.debug("MainActivity", message + "，还可以继续玩游戏");
                }
            }

            @Override
            public void onSuccess(String result) {
                //返回值为年龄，小于18表示未成年
                try {
                    // A non-numeric result throws NumberFormatException, which is caught and only
                    // printed; 17 takes the under-18 branch and 18 the adult branch.
                    int years = Integer.parseInt(result);
                    if (years < 18) {
                        LogUtils.debug("MainActivity", "已实名但未成年，CP开始处理防沉迷");
                    } else {
                        LogUtils.debug("MainActivity", "已实名且已成年，尽情玩游戏吧~");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
    public static SplashDialog splashDialog;
    /**
     * Assigned near the start of onCreate and read by the static helpers.
     */
    public static MainActivity instance;
    //激活沉浸模式
    public static void setImmersiveMode(final Window window, boolean enabled) {
        // Starts at 0, so below API 16 the call further down clears all system UI flags.
        int uiOption = 0;

        //判断Android SDK版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            uiOption = View.SYSTEM_UI_FLAG_FULLSCREEN    //隐藏状态栏
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN   //保持整个View在屏幕上总是全屏的状态
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION  //布局延伸到导航栏区域
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; //隐藏导航栏
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and up the sticky flag makes bars swiped into view hide again by
            // themselves.
            uiOption |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        window.getDecorView().setSystemUiVisibility(uiOption);

        // The listener is attached only when enabled is true.
        if (enabled)
            //系统栏重新出现时再次进入沉浸模式
            window.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    if (visibility == View.VISIBLE) {
                        // Reapplies the flags when the bars show, passing false so no second
                        // listener is added; the first stays registered.
                        setImmersiveMode(window,false);
                    }
                }
            });
    }
    //设置全屏（支持刘海屏）
    public static void setFullScreen(Activity activity) {
        Window window = activity.getWindow();
        // On API 28 and up the layout may extend into the short-edge display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }

        // On API 27 and up requestFeature runs here, and it must come before any content view is
        // set.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
        {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setImmersiveMode(window,true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            // On API 16 and up this replaces the flags set by setImmersiveMode with the same set
            // plus LAYOUT_STABLE.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY|
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_FULLSCREEN|
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
    //显示退出对话框
    public static void showAntiAddictionExitDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(instance);
        builder.setMessage("防沉迷认证未通过，游戏即将退出");
        // The dialog can't be cancelled, so only the button closes it, and the button ends the
        // task's activities.
        builder.setCancelable(false);
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                instance.finishAffinity();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    // 启动游戏引擎
    public void startGameEngine(){
        runtimeProxy = new RuntimeProxy(this);
        gamePlugin = new GameEngine(this);

        // The proxy and options are set before game_plugin_init, and the view is only taken as
        // content after init.
        gamePlugin.game_plugin_set_runtime_proxy(runtimeProxy);

        gamePlugin.game_plugin_set_option("localize", "true");
        gamePlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");
        //调用runtime的Init方法
        gamePlugin.game_plugin_init(3);
        setContentView(gamePlugin.game_plugin_get_view());

        //设置引擎启动标志为 true
        engineStarted = true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtils.debug("MainActivity","Key Code: "+event.getKeyCode());
        // 监看back键的事件捕获， 自定义back键的响应
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK ) {
            if(event.getAction() == KeyEvent.ACTION_UP)
            {
                return super.dispatchKeyEvent(event);
            }
            eventTracker.sendAdCallback("KeyEvent","KEYCODE_BACK");
            LogUtils.debug("MainActivity","that为空？"+(instance==null));
                // finishAffinity runs only when the user confirms in the SDK's exit prompt;
                // otherwise the game continues.
                GameCenterSDK.getInstance().onExit(this, new GameExitCallback() {
                    @Override
                    public void exitGame() {
                        LogUtils.debug("MainActivity","用户确认退出");
                        finishAffinity();
                    }
                });
            // 拦截back事件的传递， 不再上层传递
            return false;
        }

        return super.dispatchKeyEvent(event);
    }

    // back键已在dispatchKeyEvent中处理
    @Override
    public void onBackPressed() {
    }
    /**
     * Created in onCreate after the engine starts; dispatchKeyEvent, onPause and onResume all use
     * it.
     */
    public static AdManager eventTracker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before any content exists, since requestFeature fails
        // once content is set.
        setFullScreen(this);
        super.onCreate(savedInstanceState);
        // Set early so the static helpers and the JSBridge handoff see this activity.
        instance=this;
        // 初始化日志系统
        LogUtils.init(this);

        // 初始化APP路径
        DevUtils.initPaths(this);

        // Requested again here, still before startGameEngine calls setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Hands this activity to JSBridge.
        JSBridge.mMainActivity = this;
        // 显示闪屏
        splashDialog = new SplashDialog(this);
        splashDialog.showSplash();
         // 启动游戏引擎
        startGameEngine();
        //友盟初始化
        UMConfigure.init(this,"YOUR_UMENG_APPKEY" ,"Oppo", UMConfigure.DEVICE_TYPE_PHONE, null);
        //设置页面收集模式，自动记录当前Activity页面路径
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        ComponentManager.getInstance().init(ComponentConfig.createDefault(this));

        SupportKit.init(this.getApplication());

        //SDK接入部分
        initSdk();

        //初始化广告总管
        eventTracker = new AdManager();

         // Login starts after initSdk, and the ad views are set up after the login request is
         // sent.
         login();

        eventTracker.initAdViews(this);

    }

    @Override
    protected void onDestroy() {
        // The engine is only destroyed when startGameEngine reached its end.
        super.onDestroy();
        // 销毁游戏引擎
        if( this.engineStarted )
            gamePlugin.game_plugin_onDestory();
    }

    @Override
    public boolean onKeyDown ( int keyCode, KeyEvent event )
    {
        // Only delegates; the back key is already consumed in dispatchKeyEvent.
        return super.onKeyDown( keyCode, event );
    }

    @Override
    protected void onPause() {
        LogUtils.info("MainActivity","onPause");
        super.onPause();
        // The same "NativeOnPause" event is sent with "enter" here and "exit" in onResume.
        eventTracker.sendAdCallback( "NativeOnPause", "enter" );

        LayaConch5.GetInstance()
                .pauseBackgroundMusic();
    }

    @Override
    protected void onResume() {
        LogUtils.info("MainActivity","onResume");
        super.onResume();
        eventTracker.sendAdCallback( "NativeOnPause", "exit" );
        LayaConch5.GetInstance()
               .resumeBackgroundMusic();
    }

}
