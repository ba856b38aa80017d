/*
 * Adds nothing to ThreadPoolManager; its private constructor stops anyone creating it, so it is
 * used only through inherited static methods.
 */
package com.calverex.common.thread;

import com.calverex.common.util.thread.ThreadPoolManager;

/**
 * Another name of ThreadPoolManager: ThreadManager.getInstance() answers the same single pool.
 */
public final class ThreadManager extends ThreadPoolManager {
    private ThreadManager() {
    }
}
