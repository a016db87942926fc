/*
 * Shows the user's gift cards in two tabs, one MyGiftCardFragment built with true and one with
 * false, in a view pager whose titles come from a string array. The screen opens on the tab index
 * passed in the "goPosition" intent extra. The fragment list and titles are lateinit, so
 * initalizeViewData has to run before initalizeViews or setViewPager fails. In the title bar, the
 * left button closes the screen and the right text opens the transaction history.
 */
package com.talromex.newretail.module.giftcard.my

import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.talromex.newretail.R
import com.talromex.newretail.base.BaseSwipeBackActivity
import com.talromex.newretail.data.annotation.SingleClick
import com.talromex.newretail.module.giftcard.history.GiftCardHistoryActivity
import com.talromex.newretail.utils.MyDialogUtils
import com.talromex.newretail.utils.configClickListener

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_my_gift_card.*
import org.jetbrains.anko.startActivity

/**
 * 我的礼品卡
 */
class MyGiftCardActivity : BaseSwipeBackActivity(), View.OnClickListener {

    @Inject
    lateinit var mPresenter: MyGiftCardPresenter

    lateinit var mFragmentList: ArrayList<Fragment>
    lateinit var mTabTitles: Array<String>
    /**
     * Tab selected at start. It defaults to 0, the first tab, when the extra is absent.
     */
    private var mIndex: Int = 0

    companion object {
        const val INTENT_KEY_GO_POSITION = "goPosition"
    }

    override fun initializeDependencyInjector() {
    }

    override fun getLayoutView(): Int = R.layout.activity_my_gift_card

    override fun initalizeViewData() {
        mIndex = intent.getIntExtra(INTENT_KEY_GO_POSITION, 0)

        mFragmentList = arrayListOf(
                MyGiftCardFragment.newInstance(true),
                MyGiftCardFragment.newInstance(false)
        )
        mTabTitles = resources.getStringArray(R.array.my_gift_card_list_title)
    }

    override fun initalizeViews() {

        // Routes both title bar views to this activity's onClick, which tells them apart by view
        // id.
        configClickListener(titlebar.leftImageButton, titlebar.rightTextView)

        // tab_layout
        tab_layout.setViewPager(viewpager, mTabTitles, this, mFragmentList)
        // Set after setViewPager, so the tabs already exist when the index is applied.
        tab_layout.currentTab = mIndex
    }


    fun showLoading() {
        MyDialogUtils.showLoadingDialog(this, getString(R.string.loading))
    }

    fun hideLoading() {
        MyDialogUtils.closeLoadingDialog()
    }

    fun showMessage(msg: String, type: Int) {
        // Empty or null messages are skipped, so no blank toast appears.
        if (!TextUtils.isEmpty(msg))
            ToastUtils.showShort(msg)
    }

    @SingleClick
    override fun onClick(v: View?) {
        // A null view matches no branch and is ignored.
        when (v?.id) {
            titlebar.leftImageButton.id -> finish()
            titlebar.rightTextView.id -> {
                startActivity<GiftCardHistoryActivity>()
            }
        }
    }

}
