/*
 * Shows a paged, pull-to-refresh list of gift card history entries. Dagger fills the presenter,
 * the list and the adapter, and the adapter is built over that same list, so the view callback
 * only changes mHistoryList and then calls notifyDataSetChanged. A refresh, at start-up or from a
 * swipe, loads with isRefresh true; reaching the end of the list asks for the next page with
 * false. Load-more is turned off during a swipe refresh and turned back on in
 * hidePullToRefreshLoading.
 */
package com.talromex.newretail.module.giftcard.history

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.blankj.utilcode.util.ToastUtils
import com.talromex.newretail.MyApplication
import com.talromex.newretail.R
import com.talromex.newretail.base.BaseActivity
import com.talromex.newretail.data.annotation.SingleClick
import com.talromex.newretail.model.GiftCardHistoryBean
import com.talromex.newretail.model.PageRecords
import com.talromex.newretail.utils.MyDialogUtils
import com.talromex.newretail.utils.configClickListener
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

import javax.inject.Inject

class GiftCardHistoryActivity : BaseActivity(), GiftCardHistoryContract.View, View.OnClickListener {

    @Suppress("MemberVisibilityCanPrivate")
    @Inject
    lateinit var mPresenter: GiftCardHistoryPresenter

    @Suppress("MemberVisibilityCanPrivate")
    @Inject
    lateinit var mHistoryList: MutableList<GiftCardHistoryBean>

    @Suppress("MemberVisibilityCanPrivate")
    @Inject
    lateinit var mHistoryAdapter: GiftCardHistoryAdapter


    override fun getLayoutView(): Int {
        return R.layout.activity_gift_card_history
    }

    /**
     * Passing true makes the first page replace the list rather than append to it.
     */
    override fun initalizeViewData() {
        mPresenter.queryGiftCardHistory(true)
    }

    override fun initalizeViews() {
        configClickListener(findViewById<CommonTitleBar>(R.id.titlebar).leftImageButton)
        findViewById<RecyclerView>(R.id.rv_history).apply {
            layoutManager = LinearLayoutManager(this@GiftCardHistoryActivity)
            adapter = mHistoryAdapter
        }
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                .setOnRefreshListener {
                    mPresenter.queryGiftCardHistory(true)
                    // Load-more stays disabled until hidePullToRefreshLoading, so the end-of-list
                    // trigger cannot ask for a further page while the refresh is loading.
                    mHistoryAdapter.setEnableLoadMore(false)
                }
        mHistoryAdapter.setOnLoadMoreListener({
            mPresenter.queryGiftCardHistory(false)
        }, findViewById<RecyclerView>(R.id.rv_history))
        mHistoryAdapter.setEmptyView(R.layout.empty_view, findViewById<RecyclerView>(R.id.rv_history))
        // setEmptyView inflates the empty view, so its image can only be swapped after that call.
        mHistoryAdapter.emptyView.findViewById<ImageView>(R.id.order_bill_no_data).setBackgroundResource(R.mipmap.ic_gift_card_empty)
    }

    /**
     * A null pageInfo leaves the list and footer untouched. A full page, where records.size is at
     * least pageSize (for example 10 of 10), means more may exist, so loadMoreComplete keeps
     * load-more armed. A short page, for example 4 of 10, ends loading with loadMoreEnd, passing
     * true only when that short page is page 1.
     */
    override fun queryGiftCardHistory(isRefresh: Boolean, pageInfo: PageRecords<GiftCardHistoryBean>?) {
        pageInfo?.run {
            if (isRefresh) {
                mHistoryList.clear()
            }
            mHistoryList.addAll(records)
            if (records.size >= pageSize) {
                mHistoryAdapter.loadMoreComplete()
            } else {
                mHistoryAdapter.loadMoreEnd(page == 1)
            }
            mHistoryAdapter.notifyDataSetChanged()
        }
    }

    override fun initializeDependencyInjector() {
        // inject sets the three lateinit fields, so this must run before initalizeViews or
        // initalizeViewData touch them.
        DaggerGiftCardHistoryComponent.builder()
                .dataRepositoryComponent((application as MyApplication).repositoryComponent)
                .giftCardHistoryModule(GiftCardHistoryModule(this))
                .build().inject(this)
    }

    override fun showLoading() {
        MyDialogUtils.showLoadingDialog(this, getString(R.string.loading))
    }

    override fun hideLoading() {
        MyDialogUtils.closeLoadingDialog()
    }

    override fun showPullToRefreshLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                .isRefreshing = true
    }

    override fun hidePullToRefreshLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                .isRefreshing = false
        mHistoryAdapter.setEnableLoadMore(true)
    }

    /**
     * type is not used, and empty messages are skipped.
     */
    override fun showMessage(msg: String, type: Int) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg)
        }
    }

    @SingleClick
    override fun onClick(v: View?) {
        when (v?.id) {
            findViewById<CommonTitleBar>(R.id.titlebar).leftImageButton.id -> {
                finish()
            }
        }
    }
}
