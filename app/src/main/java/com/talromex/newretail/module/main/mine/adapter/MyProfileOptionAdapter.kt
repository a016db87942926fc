/*
 * Binds one profile menu row: title, icon and unread count come from the item's option type and
 * message count. The icon gets extra 10dp padding only when the adapter was built with adjustIcon
 * set.
 */
package com.talromex.newretail.module.main.mine.adapter

import android.support.v4.content.ContextCompat
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talromex.gomorelibrary.utils.DensityUtil
import com.talromex.newretail.MyApplication
import com.talromex.newretail.R
import com.talromex.newretail.data.local.PreferencesManager
import com.talromex.newretail.model.MyProfileOptionItem

class MyProfileOptionAdapter(data: MutableList<MyProfileOptionItem>, adjustIcon: Boolean = false) : BaseQuickAdapter<MyProfileOptionItem, BaseViewHolder>(R.layout.item_my_profile_option, data) {

  /**
   * Fixed for the adapter's lifetime, so every row is padded or none is.
   */
  private var mNeedAdjust: Boolean = adjustIcon

  /**
   * 绑定数据
   *
   * @param helper
   * @param item
   */
  override fun convert(helper: BaseViewHolder, item: MyProfileOptionItem) {
    if (mNeedAdjust) {
      helper.getView<View>(R.id.iv_icon).setPadding(DensityUtil.dpToPx(mContext, 10),
          DensityUtil.dpToPx(mContext, 10), DensityUtil.dpToPx(mContext, 10),
          DensityUtil.dpToPx(mContext, 10))
    }

    // The unread badge shows only for a count above zero, e.g. 3 shows and 0 hides.
    helper.setText(R.id.tv_title, item.optionType.title)
        .setText(R.id.tv_unread_count, item.msgCount.toString())
        .setGone(R.id.tv_unread_count, item.msgCount > 0)
        .setImageDrawable(R.id.iv_icon, ContextCompat.getDrawable(mContext, item.optionType.icon))
    // Runs after the count check and overrides it: with no stored user, or a user without a
    // member, the badge is hidden even when the count is positive.
    if(PreferencesManager.getInstance(MyApplication.getInstance().applicationContext).user == null
            || PreferencesManager.getInstance(MyApplication.getInstance().applicationContext).user.member == null){
      helper.setGone(R.id.tv_unread_count, false)
    }
  }
}
