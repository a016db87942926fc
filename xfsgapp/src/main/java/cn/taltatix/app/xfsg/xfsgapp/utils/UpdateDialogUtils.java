/*
 * Shows a dialog with the version's description. The update button starts UpdateVersionService
 * with the download URL, and the cancel button only closes the dialog.
 */
package cn.taltatix.app.xfsg.xfsgapp.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.VersionUpdateJson;
import cn.taltatix.app.xfsg.xfsgapp.service.UpdateVersionService;

/** Offers a newer version; on yes, UpdateVersionService downloads and installs it. */
public class UpdateDialogUtils {
    public static void show(final Activity activity, final VersionUpdateJson.DataBean data) {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(data.getDescription())
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(activity, UpdateVersionService.class);
                        // The URL travels under the extra key downloadUrl, so the service has to
                        // read it under that same name.
                        intent.putExtra("downloadUrl", data.getDownloadUrl());
                        activity.startService(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
