/*
 * Keeps the crash reporting app id as a constant for startup code to read; the private constructor
 * blocks instances.
 */
package com.calverex.common.config;

/**
 * Crash reporting settings. The app id is issued by the crash service for a release build; none
 * was issued for this build, so reports are not accepted by the service.
 */
public final class BuglyConfig {
    public static final String APP_ID = "";

    private BuglyConfig() {
    }
}
