/*
 * Dagger module that provides activity-scoped objects for the bind-phone screen, all built from
 * the view passed to its constructor. The presenter receives that view plus the injected
 * DataRepository. The error dialog casts the same view to Context, so the view must actually be a
 * Context, such as an Activity. Each scope gets its own fresh subscription container.
 */
package com.talromex.newretail.module.bindphone

import android.content.Context

import com.talromex.newretail.data.ActivityScoped
import com.talromex.newretail.data.DataRepository
import com.talromex.newretail.view.dialog.ErrorDialog

import dagger.Module
import dagger.Provides

import rx.subscriptions.CompositeSubscription

@Module
class BindPhoneModule
/**
 * 构造函数
 *
 * @param mRootView BindPhoneContract.View
 */
(private val mRootView: BindPhoneContract.View) {

    /**
     * 绑定手机号的Prsenter

     * @param mData DataRepository
     * *
     * @return BindPhonePresenter
     */
    @ActivityScoped
    @Provides
    internal fun provideBindPhonePresenter(mData: DataRepository): BindPhonePresenter {
        return BindPhonePresenter(mRootView, mData)
    }

    /**
     * 提示弹窗

     * @return ErrorDialog
     */
    @ActivityScoped
    @Provides
    internal fun provideErrorDialog(): ErrorDialog {
        // The cast throws ClassCastException when the view implementation is not a Context.
        return ErrorDialog(mRootView as Context)
    }



    /**
     * Observable解保单
     *
     * @return CompositeSubscription
     */
    @ActivityScoped
    @Provides
    internal fun provideCompositeSubscription(): CompositeSubscription {
        return CompositeSubscription()
    }

}
