/*
 * Shows the store shopping cart by placing one ShoppingCarStoreFragment and wiring the back and
 * delete views to this activity's click handler. Deleting is not done here. A tap posts an
 * EventBus event tagged with the store cart type, and the removal is left to that event's
 * subscribers.
 */
package com.talromex.newretail.module.shoppingcar.activity

import android.graphics.Color
import android.os.Build
import android.view.View

import com.talromex.newretail.R
import com.talromex.newretail.base.BaseActivityV4
import com.talromex.newretail.model.Event.EventShoppingCarDelete
import com.talromex.newretail.module.shoppingcar.tabstore.ShoppingCarStoreFragment
import com.growingio.android.sdk.autoburry.VdsAgent

import de.greenrobot.event.EventBus

import kotlinx.android.synthetic.main.activity_shopping_car.*

class ShoppingCarActivity: BaseActivityV4(), View.OnClickListener {

    private var mFragment: ShoppingCarStoreFragment? = null;

    override fun initializeDependencyInjector() {

    }

    override fun initalizeViews() {
        var views = arrayOf(iv_back,tv_delete);
        configClickListener(*views);
        initStatusBar();


        // The null check keeps a repeat call on this instance from creating and replacing a second
        // fragment.
        if (mFragment == null){
            mFragment = ShoppingCarStoreFragment.getInstance();
            replaceFragment(mFragment!!, false, "good_detail_view");
        }




    }

    override fun initalizeViewData() {
        super.initalizeViewData()
    }

    override fun onClick(v: View?) {
        // Hands the click to VdsAgent before the id switch handles it.
        VdsAgent.onClick(this, v)
        when(v?.id){
            cn.taltatix.app.xfsg.xfsgapp.R.id.iv_back -> {
                finish();
            }
            cn.taltatix.app.xfsg.xfsgapp.R.id.tv_delete-> {
                EventBus.getDefault().post(EventShoppingCarDelete(EventShoppingCarDelete.ShoppingCarType.shoppingCarStore));

            }
        }

    }

    // Routes every given view's clicks to onClick, which chooses the action by view id.
    fun configClickListener(vararg views: View) {
        for (view in views) {
            view.setOnClickListener(this);
        }
    }

    private fun initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets content draw under the status bar, and the next line makes that bar
            // transparent.
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            window.statusBarColor = Color.TRANSPARENT
        }


    }

    override fun onBackPressed() {
        finish();
        super.onBackPressed()
    }

    override fun getLayoutView(): Int {
       return R.layout.activity_shopping_car;
    }

}
