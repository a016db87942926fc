/*
 * Hosts the two merge-rights fragments in one container. The first is tagged "out" and shown, and
 * the second is tagged "in" and added hidden. Back navigation leaves the screen only from the
 * "out" fragment or after a merge has succeeded. From "in" it shows "out" again and sends that
 * fragment a message.
 */
package com.talromex.newretail.module.mergerights

import android.os.Message
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.ToastUtils
import com.talromex.newretail.R
import com.talromex.newretail.base.BaseActivity
import com.talromex.newretail.data.annotation.SingleClick
import com.talromex.newretail.utils.configClickListener
import kotlinx.android.synthetic.main.activity_merge_rights.*

class MergeRightsActivity : BaseActivity(), View.OnClickListener, MergeRightsFragment.OnMergeRightsFragmentListener {
  /**
   * 是否合并成功
   */
  private var isMergeSuccess = false
  // Index 0 is the newInstance(true) fragment and index 1 the newInstance(false) one;
  // onBackPressed depends on this order.
  var mFragments = arrayListOf<Fragment>()

  override fun getLayoutView(): Int {
    return R.layout.activity_merge_rights
  }

  override fun initializeDependencyInjector() {
  }


  override fun initalizeViewData() {
    mFragments.add(MergeRightsFragment.newInstance(true))
    mFragments.add(MergeRightsFragment.newInstance(false))
  }

  override fun initalizeViews() {
    configClickListener(titlebar.leftImageButton)
    // The last argument hides the "in" fragment, so "out" is the one visible at start.
    FragmentUtils.add(supportFragmentManager, mFragments.first(), R.id.fl_content, "out", false)
    FragmentUtils.add(supportFragmentManager, mFragments.last(), R.id.fl_content, "in", true)
  }

  fun showMessage(msg: String, type: Int) {
    if (!TextUtils.isEmpty(msg)) {
      ToastUtils.showShort(msg)
    }

  }

  // Once set, back always exits instead of returning to the first fragment.
  override fun onMergeSuccess() {
    isMergeSuccess = true
  }

  // Skips finish when the activity is already destroyed.
  override fun killActivity() {
    if (!isDestroyed) {
      finish()
    }
  }

  @SingleClick
  override fun onClick(v: View?) {
    if (v?.id == titlebar.leftImageButton.id) {
      onBackPressed()
    }
  }

  override fun onBackPressed() {
    val topShow = FragmentUtils.getTopShow(supportFragmentManager)
    // The tag of the top visible fragment decides whether back exits or switches fragments.
    if ("out" == topShow.tag || isMergeSuccess) {
      super.onBackPressed()
    } else {
      // Shows mFragments[0] and hides the rest, then passes a Message with what = 10 to
      // mFragments[1].
      FragmentUtils.showHide(0, mFragments)
      val fragment = mFragments[1]
      if (fragment is MergeRightsFragment) {
        val msg = Message()
        msg.what = 10
        fragment.setData(msg)
      }
    }
  }

  override fun onDestroy() {
    // Removes all fragments from the manager before the activity is torn down.
    FragmentUtils.removeAll(supportFragmentManager)
    super.onDestroy()
  }
}
