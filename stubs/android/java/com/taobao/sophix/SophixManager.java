// Stand-in for Aliyun's Sophix hot-fix SDK (com.aliyun.ams:alicloud-android-hotfix), not served here.
// There is no patch server: a query finds no patch, so nothing is loaded and no restart is needed.
package com.taobao.sophix;

public class SophixManager {

    private static final SophixManager INSTANCE = new SophixManager();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public void queryAndLoadNewPatch() {
    }

    /** With no patch loaded there is nothing to restart for, so the process is left running. */
    public void killProcessSafely() {
    }
}
