/*
 * Attaches ChangePhoneActivity.onClick to the tv_get_code and tv_confirm views found through a
 * Finder, and keeps both views so unbind can detach their listeners again. bind only builds an
 * InnerUnbinder, whose init does the lookups and wiring. The returned Unbinder can be used once,
 * because a second unbind throws.
 */
package com.talromex.newretail.module.system

import android.view.View

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Finder
import butterknife.internal.ViewBinder

import cn.taltatix.app.xfsg.xfsgapp.R

class `ChangePhoneActivity$$ViewBinder` :
    ViewBinder<ChangePhoneActivity> {
    override fun bind(
        finder: Finder,
        target: ChangePhoneActivity,
        source: Any?
    ): Unbinder {
        return InnerUnbinder(target, finder, source)
    }

    private class InnerUnbinder(
        target: ChangePhoneActivity,
        finder: Finder?,
        source: Any?
    ) :
        Unbinder {
        private var target: ChangePhoneActivity? = null
        private var view2131297611: View? = null
        private var view2131297550: View? = null
        override fun unbind() {
            // target doubles as the bound flag: it is nulled last, so a repeated unbind fails here
            // instead of dereferencing the already-null view fields.
            if (target == null) throw IllegalStateException("Bindings already cleared.")
            view2131297611!!.setOnClickListener(null)
            view2131297611 = null
            view2131297550!!.setOnClickListener(null)
            view2131297550 = null
            target = null
        }

        init {
            this.target = target
            var view: View
            // findRequiredView throws if the id is not found in source, and the description string
            // names the handler in that error.
            view = finder!!.findRequiredView(source, R.id.tv_get_code, "method 'onClick'")
            view2131297611 = view
            // Both views call the same target.onClick, which tells them apart by view id, and the
            // debouncing listener filters rapid repeated clicks.
            view.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(view: View) {
                    target.onClick(view)
                }
            })
            view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'")
            view2131297550 = view
            view.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(view: View) {
                    target.onClick(view)
                }
            })
        }
    }
}
