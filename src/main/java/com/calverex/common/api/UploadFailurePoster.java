/*
 * Runs on App.mainHandler and reports a failed upload to the listener reached through
 * parent.task.callback.
 */
package com.calverex.common.api;

final class UploadFailurePoster implements Runnable {
    final UploadCallback parent;

    UploadFailurePoster(UploadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        SystemRepository.reportNetworkError(this.parent.task.callback);
    }
}
