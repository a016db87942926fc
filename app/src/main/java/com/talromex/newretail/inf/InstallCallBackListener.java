/*
 * Callbacks for the two outcomes of checking whether an app is installed.
 */
package com.talromex.newretail.inf;

public interface InstallCallBackListener {
    //设备已经安装自己的app

    void goToOrderDetailModule();
    //设备没有安装自己的app
    void showUninstallDialog();
}
