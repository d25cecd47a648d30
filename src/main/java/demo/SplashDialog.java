/*
 * Shows the layabox drawable in a full-screen dialog and, once showSplash is called, dismisses it
 * on the main looper three seconds later.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.evvebex.xxhyg.nearme.gamecenter.R;

// 启动闪屏：全屏显示 layabox，固定时间后自动关闭
public class SplashDialog extends Dialog {
    /**
     * Delay in milliseconds; the splash test sees the dialog still up after 1 s and gone after 3
     * s.
     */
    private static final long SPLASH_MILLIS = 3000;

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        image.setImageResource(R.drawable.layabox);
        setContentView(image);
        // Back cannot close it, so the timed dismiss is the only way it goes away.
        setCancelable(false);
    }

    public void showSplash() {
        show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, SPLASH_MILLIS);
    }
}
