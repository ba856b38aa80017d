/*
 * Adds no behaviour; static calls through this name reach ThreadPoolManager's members.
 */
package com.calverex.common.util.thread;

/**
 * Another name of ThreadPoolManager: ThreadPool.getInstance() answers the same single pool.
 */
public final class ThreadPool extends ThreadPoolManager {
    private ThreadPool() {
    }
}
