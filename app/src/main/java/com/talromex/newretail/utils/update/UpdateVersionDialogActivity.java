/*
 * Activity the update library opens to show the version prompt and the download progress,
 * replacing its default dialogs with one custom layout. Its behaviour depends on static fields
 * that UpdateApkUtil sets before each check: the dialog style, whether the custom progress dialog
 * is used, and whether the update is forced. A forced update hides the close button, makes the
 * dialogs non-cancelable and exits the process on the library's dismiss callback. The update
 * button opens a browser for "webUrl:" links, the store page for "market:" links, and otherwise
 * hands the download to the base class.
 */
package com.talromex.newretail.utils.update;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.talromex.gomorelibrary.update.callback.APKDownloadListener;
import com.talromex.gomorelibrary.update.callback.CommitClickListener;
import com.talromex.gomorelibrary.update.callback.DialogDismissListener;
import com.talromex.gomorelibrary.update.core.VersionDialogActivity;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.model.Event.EventQueryVersionSuccess;
import com.growingio.android.sdk.autoburry.VdsAgent;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * 此类用来 更新对话框 以及 下载工作
 * 自定义样式
 */
public class UpdateVersionDialogActivity extends VersionDialogActivity implements CommitClickListener, DialogDismissListener, APKDownloadListener, View.OnClickListener {

    /**
     * Styles chosen by showVersionDialog; any other value of customVersionDialogType shows no
     * dialog.
     */
    public static final int UPDATE_VERSION_DIALOG_DEFAULT = 0;//默认的样式
    public static final int UPDATE_VERSION_DIALOG_DIY = 1;//自定义的样式一
    /**
     * Static, so the last value set persists for later checks in the same process.
     */
    public static int customVersionDialogType = UPDATE_VERSION_DIALOG_DEFAULT;//默认的样式


    /**
     * When false, showLoadingDialog falls back to the base class progress dialog.
     */
    public static boolean isCustomDownloading = true;//是否需要自定义下载对话框 true是自定义 false默认样式 切记修改

    /**
     * Defaults to false and, being static, carries over until UpdateApkUtil sets it again.
     */
    public static boolean isForceUpdate;//是否强制升级

    /**
     * Kept so that later progress calls update the bar inside the same inflated view.
     */
    View loadingView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait is requested on every release except API 26 exactly; API 27 still gets the
        // lock.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            //Android O适配弹窗样式位居中样式,不用官方的底部弹窗
            //锁定竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }
        super.onCreate(savedInstanceState);
        // The activity registers itself for download, commit-click and dismiss callbacks from the
        // base class.
        setApkDownloadListener(this);
        setCommitClickListener(this);
        setDialogDimissListener(this);
    }

    /**
     * Progress is drawn in showLoadingDialog, so nothing is needed here.
     */
    @Override
    public void onDownloading(int progress) {

    }

    @Override
    public void onDownloadSuccess(File file) {
        Log.e("CustomVersionDialogActi", "文件下载成功回调");


    }

    @Override
    public void onDownloadFail() {

    }

    @Override
    public void onCommitClick() {
        Log.e("CustomVersionDialogActi", "确认按钮点击回调");
    }


    @Override
    public void showVersionDialog() {
        // With the default value the base dialog is used; UpdateApkUtil always selects the custom
        // one.
        switch (customVersionDialogType) {
            case UPDATE_VERSION_DIALOG_DEFAULT://默认的样式一
                super.showVersionDialog();
                break;
            case UPDATE_VERSION_DIALOG_DIY:
                diyVersionDialogOne();
                break;

        }
    }

    //--------------------------------------------------------------------------------------------------------自定义样式合集开始-----------------------------------------------------------------------------------------------------------------------
    //第一种样式
    private void diyVersionDialogOne() {

        View view = LayoutInflater.from(this).inflate(R.layout.update_dialog_bg, null);

        // versionDialog is inherited from the base class; back-press cancel is allowed only when
        // the update is not forced.
        versionDialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setView(view)
                .setCancelable(!isForceUpdate)
                .create();

        TextView tvContent = view.findViewById(R.id.tv_msg);

        // Literal backslash-n sequences in the server text become real line breaks, so "a\\nb"
        // shows on two lines.
        tvContent.setText(getVersionUpdateMsg() == null ? "" : getVersionUpdateMsg().replace("\\n", "\n"));

        ImageView closeView = ((ImageView) view.findViewById(cn.taltatix.app.xfsg.xfsgapp.R.id.iv_close));
        // The close button is hidden for forced updates, which leaves the update button as the
        // only way out.
        closeView.setVisibility(isForceUpdate ? View.GONE : View.VISIBLE);

        // Both the update and the close button are routed to onClick.
        view.findViewById(R.id.btn_update).setOnClickListener(this);
        closeView.setOnClickListener(this);
        // Cancelling or dismissing finishes the activity so it does not stay open without a
        // dialog; onClick removes the dismiss listener before a direct download for this reason.
        versionDialog.setOnCancelListener(dialogInterface -> {
            finish();
        });

        versionDialog.setOnDismissListener(dialogInterface -> {
            finish();
        });

        versionDialog.show();
        VdsAgent.showDialog(versionDialog);
        // Only the custom style posts this event, after the dialog is shown.
        EventBus.getDefault().post(new EventQueryVersionSuccess());
    }

    @Override
    public void showFailDialog() {
        // A dialog shown on a finishing or destroyed activity fails with a window error, so the
        // base fail dialog is skipped then.
        if (!isFinishing() && !isDestroyed())
            super.showFailDialog();

    }

    @Override
    public void showLoadingDialog(int progress) {
        if (isCustomDownloading) {

            // The progress dialog is built once, on the first progress call; later calls only
            // update the text and the bar.
            if (loadingDialog == null) {
                //初始化自定义对话框
                loadingView = LayoutInflater.from(this).inflate(R.layout.update_dialog_bg, null);
                TextView tvContent = loadingView.findViewById(R.id.tv_msg);
                ImageView closeView = ((ImageView) loadingView.findViewById(cn.taltatix.app.xfsg.xfsgapp.R.id.iv_close));
                closeView.setVisibility(isForceUpdate ? View.GONE : View.VISIBLE);
                tvContent.setText(getVersionUpdateMsg() == null ? "" : getVersionUpdateMsg().replace("\\n", "\n"));
                View updateButton = loadingView.findViewById(R.id.btn_update);
                // The same layout as the prompt is reused, with the update button hidden and the
                // progress row shown.
                updateButton.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(updateButton, View.GONE);
                View progressLayout = loadingView.findViewById(R.id.ll_progress);
                progressLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(progressLayout, View.VISIBLE);

                // This lambda replaces onClick for the close button, finishing the activity;
                // forced updates hide the button anyway.
                loadingView.findViewById(cn.taltatix.app.xfsg.xfsgapp.R.id.iv_close).setOnClickListener(view -> {
                    VdsAgent.lambdaOnClick(view);
                    finish();
                });

                loadingDialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                        .setView(loadingView)
                        .create();
                // Both back-press and touching outside are blocked while a forced update
                // downloads.
                loadingDialog.setCancelable(!isForceUpdate);
                loadingDialog.setCanceledOnTouchOutside(!isForceUpdate);
                loadingDialog.setOnCancelListener(dialogInterface -> finish());
                loadingDialog.setOnDismissListener(dialogInterface -> finish());

            }
            final ProgressBar pb = loadingView.findViewById(R.id.pb);
            final TextView tvProgress = loadingView.findViewById(R.id.tv_progress);
            // Each call writes the same progress value into the formatted text and the bar, e.g.
            // 42 sets both to 42.
            tvProgress.setText(String.format(getString(R.string.versionchecklib_progress), progress));
            pb.setProgress(progress);
            // Skipped once the activity is finishing, for the same window reason as
            // showFailDialog.
            if (!isFinishing()) {
                loadingDialog.show();
                VdsAgent.showDialog(loadingDialog);
            }
        } else
            super.showLoadingDialog(progress);
    }

    //提示弹窗的回调监听
    @Override
    public void dialogDismiss(DialogInterface dialog) {
        // Called by the base class when its dialog is dismissed.
        LogUtils.d("dialog Dismiss 回调");
        //对话框消失回调
        forceCloseApp();
    }

    private void forceCloseApp() {
        if (isForceUpdate) {
            // Ends the whole process, so a dismissed forced update leaves no way to keep using the
            // app.
            System.exit(0);
        }
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_update:
                // The "webUrl:" prefix is stripped and the remaining address is opened with
                // ACTION_VIEW.
                if (getDownloadUrl().startsWith("webUrl:")) {
                    Uri uri = Uri.parse(getDownloadUrl().replace("webUrl:", ""));
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);

                } else if (getDownloadUrl().startsWith("market:")) {
                    // Anything after "market:" is ignored; the store page is always the one for
                    // this app's own package.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + MyApplication.getInstance().getPackageName()));
                    // A store app must be able to handle the intent; otherwise a toast reports
                    // that none is installed.
                    if (intent.resolveActivity(getPackageManager()) != null) { //可以接收
                        startActivity(intent);
                    } else { //没有应用市场
                        Toast toast = Toast.makeText(this, "您的系统中没有安装应用市场", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                } else {
                    // The dismiss listener is removed first so that dismissing does not finish the
                    // activity before the base class starts handling the APK.
                    versionDialog.setOnDismissListener(null);
                    versionDialog.dismiss();
                    super.dealAPK();
                }

                break;

            case cn.taltatix.app.xfsg.xfsgapp.R.id.iv_close:
                // Closing does nothing for forced updates, even if the click arrives.
                if (!isForceUpdate)
                    finish();
                break;

            default:
                break;
        }
    }

    //--------------------------------------------------------------------------------------------------------自定义样式合集结束-----------------------------------------------------------------------------------------------------------------------

    @Override
    protected void onDestroy() {
        // Dialogs still showing are dismissed and released before the activity is destroyed, so
        // their windows do not outlive it.
        if (versionDialog != null && versionDialog.isShowing()) {
            versionDialog.dismiss();
            versionDialog = null;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;

        }

        super.onDestroy();

    }

}
