/*
 * Requests the runtime permissions passed in its start intent and reports the outcome through the
 * result code alone. startActivityForResult packs the names into an extra, and initalizeViewData
 * rejects any start without it. onResume either asks the system for missing permissions or
 * finishes at once when none is lacking. isRequireCheck makes the onResume that follows a refusal
 * skip the check, so the system dialog is not raised again while the screen is finishing.
 */
package com.talromex.newretail.module.system;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseActivity;
import com.talromex.newretail.utils.PermissionsChecker;

/**
 * 权限获取页: asks for the permissions it is started with and finishes with PERMISSIONS_GRANTED
 * when all are granted, or PERMISSIONS_DENIED when any is refused.
 */
public class PermissionsActivity extends BaseActivity {

    /**
     * Returned with no data intent; callers compare the result code only.
     */
    public static final int PERMISSIONS_GRANTED = 0; // 权限授权
    public static final int PERMISSIONS_DENIED = 1; // 权限拒绝

    private static final int PERMISSION_REQUEST_CODE = 0; // 系统权限管理页面的参数
    private static final String EXTRA_PERMISSIONS = "com.talromex.newretail.permission.extra_permission"; // 权限参数

    private PermissionsChecker mChecker;
    private boolean isRequireCheck; // 是否需要系统权限检测, 防止和系统提示框重叠

    /**
     * 启动当前权限页面的公开接口
     */
    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        // The varargs arrive as a String[], stored as a string array extra that getPermissions
        // reads back.
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_permissions;
    }

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected void initalizeViewData() {
        // Fails fast when started any other way, for example with a plain startActivity that
        // carries no permission list.
        if (getIntent() == null || !getIntent().hasExtra(EXTRA_PERMISSIONS)) {
            throw new RuntimeException("PermissionsActivity需要使用静态startActivityForResult方法启动!");
        }
        mChecker = new PermissionsChecker(this);
        isRequireCheck = true;
    }

    @Override
    protected void initalizeViews() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRequireCheck) {
            String[] permissions = getPermissions();
            // Requesting pauses this screen behind the system dialog; the answer comes back in
            // onRequestPermissionsResult.
            if (mChecker.lacksPermissions(permissions)) {
                requestPermissions(permissions); // 请求权限
            } else {
                allPermissionsGranted(); // 全部权限都已获取
            }
        } else {
            // Skips exactly one check, then re-arms so a later resume checks again.
            isRequireCheck = true;
        }
    }

    private String[] getPermissions() {
        return getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
    }

    private void requestPermissions(String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    private void allPermissionsGranted() {
        setResult(PERMISSIONS_GRANTED);
        finish();
    }

    /**
     * 用户权限处理: all granted ends with PERMISSIONS_GRANTED, any refusal with PERMISSIONS_DENIED.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A different request code also falls into the denied branch, even if every result was
        // granted.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            isRequireCheck = true;
            allPermissionsGranted();
        } else {
            isRequireCheck = false;
            setResult(PERMISSIONS_DENIED);
            finish();
        }
    }

    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        // An empty result array, which the system gives for an interrupted request, counts as not
        // granted. For example, results of {GRANTED, DENIED} return false at the second entry.
        if (grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
}
