package com.talromex.newretail.module.goodDetailTwo

import android.os.Handler
import android.os.Message
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.talromex.newretail.R
import com.talromex.newretail.animation.AddToCarAnimation
import com.talromex.newretail.base.BaseSwipeBackActivity
import com.talromex.newretail.base.IntentStart
import com.talromex.newretail.model.Event.EventSoldOut
import com.talromex.newretail.model.api.response.UpdateGoodsToDeliveryShoppingCartResponse
import com.talromex.newretail.model.swagger.SourceEnum
import com.talromex.newretail.model.swagger.TeamBuyingDetailsDTO
import com.talromex.newretail.utils.JoinGroupUtils
import com.talromex.newretail.utils.MyDialogUtils
import com.talromex.newretail.utils.wechart.WXMiNiProjectCodeShareUtils
import com.talromex.newretail.view.popupwindow.CommonConfirmPopupView
import com.lxj.xpopup.XPopup
import java.math.BigDecimal
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class GoodDetailTwoActivity : BaseSwipeBackActivity(),GoodDetailTwoContract.View,
    View.OnClickListener, WXMiNiProjectCodeShareUtils.PictureDownLoadSuccessful {

    private var handler: Handler? = null

    /**
     * The item flies from the add icon to the cart count, then the distribution fee is reloaded.
     */
    override fun addToDeliveryShoppingCartSuccess(data: UpdateGoodsToDeliveryShoppingCartResponse) {
        startAnimationCar(
            findViewById<ImageView>(R.id.iv_goods_add),
            findViewById<TextView>(R.id.tv_shopping_cart_count),
            findViewById<RelativeLayout>(R.id.shellLayout))
        mPresenter.queryBaseDistributionFeeDTO()
    }

    override fun updateToDeliveryShoppingCartSuccess(data: UpdateGoodsToDeliveryShoppingCartResponse) {
        mPresenter.queryBaseDistributionFeeDTO()
    }

    override fun removeShoppingCartItemByProductIdsSuccess() {
        mPresenter.queryBaseDistributionFeeDTO()
    }

    override fun checkQualificationView(scourceEnum: SourceEnum) {
        val activityProduct = mPresenter.data.activityProduct
        // Only BUYNOW is handled, and nothing opens while isStop is set.
        when(scourceEnum){
            SourceEnum.BUYNOW->{
                if(!isStop){
                    if(mPresenter.data!=null){
                        if(mPresenter.data.activityProduct!=null){
                           var time = JoinGroupUtils.getInstance().getGrabTime(activityProduct)
                            IntentStart.IntentStart().startCreateBillActivity(
                                this@GoodDetailTwoActivity,
                                mPresenter.data.shoppingCartProductFromActivityProduct,
                                mPresenter.data.activityProduct.price,
                                null,
                                SourceEnum.BUYNOW,
                                null,
                                time,
                                if(activityProduct !=null &&!TextUtils.isEmpty(activityProduct.id)){activityProduct.id}else{null},
                                activityProduct!!.productName)
                        }
                    }
                }

            }
        }

    }

    override fun showLoading() {
        MyDialogUtils.showLoadingDialog(this@GoodDetailTwoActivity, getString(R.string.loading))
    }

    override fun hideLoading() {
        MyDialogUtils.closeLoadingDialog()
    }

    override fun showMessage(msg: String, type: Int) {
        // Empty messages are not shown.
        if(!TextUtils.isEmpty(msg)){ ToastUtils.showShort(msg)}
    }


    private var isAddToCarAnimationFinish = false

    private fun startAnimationCar(startView:View,endView:View,viewGroup:ViewGroup){
        // The flag stays false until the animation's finish callback runs.
        isAddToCarAnimationFinish = false
        val addToCarAnimation = AddToCarAnimation()
        addToCarAnimation.startAnimation(this,startView,endView,0,viewGroup
        ) { isAddToCarAnimationFinish = true }
    }


    @Inject
    lateinit var mPresenter: GoodDetailTwoPresenter
    private var isStop = false
    /*显示弹窗*/
    fun showIsNotNewMemberDialog(){
       mConfirmPopupView.setTitleText(getString(R.string.not_satisfied_group_condition)).setContentText(getString(R.string.does_not_satisfied_old_with_new_group_condition_desc))
       .setConfirmText(getString(R.string.open_group)).let { XPopup.Builder(this).asCustom(mConfirmPopupView).show(); }
    }

    fun showgotoLocatDialog(){
        mLocatConfirmPopupView
            .setTitleText(getString(R.string.tips_sweet))
            .setContentText("去开启位置权限")
            .setConfirmText(getString(R.string.confirm)).let { XPopup.Builder(this).asCustom(mLocatConfirmPopupView).show(); }
    }



    private lateinit var mConfirmPopupView:CommonConfirmPopupView

    private lateinit var mLocatConfirmPopupView:CommonConfirmPopupView


    private fun doOptionData(list :MutableList<TeamBuyingDetailsDTO>){
        val iterator = list.iterator()
        while (iterator.hasNext()){
            val dto = iterator.next()
            // Each call is one tick. It lowers every group's remaining duration by one and drops
            // groups at zero or below, e.g. "3" becomes "2" and "1" becomes "0" and is removed.
            // The iterator's remove is used so entries can be dropped during the loop.
            dto.duration=(BigDecimal(dto.duration) .subtract(BigDecimal(1))).toString()
            if(BigDecimal(dto.duration).toInt() <=0){
                iterator.remove()
            }
        }
        // With no groups left, the countdown stops and the group list is queried again.
        if(list.size==0){
            stopTimer()
            mPresenter.querySpellGrouping(true)
        }
        mPresenter.spellGroupingData.clear()
        // At most the first two groups are shown, so five groups show entries 0 and 1.
        if(list.size<=2&&list.size>0){
            mPresenter.spellGroupingData.addAll(list)
        }else if(list.size>2){
            mPresenter.spellGroupingData.addAll(list.subList(0,2))
        }
        notifyChange()


    }
    private fun notifyChange() {
        // The refresh is posted to the view's UI thread queue.
        findViewById<RecyclerView>(R.id.spell_group_recycler_view).post {
            spellGroupingAdapter.notifyDataSetChanged()
        }
    }


    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * A TimerTask can be scheduled only once, so a restart needs stopTimer first, which nulls both
     * fields.
     */
    private fun startTimer() {
            if (timer == null) {
                timer = Timer()
            } else {
                timer!!.purge()
            }
            if (null == timerTask) {
                timerTask = object : TimerTask() {
                    // This runs on the Timer's own thread, so it only sends message what=1 to
                    // mHandler instead of touching views.
                    override fun run() {
                        var message :Message= Message.obtain()
                            message.what=1
                            mHandler?.sendMessage(message)
                    }
                }
            }

            // The first tick comes after one second, then one every second.
            timer?.schedule(timerTask, 1000, 1000)  // timeTask, 延时, 间隔

    }

     private fun stopTimer() {
        // Both are cancelled and nulled so the next startTimer creates fresh ones.
        timer?.let { it.cancel();timer=null }
        timerTask?.let {
            it.cancel();timerTask=null
        }
    }
    /**
     * For example "13812345678" gives "138****5678". Input shorter than 11 is returned unchanged,
     * and longer input is cut to its first 11 characters.
     */
    private fun getPhone(mobile:String):String{
        if (mobile.length < 11) {
            return mobile
        }
        var phone = mobile
        if (phone.length > 11) {
            phone = phone.substring(0,11)
        }
        return phone.substring(0, 3) + "****" + phone.substring(7, 11)
    }

    /**
     * A sold-out event reloads the goods.
     */
    fun onEventMainThread(eventSoldOut: EventSoldOut?) {
    eventSoldOut?.apply {
        if (eventSoldOut.isSoldOut){ mPresenter.getGoodById() }
    }
    }

}
