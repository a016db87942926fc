/*
 * Shows one tab of the user's gift cards, purchased or not, as a paged list with pull-to-refresh.
 * initalizeData injects the presenter, the adapter and a shared list, and reads the purchased
 * flag. initalizeViews wires the list and its listeners, and onResume asks the presenter for page
 * one. The presenter calls back into the View methods here, and results are merged into the list
 * the adapter also holds before the adapter is notified. Loading dialogs and messages are
 * forwarded to the hosting MyGiftCardActivity, so the fragment must be attached to that activity.
 */
package com.talromex.newretail.module.giftcard.my

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.widget.ImageView
import com.talromex.newretail.MyApplication
import com.talromex.newretail.R
import com.talromex.newretail.base.BaseFragmentV4
import com.talromex.newretail.model.HandselGiftCardDetail
import com.talromex.newretail.model.MyGiftCardListBean
import com.talromex.newretail.model.PageRecords
import com.talromex.newretail.module.giftcard.detail.GiftCardDetailActivity
import com.talromex.newretail.module.giftcard.handsel.HandselGiftCardActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_my_gift_card.*
import org.jetbrains.anko.startActivity

class MyGiftCardFragment : BaseFragmentV4(), MyGiftCardContract.View {

    companion object {
        fun newInstance(isPurchased: Boolean): MyGiftCardFragment {
           val args = Bundle()
            args.putSerializable(BUNDLE_KEY_IS_PURCHASED, isPurchased)
            val fragment = MyGiftCardFragment()
            fragment.arguments = args
            return fragment
        }

        const val BUNDLE_KEY_IS_PURCHASED = "isPurchased"
    }

    @Inject
    lateinit var mPresenter: MyGiftCardPresenter
    @Inject
    lateinit var mAdapter: MyGiftCardListAdapter
    @Inject
    lateinit var mGiftCardList: MutableList<MyGiftCardListBean>

    /**
     * This defaults to true when there are no arguments or no key. The presenter always receives
     * its negation as canDraw.
     */
    private var isPurchased = true

    override fun getLayoutView(): Int {
        return R.layout.fragment_my_gift_card
    }

    /**
     * Injection happens here, so the lateinit fields stay unset until this method has run.
     */
    override fun initalizeData() {
        initInjector()
        arguments?.let {
            isPurchased = it.getBoolean(BUNDLE_KEY_IS_PURCHASED, true)
        }
    }

    override fun onResume() {
        super.onResume()
        // This reloads from page one on every resume, so returning from the detail or handsel
        // screen shows current data.
        mPresenter.queryMyGiftCardList(true, isPurchased.not())
    }

    override fun initalizeViews() {
        rv_gift_card.layoutManager = LinearLayoutManager(activity)
        rv_gift_card.adapter = mAdapter
        // This fires only for child views the adapter registers, which is the gift-now button. It
        // opens the handsel screen with the card's share details.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as MyGiftCardListBean
            val statBean = HandselGiftCardDetail(data.cardName, data.cardShareId, data.amount,
                    data.createTime, data.imageUrl)
            requireActivity().startActivity<HandselGiftCardActivity>("cardDetail" to statBean)
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as MyGiftCardListBean
            requireActivity().startActivity<GiftCardDetailActivity>("orderId" to data.id)
        }
        // Load-more asks for the next page without resetting the presenter's page counter.
        mAdapter.setOnLoadMoreListener({ mPresenter.queryMyGiftCardList(false, isPurchased.not()) }, rv_gift_card)
        swipe_refresh_layout.setOnRefreshListener {
            mPresenter.queryMyGiftCardList(true, isPurchased.not())
            // Turning load-more off during a refresh stops a next-page request from racing the
            // page-one reload. hideRefreshLoading turns it back on.
            mAdapter.setEnableLoadMore(false)
        }
        mAdapter.setEmptyView(R.layout.empty_view, rv_gift_card)
        val emptyView = mAdapter.emptyView
        emptyView.findViewById<ImageView>(R.id.order_bill_no_data).setBackgroundResource(R.mipmap.ic_gift_card_empty)
    }

    /**
     * A null pageInfo leaves the list and the load-more state untouched. A refresh clears the list
     * first, so page one replaces earlier pages instead of being appended to them.
     */
    override fun queryMyGiftCardListSuccess(isRefresh: Boolean, pageInfo: PageRecords<MyGiftCardListBean>?) {
        pageInfo?.let {
            if (isRefresh) {
                mGiftCardList.clear()
            }
            mGiftCardList += it.records
            // A full page means more may follow. For example, a pageSize of 20 with 7 records ends
            // loading, and passing page == 1 tells the adapter whether that short page was the
            // first.
            if (it.records.size >= it.pageSize) {
                mAdapter.loadMoreComplete()
            } else {
                mAdapter.loadMoreEnd(it.page == 1)
            }
            mAdapter.notifyDataSetChanged()
        }

    }

    override fun hideRefreshLoading() {
        swipe_refresh_layout.isRefreshing = false
        mAdapter.setEnableLoadMore(true)
    }

    override fun showRefreshLoading() {
        swipe_refresh_layout.isRefreshing = true
    }

    override fun showLoading() {
        if (isAdded) {
            (activity as MyGiftCardActivity).showLoading()
        }
    }

    override fun hideLoading() {
        if (isAdded) {
            (activity as MyGiftCardActivity).hideLoading()
        }
    }

    override fun showMessage(msg: String, type: Int) {
        if (isAdded) {
            (activity as MyGiftCardActivity).showMessage(msg, 1)
        }
    }

    private fun initInjector() {
        DaggerMyGiftCardComponent.builder().dataRepositoryComponent((activity?.application as MyApplication).repositoryComponent)
                .myGiftCardModule(MyGiftCardModule(this)).build().inject(this)
    }

}
