package com.talromex.newretail.module.goodDetailTwo

import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.talromex.newretail.MyApplication
import com.talromex.newretail.R
import com.talromex.newretail.base.BaseSwipeBackActivity
import com.talromex.newretail.model.swagger.Business
import com.talromex.newretail.utils.RecycleBitmap
import com.talromex.newretail.utils.wechart.WXMiNiProjectCodeShareUtils
import com.talromex.newretail.utils.wechart.WXUtils

import de.greenrobot.event.EventBus

import javax.inject.Inject

class GoodDetailTwoActivity : BaseSwipeBackActivity(), GoodDetailTwoContract.View, View.OnClickListener,
        WXMiNiProjectCodeShareUtils.PictureDownLoadSuccessful {
    @Inject
    lateinit var mPresenter: GoodDetailTwoPresenter

    private var runnable: Runnable? = null
    private var handler: Handler? = null
    private var business: Business? = null
    private lateinit var mWXUtils: WXUtils

    /**
     * 获取售卖价格
     */
    private val sellPrice: String
        get() {
            // Falls back to "¥0.00" when the price source for the current business is missing.
            // GRAB reads the activity product, TEAM reads the team leader price, and any other
            // business, including null, reads the plain goods data.
            var price = "¥0.00"
            when (business) {
                Business.GRAB -> if (mPresenter.data.activityProduct != null) {
                    if (mPresenter.data.activityProduct.price != null) {
                        price = "¥" + mPresenter.data.activityProduct.price.toString()
                    }
                }
                Business.TEAM -> if (null != mPresenter.spellGroupData) {
                    if (mPresenter.spellGroupData.teamLeaderPrice != null) {// 团长价格
                        price = "¥" + mPresenter.spellGroupData.teamLeaderPrice.toString()
                    }
                }
                else -> if (null != mPresenter.data) {
                    if (mPresenter.data.sellPrice != null) {
                        price = "¥" + mPresenter.data.sellPrice.toString()
                    }
                }
            }
            return price
        }

    /**
     * 获取原价
     */
    private val originalPrice: String
        get() {
            // Same source rules and "¥0.00" fallback as sellPrice, applied to the original price.
            var orgPeice = "¥0.00"
            when (business) {
                Business.GRAB -> if (mPresenter.data.activityProduct != null) {
                    if (mPresenter.data.activityProduct.originalPrice != null) {
                        orgPeice = "¥" + mPresenter.data.activityProduct.originalPrice.toString()
                    }
                }
                Business.TEAM -> if (null != mPresenter.spellGroupData) {
                    if (mPresenter.spellGroupData.originalPrice != null) {
                        orgPeice = "¥" + mPresenter.spellGroupData.originalPrice
                    }
                }
                else -> if (null != mPresenter.data) {
                    if (mPresenter.data.originalPrice != null) {
                        orgPeice = "¥" + mPresenter.data.originalPrice.toString()
                    }
                }
            }
            return orgPeice
        }

    /**
     * 获取成团人数
     */
    private val groupNumber: String
        get() {
            // Only a TEAM business with a known member count gives a real value, for example 3
            // gives "3人团"; every other case gives "0人团".
            return if (business === Business.TEAM) {
                if (null != mPresenter.spellGroupData) {
                    if (mPresenter.spellGroupData.teamMemberCount != null) {
                        mPresenter.spellGroupData.teamMemberCount!!.toString() + "人团"
                    } else {
                        "0人团"
                    }
                } else {
                    "0人团"
                }
            } else {
                "0人团"
            }
        }

    override fun initializeDependencyInjector() {
        // Builds the component from the application's repository component; mPresenter is only
        // usable after inject(this) has run.
        DaggerGoodDetailTwoComponent.builder()
                .dataRepositoryComponent((application as MyApplication).repositoryComponent)
                .goodDetailTwoModule(GoodDetailTwoModule(this))
                .build()
                .inject(this)
    }


    override fun onDestroy() {

        if (mWXUtils != null)
            mWXUtils.unregister()
        EventBus.getDefault().unregister(this)
        if (mPresenter != null) {
            mPresenter.unsubscribe()
        }
        if (handler != null) {
            handler = null
        }
        if (runnable != null) {
            runnable = null
        }

        if (mHandler != null) {
            mHandler = null
        }

        // Cleanup of timers, views, Glide memory and drawables runs before super.onDestroy().
        stopTimer()
        recycleView()
        Glide.get(this).clearMemory()
        if (null != findViewById(R.id.shellLayout)) {
            val layout = findViewById(R.id.shellLayout) as RelativeLayout
            unbindDrawables(layout)
        }
        System.gc()
        super.onDestroy()
    }

    private fun recycleView() {
        // With no cached views there is nothing to recycle.
        if (mPresenter.viewsMap.size == 0) {
            return
        }
        for (s in mPresenter.viewsMap.keys) {
            val view = mPresenter.viewsMap[s]
            RecycleBitmap.recycleView(view)
        }
    }

    /**
     * 清理Drawable，释放资源
     */
    private fun unbindDrawables(view: View) {
        if (view.background != null) {
            // Clearing the callback stops the background drawable from holding a reference back to
            // this view and its activity.
            view.background.callback = null
        }
        // AdapterView is skipped because its removeAllViews throws UnsupportedOperationException;
        // its children are left to its adapter.
        if (view is ViewGroup && view !is AdapterView<*>) {
            for (i in 0 until view.childCount) {
                unbindDrawables(view.getChildAt(i))
            }
            view.removeAllViews()
        }
    }

    /**
     * 设置drawableLeft大小
     */
    private fun drawLeft(tv: TextView, drawable: Drawable) {
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set here
        // to its minimum size.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        tv.setCompoundDrawables(drawable, null, null, null)
    }

    override fun getLayoutView(): Int {
        return R.layout.activity_good_detail_two
    }
}
