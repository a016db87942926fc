package com.talromex.newretail.module.paybill.paydialog

import com.talromex.newretail.data.DataRepository
import com.talromex.newretail.utils.FragmentScoped

import dagger.Module
import dagger.Provides

/**
 * The module holds the view so the presenter can be built around it.
 */
@Module
class PayBillDialogModule(private val mRootView: PayBillDialogContract.View) {

    /**
     * Fragment-scoped, so one component instance returns the same presenter every time. A provided
     * instance gets no member injection, so the repository is set here.
     */
    @FragmentScoped
    @Provides
    internal fun providePayBillDialogPresenter(dataRepository: DataRepository): PayBillDialogPresenter =
            PayBillDialogPresenter(mRootView).apply { mDataRepository = dataRepository }
}
