/*
 * Takes a six-character card password entered twice and sends it as a reset request. Both
 * PasswordView listeners recompute the confirm button's enabled state on each change through
 * isConfirm(false). Pressing confirm hides the keyboard and runs isConfirm(true), which reports
 * the first failing rule as a toast; on success resetCardPassword sends the request on a
 * background thread. A global-layout listener attached in initalizeViews scrolls the root up while
 * the keyboard covers the movable area, and onDestroy removes it.
 */
package com.talromex.newretail.module.system;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.swagger.MemberResetPasswordDTO;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.PasswordView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 重置储值卡密码
 */
public class ForgotPasswordActivity extends BaseSwipeBackActivity {

    PasswordView passwordView;
    PasswordView passwordViewAgain;
    Button btnConfirm;

    private DataRepository mDataRepository;

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        // mDataRepository stays null until this runs, and resetCardPassword dereferences it
        // without a check.
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected void initalizeViews() {
        //解决 有些手机的软键盘弹起后，界面布局上移的问题
        solveSoftInputError();

        // First field: each keystroke re-evaluates the button silently, and filling the field
        // moves focus to the confirmation field.
        passwordView.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void passwordChange(String password) {
                btnConfirm.setEnabled(isConfirm(false));
            }

            @Override
            public void passwordComplete() {
                passwordViewAgain.requestFocus();
            }

            @Override
            public void keyEnterPress(String password, boolean isEnter) {

            }
        });
        // Second field: Enter acts as a tap on confirm, so the full check with toasts runs through
        // OnClick.
        passwordViewAgain.setPasswordListener(new PasswordView.PasswordListener() {

            @Override
            public void passwordChange(String password) {
                btnConfirm.setEnabled(isConfirm(false));
            }

            @Override
            public void passwordComplete() {
            }

            @Override
            public void keyEnterPress(String password, boolean isEnter) {
                btnConfirm.performClick();
            }
        });
    }

    /********************************* S-解决 有些手机的软键盘弹起后，界面布局上移的问题 *******************************************/
    private View mRootView; // your root view
    private View mNeedMoveView; // your button view
    private ViewTreeObserver.OnGlobalLayoutListener mSoftKeyBoardListener;

    /**
     * A full-screen window is not resized for the soft keyboard. The listener therefore scrolls
     * llRoot itself so that llNeedMove stays visible.
     */
    private void solveSoftInputError() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mRootView = findViewById(R.id.llRoot);
        mNeedMoveView = findViewById(R.id.llNeedMove);
        addSoftKeyBoardListener(mRootView, mNeedMoveView);
    }

    /**
     * Does nothing if no listener was attached. root must be the view passed to
     * addSoftKeyBoardListener, because removal works on that view's tree observer.
     */
    public void removeSoftKeyBoardListener(View root) {
        if (mSoftKeyBoardListener != null) {
            root.getViewTreeObserver().removeOnGlobalLayoutListener(mSoftKeyBoardListener);
        }
    }

    /**
     * The listener is stored so onDestroy can remove it from the same view tree.
     */
    public void addSoftKeyBoardListener(View root, View view) {
        mSoftKeyBoardListener = new SoftKeyBoardListener(root, view);
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                mSoftKeyBoardListener);
    }

    private class SoftKeyBoardListener implements
            ViewTreeObserver.OnGlobalLayoutListener {
        private View root;
        private View view;
        int lastHeight = 0;
        /**
         * -1 marks that no layout pass has been seen yet.
         */
        int lastBottom = -1;

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            root.getWindowVisibleDisplayFrame(r);
            // The first callback only records the visible frame's bottom as the baseline with the
            // keyboard closed.
            if (lastBottom == -1) {
                lastBottom = r.bottom;
                return;
            }
            int bottom = r.bottom;
            // A smaller visible bottom means the visible area has shrunk, as when the keyboard
            // opens.
            if (bottom < lastBottom) {
                int[] location = new int[2];
                view.getLocationInWindow(location);
                // Scroll needed so the view's lower edge sits at the new visible bottom. Example:
                // view top 900 plus height 200, with bottom 1000, gives 900 + 200 - 1000 = 100, so
                // the root scrolls up 100 px. A view already above the keyboard gives a negative
                // value, which is clamped to 0.
                int softKeyboardHeight = Math.max(0, location[1] + view.getHeight() - bottom);
                root.scrollTo(0, softKeyboardHeight);
                lastHeight = softKeyboardHeight;
            } else if (bottom > lastBottom) {
                //键盘收起
                root.scrollTo(0, 0);
            }
            // The baseline follows each change, so the next callback compares against the frame
            // just seen.
            if (bottom != lastBottom) {
                lastBottom = bottom;
            }
        }

        SoftKeyBoardListener(View root, View view) {
            this.root = root;
            this.view = view;
        }
    }

    @Override
    protected void onDestroy() {
        // Detached before the base teardown so the view tree stops calling a listener that
        // references this activity.
        removeSoftKeyBoardListener(mRootView);
        super.onDestroy();
    }
    /********************************* E-解决 有些手机的软键盘弹起后，界面布局上移的问题 *******************************************/


    void OnClick(View view) {
        // The keyboard is hidden even when the check then fails. Only a passing check starts the
        // request.
        if (view.getId() == cn.taltatix.app.xfsg.xfsgapp.R.id.btn_confirm) {
            closeInputWindow();
            if (isConfirm(true)) {
                resetCardPassword();
            }
        }
    }


    /**
     * 数据检验
     */
    private boolean isConfirm(boolean show) {
        // Checks run in order: first field empty, second empty, either length not 6, then
        // mismatch. Each returns at the first failure, so at most one toast shows. Example:
        // "12345" and "123456" fail the length check, not the mismatch check.
        if (StringUtils.isEmpty(passwordView.getPassword())) {
            if (show)
                ToastShowUtils.getInstance().showToastMsg(getString(R.string.input_password));
            return false;
        }
        if (StringUtils.isEmpty(passwordViewAgain.getPassword())) {
            if (show)
                ToastShowUtils.getInstance().showToastMsg(getString(R.string.input_password));
            return false;
        }

        if (passwordView.getPassword().length() != 6 || passwordViewAgain.getPassword().length() != 6) {
            if (show)
                ToastShowUtils.getInstance().showToastMsg(getString(R.string.input_password_digits));
            return false;
        }

        if (!passwordViewAgain.getPassword().equals(passwordView.getPassword())) {
            if (show)
                ToastShowUtils.getInstance().showToastMsg(getString(R.string.input_password_no_consistent));
            return false;
        }

        return true;
    }


    /**
     * 重置储值卡密码
     */
    private void resetCardPassword() {
        MyDialogUtils.showLoadingDialog(this);

        MemberResetPasswordDTO reqDto = new MemberResetPasswordDTO();
        // Only the first field is sent, because isConfirm has already required the second to equal
        // it.
        reqDto.setNewPassword(passwordView.getPassword());

        // The request runs on an io thread and its result arrives on the main thread, where the
        // dialog, toasts and finish are touched. Both onNext and onError close the loading dialog
        // opened above.
        mDataRepository.resetCardPassword(reqDto)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {

                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        MyDialogUtils.closeLoadingDialog();
                        ToastShowUtils.getInstance().showToastMsg(getString(R.string.reset_success));
                        // The screen closes only on success. On error it stays open with the
                        // entered passwords.
                        finish();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        MyDialogUtils.closeLoadingDialog();
                        ToastShowUtils.getInstance().showToastErrorMsg(ex.message);
                    }
                });
    }

    /**
     * 隐藏键盘
     */
    private void closeInputWindow() {
        InputMethodManager imm = (InputMethodManager) getSystemService
                (Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard is hidden whichever field has focus.
        imm.hideSoftInputFromWindow(getWindow().
                getDecorView().getWindowToken(), 0);
    }
}
