/*
 * Lists offline orders with pull-to-refresh and paged loading. Dagger injects the presenter, the
 * adapter and the order list, and the adapter renders that same list. Pulling down, or the
 * automatic refresh started when the view data is initialized, calls queryOfflineOrders(true) and
 * pauses load-more. Reaching the end of the list calls queryOfflineOrders(false). Each result
 * comes back through queryOfflineOrdersSuccess, which resets or extends the list and tells the
 * adapter whether more pages remain. Tapping a row opens ArriveStoreOrderDetailActivity with that
 * order.
 */
package com.talromex.newretail.module.offlineorder.list

import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talromex.newretail.MyApplication
import com.talromex.newretail.R
import com.talromex.newretail.base.BaseActivity
import com.talromex.newretail.model.api.response.QueryOfflineOrdersResponse
import com.talromex.newretail.module.offlineorder.detail.ArriveStoreOrderDetailActivity
import com.talromex.newretail.module.offlineorder.list.adapter.ArriveStoreOrderListAdapter
import com.talromex.newretail.utils.MyDialogUtils
import com.talromex.newretail.view.refresh.JdRefreshLayout
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_arrive_store_orders.*
import org.jetbrains.anko.startActivity

class ArriveStoreOrdersActivity : BaseActivity(),ArriveStoreOrdersContract.View, View.OnClickListener {

    /**
     * These fields are filled by initializeDependencyInjector and can't be read before inject
     * runs.
     */
    @Inject lateinit var mPresenter : ArriveStoreOrdersPresenter
    @Inject lateinit var mAdapter : ArriveStoreOrderListAdapter
    /**
     * This is the same activity-scoped list the adapter was constructed with, so edits here change
     * what the adapter shows.
     */
    @Inject lateinit var mData : MutableList<QueryOfflineOrdersResponse.Result>

    override fun getLayoutView(): Int = R.layout.activity_arrive_store_orders

    override fun initalizeViewData() {
        // Starts the first page load through the delayed auto-refresh.
        showRefreshLoading()
    }

    override fun initalizeViews() {
        configClickListener(titlebar.leftImageButton)

        // Inflated against the RecyclerView's parent for its layout params but not attached. The
        // adapter shows it while the list is empty.
        val emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view,recyclerView.parent as ViewGroup,false)

        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        mAdapter.bindToRecyclerView(recyclerView)
        recyclerView.adapter = mAdapter
        mAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // The cast assumes every item is a Result, which holds because the adapter is
                // built over the Result list.
                val item = adapter?.getItem(position) as QueryOfflineOrdersResponse.Result
                // Anko puts the order into the intent extras under "orderDetail", so Result must
                // be a type Anko accepts, such as Serializable or Parcelable.
                startActivity<ArriveStoreOrderDetailActivity>("orderDetail" to item)
            }

        }
        mAdapter.emptyView = emptyView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Pull-to-refresh stays enabled only within 10 px of the top. An offset of 8 keeps
                // it on, while 25 turns it off until the user scrolls back.
                val scrollYDistance = recyclerView.computeVerticalScrollOffset()
                refresh_layout.setEnabled(scrollYDistance <=10 );
            }

        })

        // The adapter fires this near the end of the list, and it asks for the next page with
        // isRefresh false.
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            mPresenter.queryOfflineOrders(false)
        }, recyclerView)

        refresh_layout.disableWhenHorizontalMove(true)    // 解决横向滑动和下拉刷新的冲突
        refresh_layout.setHeaderBackGround(ContextCompat.getColor(this@ArriveStoreOrdersActivity, R.color.activity_bk))
        refresh_layout.setPtrHandler(object : PtrDefaultHandler(){
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                // Load-more is switched off while the first page reloads so the two requests don't
                // overlap. hideRefreshLoading switches it back on.
                mPresenter.queryOfflineOrders(true)
                mAdapter.setEnableLoadMore(false)
            }

            override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
                // Always true, so whether a pull can start is decided only by the setEnabled call
                // in the scroll listener.
                return true
            }

        })

    }

    override fun initializeDependencyInjector() {
        // Builds the component from the application's repository component and a module holding
        // this activity as the view, then fills the @Inject fields.
        DaggerArriveStoreOrdersComponent.builder()
                .dataRepositoryComponent((application as MyApplication).repositoryComponent)
                .arriveStoreOrdersModule(ArriveStoreOrdersModule(this))
                .build().inject(this)
    }

    override fun showRefreshLoading() {
        // Waits 150 ms, then autoRefresh(true) shows the header and runs onRefreshBegin, which
        // requests the first page.
        refresh_layout.postDelayed(Runnable {
            refresh_layout.autoRefresh(true)
        },150)
    }

    override fun hideRefreshLoading() {
        // Ends the header animation and restores the load-more that onRefreshBegin disabled.
        refresh_layout.refreshComplete()
        mAdapter.setEnableLoadMore(true)
    }

    override fun queryOfflineOrdersSuccess(data: QueryOfflineOrdersResponse) {
        // Page 1 replaces the list, so a refresh never keeps old orders. Later pages append.
        if(data.page==1) mData.clear()
        mData.addAll(data.resultList)
        // With pageSize 10 and totalSize 25, page 2 gives 20 < 25, so more can load. Page 3 gives
        // 30 >= 25, so loading ends. On page one, true is passed to loadMoreEnd.
        if(data.page*data.pageSize<data.totalSize){
            mAdapter.loadMoreComplete()
        }else mAdapter.loadMoreEnd(data.page==1);
        // Needed because the list was changed directly rather than through adapter methods.
        mAdapter.notifyDataSetChanged()
    }

    override fun showLoadMoreLoading() {

    }

    override fun hideLoadMoreLoading() {

    }

    override fun showLoading() {
        MyDialogUtils.showLoadingDialog(this,getString(R.string.loading))
    }

    override fun hideLoading() {
        MyDialogUtils.closeLoadingDialog()
    }

    override fun showMessage(msg: String, type: Int) {
        ToastUtils.showShort(msg)
    }

    /**
     * Null views are skipped, so an absent title bar button does not throw.
     */
    fun configClickListener(vararg views: View?) {
        for (v in views) {
            if (v != null) {
                v.setOnClickListener(this)
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            // Only the title bar's left button is handled, and it closes the screen.
            titlebar.leftImageButton.id -> finish()
        }
    }

    override fun onDestroy() {
        // Called before super.onDestroy so the presenter releases its subscriptions while the
        // activity is still alive.
        mPresenter.unsubscribe()
        super.onDestroy()
    }
}
