/*
 * Base presenter that holds the view, an optional DataRepository and a lazily built
 * CompositeSubscription. Subclasses register Rx work with addSubscription; unsubscribe clears it
 * all and then nulls mRootView, so callbacks arriving later must null-check the view.
 */
package com.talromex.newretail.base

import com.talromex.newretail.data.DataRepository
import rx.Subscription
import rx.subscriptions.CompositeSubscription

open class NewBasePresenter<V : IView> : BasePresenter {

    protected var mDataRepo: DataRepository? = null
    protected var mCompositeSubscription: CompositeSubscription? = null

    protected var mRootView: V? = null

    override fun subscribe() {

    }

    override fun unsubscribe() {

        unSubscription()

        mRootView = null

    }

    constructor(rootView: V) {
        this.mRootView = rootView
        subscribe()
    }

    /**
     * Unlike the one-argument constructor, this one does not call subscribe().
     */
    constructor(rootView: V, dataRepository: DataRepository?) {
        this.mRootView = rootView
        this.mDataRepo = dataRepository
    }


    fun addSubscription(sub: Subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = CompositeSubscription()
        }
        mCompositeSubscription!!.add(sub)
    }

    fun unSubscription() {
        // clear() unsubscribes everything but leaves the composite usable, so later
        // addSubscription calls still work.
        mCompositeSubscription?.clear()
    }

}
