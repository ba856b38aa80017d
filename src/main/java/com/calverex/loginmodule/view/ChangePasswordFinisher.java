/*
 * Runnable posted by ChangePasswordCallback that finishes the change-password activity when the
 * main handler runs it.
 */
package com.calverex.loginmodule.view;

final class ChangePasswordFinisher implements Runnable {

    final ChangePasswordCallback callback;

    ChangePasswordFinisher(ChangePasswordCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.activity.finish();
    }
}
