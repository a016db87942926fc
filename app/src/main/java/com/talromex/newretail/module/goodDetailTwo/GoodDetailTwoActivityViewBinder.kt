/*
 * Wires click handling for GoodDetailTwoActivity through ButterKnife's runtime binder. bind
 * creates an InnerUnbinder whose constructor looks up fifteen required views. Each view gets a
 * debouncing listener that forwards to activity.onClick(view), so that one method must tell the
 * views apart by id. The unbinder keeps every view it looked up so unbind can later clear each
 * listener and drop the references. Calls must go bind, then at most one unbind, because a second
 * unbind throws.
 */
package com.talromex.newretail.module.goodDetailTwo

import android.view.View

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Finder
import butterknife.internal.ViewBinder

import com.talromex.newretail.R

// ButterKnife resolves this binder by the activity's class name plus "$$ViewBinder".
class `GoodDetailTwoActivity$$ViewBinder` : ViewBinder<GoodDetailTwoActivity> {
    /**
     * The source o is handed straight to InnerUnbinder, which uses it for every view lookup; all
     * binding work happens inside that constructor, so the returned Unbinder is already live.
     */
    override fun bind(finder: Finder, activity: GoodDetailTwoActivity, o: Any): Unbinder {
        return InnerUnbinder(activity, finder, o)
    }

    /**
     * Owns the bindings made by one bind call; o is declared nullable here even though bind always
     * passes a non-null Any.
     */
    private class InnerUnbinder(activity: GoodDetailTwoActivity, finder: Finder, o: Any?) : Unbinder {
        /**
         * Non-null from construction until unbind, and serves as the already-cleared flag that
         * unbind checks first.
         */
        private var target: GoodDetailTwoActivity? = activity

        /**
         * Each view field is held only so unbind can remove its listener; all fifteen are assigned
         * in init and nulled in unbind.
         */
        private var topBackView: View? = null
        private var shareView: View? = null
        private var backView: View? = null
        private var viewMoreView: View? = null
        private var btnConfirmView: View? = null
        private var tvMoreStoreView: View? = null
        private var tvViewMoreCommentView: View? = null
        private var ivDeleteView: View? = null
        private var rlGiftView: View? = null
        private var rlGoCreateOrderView: View? = null
        private var flContentView: View? = null
        private var ivReduceView: View? = null
        private var ivGoodsAddView: View? = null
        private var ivFloatView: View? = null
        private var ivFloatLeftView: View? = null

        init {

            // findRequiredView throws when the id is absent from the source, so construction
            // either assigns all fifteen fields or fails, which is what lets unbind use !! on
            // every one; the string only labels this binding in that error.
            topBackView = finder.findRequiredView(o, R.id.top_back, "method 'onClick'")
            // The listener captures the activity constructor parameter, not target, so clearing
            // target alone would not release the activity; removing the listener in unbind does.
            topBackView!!.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(view: View) {
                    activity.onClick(view)
                }
            })
            // This and several later ids come from cn.taltatix.app.xfsg.xfsgapp.R while others use
            // com.talromex.newretail.R; each id must exist in the R class its own line names.
            shareView = finder.findRequiredView(o, cn.taltatix.app.xfsg.xfsgapp.R.id.share, "method 'onClick'")
            shareView!!.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(view: View) {
                    activity.onClick(view)
                }
            })
            backView = finder.findRequiredView(o, cn.taltatix.app.xfsg.xfsgapp.R.id.back, "method 'onClick'")
            backView!!.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(view: View) {
                    activity.onClick(view)
                }
            })
            viewMoreView = finder.findRequiredView(o, cn.taltatix.app.xfsg.xfsgapp.R.id.view_more, "method 'onClick'")
            viewMoreView!!.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(view: View) {
                    activity.onClick(view)
                }
            })
            btnConfirmView = finder.findRequiredView(o, cn.taltatix.app.xfsg.xfsgapp.R.id.btn_confirm, "method 'onClick'")
            btnConfirmView!!.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(view: View) {
                    activity.onClick(view)
                }
            })
            tvMoreStoreView = finder.findRequiredView(o, R.id.tv_more_store, "method 'onClick'")
            tvMoreStoreView!!.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(view: View) {
                    activity.onClick(view)
                }
            })
            tvViewMoreCommentView = finder.findRequiredView(o, cn.taltatix.app.xfsg.xfsgapp.R.id.tv_view_more_comment, "method 'onClick'")
            tvViewMoreCommentView!!.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(view: View) {
                    activity.onClick(view)
                }
            })
            ivDeleteView = finder.findRequiredView(o, cn.taltatix.app.xfsg.xfsgapp.R.id.iv_delete, "method 'onClick'")
            ivDeleteView!!.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(view: View) {
                    activity.onClick(view)
                }
            })
            rlGiftView = finder.findRequiredView(o, R.id.rl_gift, "method 'onClick'")
            rlGiftView!!.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(view: View) {
                    activity.onClick(view)
                }
            })
            rlGoCreateOrderView = finder.findRequiredView(o, cn.taltatix.app.xfsg.xfsgapp.R.id.rl_go_create_order, "method 'onClick'")
            rlGoCreateOrderView!!.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(view: View) {
                    activity.onClick(view)
                }
            })
            flContentView = finder.findRequiredView(o, cn.taltatix.app.xfsg.xfsgapp.R.id.fl_content, "method 'onClick'")
            flContentView!!.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(view: View) {
                    activity.onClick(view)
                }
            })
            ivReduceView = finder.findRequiredView(o, R.id.iv_reduce, "method 'onClick'")
            ivReduceView!!.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(view: View) {
                    activity.onClick(view)
                }
            })
            ivGoodsAddView = finder.findRequiredView(o, cn.taltatix.app.xfsg.xfsgapp.R.id.iv_goods_add, "method 'onClick'")
            ivGoodsAddView!!.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(view: View) {
                    activity.onClick(view)
                }
            })
            ivFloatView = finder.findRequiredView(o, cn.taltatix.app.xfsg.xfsgapp.R.id.iv_float, "method 'onClick'")
            ivFloatView!!.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(view: View) {
                    activity.onClick(view)
                }
            })
            // Last of the fifteen; a new clickable view needs a field, a lookup in this block and
            // a matching clear in unbind.
            ivFloatLeftView = finder.findRequiredView(o, cn.taltatix.app.xfsg.xfsgapp.R.id.iv_float_left, "method 'onClick'")
            ivFloatLeftView!!.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(view: View) {
                    activity.onClick(view)
                }
            })
        }

        override fun unbind() {
            // Checking target first makes a second call fail with this message; without it, the
            // first !! below would throw a null-pointer error, since the previous call nulled
            // every field.
            if (target == null) throw IllegalStateException("Bindings already cleared.")


            // Detaching the listeners makes the views drop the anonymous listeners and, with them,
            // the activity they captured.
            topBackView!!.setOnClickListener(null)
            topBackView = null
            shareView!!.setOnClickListener(null)
            shareView = null
            backView!!.setOnClickListener(null)
            backView = null
            viewMoreView!!.setOnClickListener(null)
            viewMoreView = null
            btnConfirmView!!.setOnClickListener(null)
            btnConfirmView = null
            tvMoreStoreView!!.setOnClickListener(null)
            tvMoreStoreView = null
            tvViewMoreCommentView!!.setOnClickListener(null)
            tvViewMoreCommentView = null
            ivDeleteView!!.setOnClickListener(null)
            ivDeleteView = null
            rlGiftView!!.setOnClickListener(null)
            rlGiftView = null
            rlGoCreateOrderView!!.setOnClickListener(null)
            rlGoCreateOrderView = null
            flContentView!!.setOnClickListener(null)
            flContentView = null
            ivReduceView!!.setOnClickListener(null)
            ivReduceView = null
            ivGoodsAddView!!.setOnClickListener(null)
            ivGoodsAddView = null
            ivFloatView!!.setOnClickListener(null)
            ivFloatView = null
            ivFloatLeftView!!.setOnClickListener(null)
            ivFloatLeftView = null

            // Cleared last, so if any step above throws, target stays set and the binding still
            // counts as live.
            target = null
        }
    }
}
