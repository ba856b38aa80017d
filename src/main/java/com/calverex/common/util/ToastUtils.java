/*
 * Shows short messages by posting work to App.mainHandler: showDebug, showLong and
 * showNetworkError all pass through showToast, which picks either a view added straight to the
 * WindowManager or a system Toast. At most one window toast is tracked in pendingToast; showing a
 * new one dismisses the previous, and each removes itself after its duration through
 * ToastDismissTask.
 */
package com.calverex.common.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.calverex.common.R;
import com.calverex.common.base.App;

public final class ToastUtils {

  /**
   * Only showDebug checks this flag; showLong and showNetworkError always show.
   */
  private static boolean enabled = true;

  /**
   * Last window toast shown; replaced each time a WindowToast runs, and dismissed by cancel.
   */
  private static WindowToast pendingToast;

  public static void setEnabled(boolean _enabled){
    enabled = _enabled;
  }

  public static void showDebug(String msg){
    if(enabled) {
      showToast(msg, 1500);
    }
  }

  public static void showLong(String msg){
    showToast(msg, 3000);
  }

  private static void showToast(String msg, int period){
    // 低于7.0且不是小米、魅族、vivo时用窗口显示，否则用系统Toast
    if (Build.VERSION.SDK_INT < 24
            && !"XIAOMI".equalsIgnoreCase(Build.MANUFACTURER)
            && !"MEIZU".equalsIgnoreCase(Build.MANUFACTURER)
            && !"VIVO".equalsIgnoreCase(Build.MANUFACTURER)) {
      // Both paths post instead of running inline, so the view work happens on the thread behind
      // App.mainHandler.
      App.mainHandler.post(new WindowToast(msg, period));
    }else {
      App.mainHandler.post(new SystemToast(msg, period));
    }
  }

  public static void showNetworkError() {
    showToast(App.getContext().getResources().getString(R.string.network_error), 1500);
  }

  /**
   * We only allow one toast at the moment. If you want to show more than just one at a time you
   * should implement a queue.
   */
  static final class WindowToast implements Runnable {

    private final Context appContext;

    @Nullable
    private WindowManager windowManager;

    @Nullable private View view;

    @Nullable private TextView messageView;

    private long duration;

    /**
     * Inflates the view and sets the text on the caller's thread, using the application context so
     * no activity is held; nothing is shown until run.
     */
    WindowToast(String text, long period) {
      duration = period;
      appContext = App.getContext().getApplicationContext();
      windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
      LayoutInflater inflate =
          (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      view = inflate.inflate(R.layout.transient_notification, null);
      messageView = (TextView) view.findViewById(R.id.message);
      messageView.setText(text);
    }

    /**
     * Set by dismiss; a toast dismissed before its posted run executes is never added to the
     * window.
     */
    private boolean dismissed = false;

    @Override
    public final void run() {
      if (!dismissed) {
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.flags =
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        params.format = PixelFormat.TRANSLUCENT;
        // position the toast 80dp from the bottom
        final float density = appContext.getResources().getDisplayMetrics().density;
        // The +0.5 rounds to the nearest pixel: density 2.75 gives 220.5, truncated to 220.
        params.y = (int) (80 * density + 0.5f);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }else {
          params.type = WindowManager.LayoutParams.TYPE_TOAST;
        }

        windowManager.addView(view, params);

        // cancel runs before pendingToast is reassigned, so it dismisses the previous toast rather
        // than this one.
        cancel();
        pendingToast = this;
        // new Handler() binds to the looper of the thread running this, the one App.mainHandler
        // posts to; dismissal fires after duration milliseconds.
        new Handler().postDelayed(new ToastDismissTask(this), duration);
      }
    }

    /**
     * Can run twice, from cancel and from ToastDismissTask; after the first call the fields are
     * null, so later calls only set the flag.
     */
    public final void dismiss() {
      dismissed = true;
      if (view != null && windowManager != null) {
        view.setBackground(null);
        messageView.setText("");
        try {
          // Exceptions from removeView, such as for a view that is not attached, are ignored.
          windowManager.removeView(view);
        } catch (Exception ignore) {
        }
        // Dropping the references releases the view and makes later dismiss calls skip this block.
        view = null;
        messageView = null;
        windowManager = null;
      }
    }
  }

  private static final class SystemToast implements Runnable{
    private String message;

    private int duration;

    @Override
    public final void run() {
      // Reads App.getContext() at run time; duration is the constant chosen in the constructor.
      Toast.makeText(App.getContext(), message, duration).show();
    }

    SystemToast(String message, long period) {
      // Maps milliseconds to Toast lengths: 3000 or more gives LENGTH_LONG (1), else LENGTH_SHORT
      // (0), so showLong is long.
      this.duration = (period >= 3000) ? 1 : 0;
      this.message = message;
    }
  }

  /**
   * Hides the current window toast and removes any pending post of it from App.mainHandler; its
   * delayed ToastDismissTask stays queued and later finds nothing left to remove.
   */
  public static void cancel(){
    if(pendingToast != null) {
      pendingToast.dismiss();
      App.mainHandler.removeCallbacks(pendingToast);
    }
  }
}
