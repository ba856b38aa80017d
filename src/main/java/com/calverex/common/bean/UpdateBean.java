/*
 * Read-only version-check reply; UpdateFoundCallback passes url on to the update screen.
 */
package com.calverex.common.bean;

/**
 * Reply of the version check.
 */
public class UpdateBean {
    /**
     * Whether a newer version exists.
     */
    private boolean upgrade;
    /**
     * Download address of the new APK.
     */
    private String url;

    public boolean isUpgrade() {
        return upgrade;
    }

    public String getUrl() {
        return url;
    }
}
