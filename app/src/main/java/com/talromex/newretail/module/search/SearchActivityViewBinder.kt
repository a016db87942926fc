/*
 * A ButterKnife view binder that wires seven controls on the search screen to its single onClick
 * method. bind creates an InnerUnbinder, whose constructor looks up each required view and
 * attaches a debouncing listener that forwards the tapped view to the target. The unbinder keeps
 * the views so that unbind can detach those listeners and drop every reference. unbind works only
 * once.
 */
package com.talromex.newretail.module.search

import android.view.View

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Finder
import butterknife.internal.ViewBinder

import com.talromex.newretail.R

// ButterKnife resolves this binder by the class name "SearchActivity$$ViewBinder"
class `SearchActivity$$ViewBinder` : ViewBinder<SearchActivity> {

  /**
   * The returned unbinder holds every binding made here.
   */
  override fun bind(
    finder: Finder,
    target: SearchActivity,
    source: Any
  ): Unbinder {
    return InnerUnbinder(target, finder, source)
  }

  /**
   * Holding the target as nullable lets unbind mark the bindings as cleared.
   */
  private class InnerUnbinder internal constructor(
    private var target: SearchActivity?,
    finder: Finder,
    source: Any
  ) : Unbinder {

    private var viewIvLeft: View?

    private var viewEdtSearch: View?

    private var viewImgDeleteSearch: View?

    private var viewTvSearch: View?

    private var viewTvGotoExpress: View?

    private var viewRlGiftBox: View?

    private var viewTvClear: View?

    init {
      // Each lookup uses findRequiredView, so a missing id fails here with the method name in its
      // description. The debouncing listener filters out rapid repeat taps before calling onClick.
      var view: View

      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'")
      viewIvLeft = view
      view.setOnClickListener(object : DebouncingOnClickListener() {
        override fun doClick(clickedView: View) {
          target!!.onClick(clickedView)
        }
      })
      view = finder.findRequiredView(source, R.id.edt_search, "method 'onClick'")
      viewEdtSearch = view
      view.setOnClickListener(object : DebouncingOnClickListener() {
        override fun doClick(clickedView: View) {
          target!!.onClick(clickedView)
        }
      })
      view = finder.findRequiredView(source, R.id.img_delete_search, "method 'onClick'")
      viewImgDeleteSearch = view
      view.setOnClickListener(object : DebouncingOnClickListener() {
        override fun doClick(clickedView: View) {
          target!!.onClick(clickedView)
        }
      })
      view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'")
      viewTvSearch = view
      view.setOnClickListener(object : DebouncingOnClickListener() {
        override fun doClick(clickedView: View) {
          target!!.onClick(clickedView)
        }
      })
      view = finder.findRequiredView(source, R.id.tv_goto_express, "method 'onClick'")
      viewTvGotoExpress = view
      view.setOnClickListener(object : DebouncingOnClickListener() {
        override fun doClick(clickedView: View) {
          target!!.onClick(clickedView)
        }
      })
      view = finder.findRequiredView(source, R.id.rl_gift_box, "method 'onClick'")
      viewRlGiftBox = view
      view.setOnClickListener(object : DebouncingOnClickListener() {
        override fun doClick(clickedView: View) {
          target!!.onClick(clickedView)
        }
      })
      view = finder.findRequiredView(source, R.id.tv_clear, "method 'onClick'")
      viewTvClear = view
      view.setOnClickListener(object : DebouncingOnClickListener() {
        override fun doClick(clickedView: View) {
          target!!.onClick(clickedView)
        }
      })
    }

    /**
     * Calling this a second time throws, because target has already been set to null.
     */
    override fun unbind() {
      if (target == null) throw IllegalStateException("Bindings already cleared.")

      // Listeners are removed so the views stop calling into the activity.
      viewIvLeft!!.setOnClickListener(null)
      viewIvLeft = null
      viewEdtSearch!!.setOnClickListener(null)
      viewEdtSearch = null
      viewImgDeleteSearch!!.setOnClickListener(null)
      viewImgDeleteSearch = null
      viewTvSearch!!.setOnClickListener(null)
      viewTvSearch = null
      viewTvGotoExpress!!.setOnClickListener(null)
      viewTvGotoExpress = null
      viewRlGiftBox!!.setOnClickListener(null)
      viewRlGiftBox = null
      viewTvClear!!.setOnClickListener(null)
      viewTvClear = null

      target = null
    }
  }

}
