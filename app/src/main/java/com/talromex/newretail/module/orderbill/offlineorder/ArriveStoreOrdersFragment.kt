/*
 * Shows the user's offline orders with pull-to-refresh and load-more, fetching pages of twenty
 * directly from the repository. initalizeData obtains the repository and schedules an automatic
 * refresh. initalizeViews wires the adapter, empty view, item clicks, scroll listener and refresh
 * handler. queryOfflineOrders needs both mDataRepository and mAdapter to be set. Each response
 * either replaces mData, when the server reports page 1, or appends to it, and then decides
 * whether load-more continues. Pending queries are cleared when the view is destroyed.
 */
package com.talromex.newretail.module.orderbill.offlineorder

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.ToastUtils
import com.talromex.newretail.MyApplication
import com.talromex.newretail.R
import com.talromex.newretail.base.BaseFragmentV4
import com.talromex.newretail.data.DataRepository
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc
import com.talromex.newretail.data.remote.retrofit.RxSubscriber
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc
import com.talromex.newretail.exception.ApiException
import com.talromex.newretail.model.api.request.QueryOfflineOrdersRequest
import com.talromex.newretail.model.api.response.QueryOfflineOrdersResponse
import com.talromex.newretail.module.offlineorder.detail.ArriveStoreOrderDetailActivity
import com.talromex.newretail.module.offlineorder.list.adapter.ArriveStoreOrderListAdapter

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

import kotlinx.android.synthetic.main.fragment_arrive_store_orders.*

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import org.jetbrains.anko.startActivity

class ArriveStoreOrdersFragment : BaseFragmentV4() {
    private lateinit var mAdapter: ArriveStoreOrderListAdapter
    /**
     * The same list instance is handed to the adapter, so changes here followed by
     * notifyDataSetChanged update the shown rows; it must not be reassigned.
     */
    private lateinit var mData: MutableList<QueryOfflineOrdersResponse.Result>
    private lateinit var mDataRepository: DataRepository
    /**
     * Next page to request; reset to 1 on refresh and advanced only after a non-null response.
     */
    private var mPage = 1
    private val mSubscriptions = CompositeSubscription()
    init {
        mData = mutableListOf()
    }
    override fun getLayoutView(): Int {
        return R.layout.fragment_arrive_store_orders
    }

    override fun initalizeData() {
        super.initalizeData()
        MyApplication.getInstance().repositoryComponent.dataRepository.let {
            mDataRepository = it
        }
        showRefreshLoading()
    }

    override fun initalizeViews() {
        super.initalizeViews()
        mAdapter = ArriveStoreOrderListAdapter(mData)
        val inflater = LayoutInflater.from(activity)
        // Inflated with the list's parent for layout params but not attached; the adapter shows it
        // when it has no rows.
        val emptyView = inflater.inflate(R.layout.empty_view, recyclerView.parent as ViewGroup, false)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        mAdapter.bindToRecyclerView(recyclerView)
        recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val order = adapter.getItem(position) as QueryOfflineOrdersResponse.Result
            // The whole order object is passed as an extra under "orderDetail", so the detail
            // screen gets it without another request.
            activity!!.startActivity<ArriveStoreOrderDetailActivity>("orderDetail" to order)
        }
        mAdapter.emptyView = emptyView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val scrollDistance = recyclerView.computeVerticalScrollOffset()
                // Pull-to-refresh is enabled only within 10 pixels of the top, so dragging down
                // mid-list scrolls instead of refreshing.
                refresh_layout.isEnabled = scrollDistance <= 10
            }
        })

        mAdapter.setOnLoadMoreListener({
            queryOfflineOrders(false)
        }, recyclerView)
        refresh_layout.disableWhenHorizontalMove(true)
        refresh_layout.setHeaderBackGround(ContextCompat.getColor(context!!, R.color.activity_bk))
        refresh_layout.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                queryOfflineOrders(true)
                // Load-more is turned off during a refresh so both requests cannot use and advance
                // mPage at once; hideRefreshLoading turns it back on.
                mAdapter.setEnableLoadMore(false)
            }

            override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
                // Always allows the pull; the scroll listener above decides instead by enabling or
                // disabling the layout.
                return true
            }
        })
    }

    fun queryOfflineOrders(isRefresh: Boolean) {
        if (isRefresh) {
            mPage = 1
        }
        val user = mDataRepository.getUser()
        mSubscriptions.add(mDataRepository
                .queryOfflineOrders(QueryOfflineOrdersRequest(user?.member?.hdMbrId, mPage, 20))
                .map(ServerResponseFunc())
                .onErrorResumeNext(HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate({
                    // Only a refresh needs ending here; a load-more is ended in the subscriber by
                    // loadMoreEnd, loadMoreComplete or loadMoreFail.
                    if (isRefresh) {
                        hideRefreshLoading()
                    }
                })
                .subscribe(object : RxSubscriber<QueryOfflineOrdersResponse>() {
                    override fun onNext(data: QueryOfflineOrdersResponse?) {
                        data?.let {
                            mPage++
                            if (it.page == 1) {
                                mData.clear()
                            }
                            mData.addAll(it.resultList)
                            // Example: page 2, pageSize 20, totalSize 35 gives 40 >= 35, so there
                            // are no more pages, as with a totalSize of exactly 40.
                            if ((it.page * it.pageSize) >= it.totalSize) {
                                // The argument is true only when the first page already holds
                                // every order.
                                mAdapter.loadMoreEnd(it.page == 1)
                            } else {
                                mAdapter.loadMoreComplete()
                            }
                            mAdapter.notifyDataSetChanged()
                        }
                    }

                    override fun onError(ex: ApiException) {
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            showMessage(ex.msg)
                        }
                        if (!isRefresh) {
                            // Only a failed load-more is marked, letting the user retry; since
                            // mPage was not advanced, the same page is requested again.
                            mAdapter.loadMoreFail()
                        }
                    }
                }))
    }

    override fun onDestroyView() {
        // clear cancels pending queries but, unlike unsubscribe, leaves the composite usable if
        // the view is created again.
        mSubscriptions.clear()
        super.onDestroyView()
    }

    fun showRefreshLoading() {
        // autoRefresh starts the pull-to-refresh, whose onRefreshBegin runs the first query.
        refresh_layout.postDelayed(Runnable {
            refresh_layout.autoRefresh(true)
        }, 150)
    }

    fun hideRefreshLoading() {
        refresh_layout.refreshComplete()
        // Re-enables the load-more that onRefreshBegin turned off.
        mAdapter.setEnableLoadMore(true)
    }

     fun showMessage(msg: String) {
        ToastUtils.showShort(msg)
    }
}
