/*
 * Runnable that dismisses one WindowToast when run, posted delayed by WindowToast.run.
 */
package com.calverex.common.util;

final class ToastDismissTask implements Runnable {

  final ToastUtils.WindowToast toast;

  ToastDismissTask(ToastUtils.WindowToast toast) {
    this.toast = toast;
  }

  @Override
  public final void run() {
    toast.dismiss();
  }
}
