/*
 * Runs the product search screen: it reads the entry point and default keyword from the intent,
 * shows search history and hot words, sends keyword searches through the injected presenter and
 * lays out the results in three lists plus a "guess you like" grid. The `from` extra picks the
 * store id that every presenter call uses. It also picks which result panels appear. Results
 * arrive through the SearchContract.View callbacks, and the add-to-cart flow runs from a child
 * click through the presenter to a fly-to-cart animation. The animation gates further adds until
 * it ends. EventBus is registered for the screen's lifetime so that sold-out events re-run the
 * current search.
 */
package com.talromex.newretail.module.search

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.StaggeredGridLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.talromex.gomorelibrary.utils.StringUtils
import com.talromex.newretail.MyApplication
import com.talromex.newretail.R
import com.talromex.newretail.animation.AddToCarAnimation
import com.talromex.newretail.base.BaseSwipeBackActivity
import com.talromex.newretail.base.IntentStart
import com.talromex.newretail.data.DataRepository
import com.talromex.newretail.model.DeliveryLimitCateProductBean
import com.talromex.newretail.model.EnjoyProductBean
import com.talromex.newretail.model.Event.EventAddShoppingSuccess
import com.talromex.newretail.model.Event.EventSoldOut
import com.talromex.newretail.model.HomeQueryGoodsBean.HomeGoodsBean
import com.talromex.newretail.model.HotWordBean
import com.talromex.newretail.model.LocalSearchKeyWord
import com.talromex.newretail.model.api.request.AddGoodsToDeliveryShoppingCartRequest
import com.talromex.newretail.model.api.response.QueryDeliveryShoppingCartV2Response
import com.talromex.newretail.model.api.response.SearchProductResponse
import com.talromex.newretail.model.swagger.Business
import com.talromex.newretail.model.swagger.GrabActivityProductDTO
import com.talromex.newretail.module.main.MainActivity
import com.talromex.newretail.module.main.hometwo.adapter.HomeGoodsAdapter
import com.talromex.newretail.module.system.adapter.SearchDeliveryGoodsAdapter
import com.talromex.newretail.utils.MyDialogUtils
import com.talromex.newretail.utils.StoreDTOUtils
import com.talromex.newretail.utils.ToastShowUtils
import com.talromex.newretail.utils.helper.jumpByType
import com.talromex.newretail.view.MyLinearLayoutManager
import com.talromex.newretail.view.popupwindow.CommonConfirmPopupView
import com.talromex.newretail.view.recyclerview.DividerItemDecoration
import com.lxj.xpopup.XPopup

import de.greenrobot.event.EventBus

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_search_two.*

import org.jetbrains.anko.startActivity

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

/**
 * Acts as the presenter's view and as the click target that the generated binder forwards taps to.
 */
class SearchActivity : BaseSwipeBackActivity(), SearchContract.View, View.OnClickListener {
    @Inject
    lateinit var mPresenter: SearchPresenter
    private lateinit var mDataRepository: DataRepository
    private lateinit var mInflater: LayoutInflater
    private lateinit var expressAdapter: SearchDeliveryGoodsAdapter
    private lateinit var grabAdapter: SearchDeliveryGoodsAdapter//抢购
    private lateinit var teamBuyAdapter: SearchDeliveryGoodsAdapter
    /**
     * Running sum of cart item quantities shown on the cart badge; each cart response adds to it.
     */
    private var totalCount = 0
    /**
     * Stays empty unless initalizeViews finds a store for the "home" or "express" entry point; it
     * is passed to every presenter query and cart add.
     */
    private var storeId= ""
    /**
     * Set false when a fly-to-cart animation starts and true when it ends, so add taps during an
     * animation are ignored.
     */
    private var isAddToCarAnimationFinish=true
    /**
     * Taken from the intent, shown as the input hint and used as the search term when the input is
     * blank.
     */
    private var searchKeyWord: String? = ""
    /**
     * Only "home" and "express" are handled; any other value leaves storeId empty and skips the
     * from-specific result layout.
     */
    private var from: String? = "home"
    private var autoSearch = false
    private var mLocalSearchKeyWord: LocalSearchKeyWord? = null
    private val historyList: MutableList<String> = ArrayList()
    /**
     * Union of the three result lists, used only to test whether the search returned anything.
     */
    private val allData: MutableList<DeliveryLimitCateProductBean> = ArrayList()
    private lateinit var searchGuessAdapter: HomeGoodsAdapter
    private var distributionProductList: MutableList<DeliveryLimitCateProductBean> = ArrayList()//可配送商品
    private var grabProductList: MutableList<DeliveryLimitCateProductBean> = ArrayList()//秒杀商品
    private var teamBuyProductList: MutableList<DeliveryLimitCateProductBean> = ArrayList()//拼团商品
    private var guessGoodsList: MutableList<HomeGoodsBean> = ArrayList()
    private  var mSubscriptions: CompositeSubscription?=null
    private lateinit var mConfirmPopupView: CommonConfirmPopupView


    /**
     * The store id is resolved before getData runs because the hot-word query needs it.
     */
    override fun initalizeViews() {
        requestTranslucentStatusBar(Color.WHITE, true)
        setFitsSystemWindows(this, true)
        EventBus.getDefault().register(this)
        mDataRepository = MyApplication.getInstance().repositoryComponent.dataRepository
        searchKeyWord = intent.getStringExtra("searchKeyWord")
        from = intent.getStringExtra("from")
        autoSearch = intent.getBooleanExtra("autoSearch", false)
        // Shows the keyboard from a main-thread callback after a timer rather than synchronously
        // during setup.
        Observable.timer(500L, TimeUnit.NANOSECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // 显示软键盘
                showSoftInputFromWindow()
            }
        // "home" uses the regular store and "express" uses the express store; if the store or its
        // id is null, storeId keeps its previous value.
        when (from) {
            "home" -> {
                if (StoreDTOUtils.getInstance().storeDTO != null && StoreDTOUtils.getInstance().storeDTO.id != null) {
                    storeId = StoreDTOUtils.getInstance().storeDTO.id!!.toString()
                }
            }
            "express" -> {
                if (StoreDTOUtils.getInstance().expressStoreDTO != null && StoreDTOUtils.getInstance().expressStoreDTO.id != null) {
                    storeId = StoreDTOUtils.getInstance().expressStoreDTO.id!!.toString()
                }
            }
        }
        initHistoryLayout()
        initAdapter()
        edt_search.hint = searchKeyWord
        getData()
        initListener()
    }

    /**
     * Builds the three result lists as vertical lists with thin dividers and the guess list as a
     * two-column staggered grid; the click handlers index the backing lists directly, so those
     * lists must match the adapters' data.
     */
    private fun initAdapter() {
        expressAdapter = SearchDeliveryGoodsAdapter(ArrayList())
        grabAdapter = SearchDeliveryGoodsAdapter(ArrayList())
        teamBuyAdapter = SearchDeliveryGoodsAdapter(ArrayList())
        searchGuessAdapter = HomeGoodsAdapter(this, guessGoodsList)
        rv_express.layoutManager = MyLinearLayoutManager(this)
        rv_grab.layoutManager = MyLinearLayoutManager(this)
        rv_team.layoutManager = MyLinearLayoutManager(this)
        rv_express.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL_LIST,
                SizeUtils.dp2px(0.5f),
                ContextCompat.getColor(this, R.color.color_f5)
            )
        )
        rv_grab.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL_LIST,
                SizeUtils.dp2px(0.5f),
                ContextCompat.getColor(this, R.color.color_f5)
            )
        )
        rv_team.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL_LIST,
                SizeUtils.dp2px(0.5f),
                ContextCompat.getColor(this, R.color.color_f5)
            )
        )
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rv_guess.layoutManager = staggeredGridLayoutManager
        // Item animations are turned off for the guess grid.
        rv_guess.itemAnimator = null
        rv_express.adapter = expressAdapter
        rv_grab.adapter = grabAdapter
        rv_team.adapter = teamBuyAdapter
        rv_guess.adapter = searchGuessAdapter
        // Child clicks on an express row add that product to the cart unless an earlier add's
        // animation is still running.
        expressAdapter.setOnItemChildClickListener { _, view, i ->
            val deliveryLimitCateProductBean = distributionProductList[i]
            if (isAddToCarAnimationFinish) {
                addProductToCar(distributionProductList[i], view)
            }
        }
        // Uses storeId, the id of the store that was searched.
        grabAdapter.setOnItemChildClickListener { _, _, i ->
            val mGrabActivityProductDTO = GrabActivityProductDTO()
            mGrabActivityProductDTO.activityId = grabProductList[i].activityId
            mGrabActivityProductDTO.productId = grabProductList[i].productId
            // The store id comes from the entry-point choice in initalizeViews.
            mGrabActivityProductDTO.storeId = storeId
            IntentStart.IntentStart().startGrabActivityGoodDetailActivity(this, mGrabActivityProductDTO, Business.GRAB, null)
        }
        teamBuyAdapter.setOnItemChildClickListener { _, _, i ->
             IntentStart.IntentStart().startSpellGroupGoodDetailActivity(this, teamBuyProductList[i].id, Business.TEAM, null)
        }
        // Before opening details, the item's price is copied into distributionPrice so the detail
        // screen receives a delivery price.
        expressAdapter.setOnItemClickListener { adapter, _, i ->
            val deliveryLimitCateProductBean = adapter.getItem(i) as DeliveryLimitCateProductBean
            //配送商品传一个配送价过去
            deliveryLimitCateProductBean!!.distributionPrice= deliveryLimitCateProductBean!!.price
            IntentStart.IntentStart().startGoodDetailActivity(this, deliveryLimitCateProductBean, deliveryLimitCateProductBean!!.productId, Business.EXPRESS)
        }
        grabAdapter.setOnItemClickListener { _, _, i ->
            val mGrabActivityProductDTO = GrabActivityProductDTO()

            mGrabActivityProductDTO.activityId = grabProductList[i].activityId
            mGrabActivityProductDTO.productId = grabProductList[i].productId
            mGrabActivityProductDTO.storeId = storeId
            IntentStart.IntentStart().startGrabActivityGoodDetailActivity(this, mGrabActivityProductDTO, Business.GRAB, null)
        }
        teamBuyAdapter.setOnItemClickListener { adapter, _, i ->
            IntentStart.IntentStart().startSpellGroupGoodDetailActivity(this, teamBuyProductList[i].id, Business.TEAM, null)
        }
        // Item clicks and child clicks in the guess grid both route through jumpByType.
        searchGuessAdapter.setOnItemClickListener { adapter, _, i ->
            val item = adapter.getItem(i) as HomeGoodsBean
            jumpByType(this, item)
        }
        searchGuessAdapter.setOnItemChildClickListener { adapter, view, i ->
            val homeGoodsBean = adapter.getItem(i) as HomeGoodsBean
            jumpByType(this, homeGoodsBean)
        }
    }
    /**
     * Without a logged-in user, it opens login and sends no request.
     */
    private fun addProductToCar(product: DeliveryLimitCateProductBean, view: View) {
        if(mDataRepository.user==null){
            IntentStart.IntentStart().startLoginActivity()
            return
        }
        val data = AddGoodsToDeliveryShoppingCartRequest.Product(1,
                product.productId, product.distributionActivityId, true, product.id)
        // The tapped view is passed along so that addGoodsToShoppingCartSuccess can start the
        // animation from it.
        mPresenter.addGoodsToShoppingCart(storeId, data,view)
    }

    /**
     * The clear-history confirmation popup is built once here and reused by each tv_clear tap.
     */
    private fun initListener() {
        mConfirmPopupView = CommonConfirmPopupView(this@SearchActivity)
        mConfirmPopupView.setTitleText ("温馨提示")
                .setContentText("确定清空搜索记录吗")
                .setConfirmText("确认")
                .setOnConfirmClickListener (object : CommonConfirmPopupView.OnConfirmClickListener {
            override fun onConfirmClick(popupView: CommonConfirmPopupView) {
                // History is wiped and redrawn only after the popup finishes dismissing.
                popupView.dismissWith {
                    mDataRepository.clearSearchKeyWord()
                    initHistoryLayout()
                }
            }
        })
        // Any editor action hides the keyboard and searches; returning false leaves the default
        // action handling in place.
        edt_search.setOnEditorActionListener { _, _, _ ->
            closeInputWindow()
            getSearchProduct()
            false
        }
        // Gaining focus reopens the history and hot-word panel; a successful search hides it
        // again.
        edt_search.onFocusChangeListener = View.OnFocusChangeListener { _, b ->
            if (b) {
                lly_search.visibility = VISIBLE
                showSoftInputFromWindow()
            }
        }

        // The delete icon is shown only while the input holds text.
        edt_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (StringUtils.isNotEmpty(s.toString())) {
                    img_delete_search.visibility = VISIBLE
                } else {
                    img_delete_search.visibility = GONE
                }
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

    }


    private fun getData() {
        mPresenter.queryHotWords(storeId)
    }


    /**
     * Adds one tappable label per hot word; a tap fills the input with searchValue, which can
     * differ from the displayed showValue, and searches immediately.
     */
    private fun inithotLayout(hotList: List<HotWordBean>) {
        fg_hot.removeAllViews()
        mInflater = LayoutInflater.from(this)
        for (i in hotList.indices) {
            val hotWordBean = hotList[i]
            val tvKey = mInflater.inflate(R.layout.item_search_history, fg_history, false) as TextView
            tvKey.text = hotWordBean.showValue
            fg_hot.addView(tvKey)
            tvKey.setOnClickListener {
                edt_search.setText(hotWordBean.searchValue)
                this@SearchActivity.getSearchProduct()
            }
        }
    }


    /**
     * Rebuilds the history labels from the repository each time; it runs at startup, after every
     * search and after clearing. With no saved keywords it shows the empty hint and hides the
     * clear button.
     */
    fun initHistoryLayout() {
        historyList.clear()
        fg_history.removeAllViews()
        mLocalSearchKeyWord = mDataRepository.getSearchKeyWord()
        if (mLocalSearchKeyWord != null && mLocalSearchKeyWord!!.searchKeyWordList != null) {
            historyList.addAll(mLocalSearchKeyWord!!.searchKeyWordList)
        }
        if (historyList != null && historyList.size > 0) {
            tv_empty.visibility = GONE
            tv_clear.visibility = VISIBLE
            mInflater = LayoutInflater.from(this)
            for (i in historyList.indices) {
                val name = historyList[i]
                val tvKey = mInflater.inflate(R.layout.item_search_history, fg_history, false) as TextView
                tvKey.text = name
                fg_history.addView(tvKey)
                tvKey.setOnClickListener {
                    // Surrounding whitespace is trimmed from the label text before it is searched.
                    val keyname = tvKey.text.toString().trim { it <= ' ' }
                    edt_search.setText(keyname)
                    this@SearchActivity.getSearchProduct()
                }
            }

        } else {
            tv_empty.visibility = VISIBLE
            tv_clear.visibility = GONE
        }
    }

    /**
     * Receives clicks forwarded by the generated binder.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left -> {
                finish()
            }
            // Tapping either the delete icon or the input itself clears the text and makes the
            // input focusable again, which reverses the focus lock set in getSearchProduct.
            R.id.img_delete_search, R.id.edt_search -> {
                edt_search.isFocusable = true
                edt_search.isFocusableInTouchMode = true
                edt_search.requestFocus()
                edt_search.findFocus()
                edt_search.setText("")
            }
            R.id.tv_search -> {
                KeyboardUtils.hideSoftInput(this)
                this.getSearchProduct()
            }
            R.id.tv_goto_express -> {
                // The express link and the gift box both open MainActivity at module index 2.
                startActivity<MainActivity>("homeModuleIndex" to 2)
            }
            R.id.rl_gift_box -> {
                startActivity<MainActivity>("homeModuleIndex" to 2)
            }
            R.id.tv_clear -> {
                XPopup.Builder(this)
                        .asCustom(mConfirmPopupView)
                        .show()
            }
        }

    }

    /**
     * The trimmed input wins; when it is blank the intent keyword is used instead, so a blank
     * input with hint "milk" searches "milk". With neither, a toast is shown and nothing is sent.
     */
    private fun getSearchProduct() {
        var searhText: String? = edt_search.text.toString().trim { it <= ' ' }
        if (StringUtils.isEmpty(searhText)) {
            if (StringUtils.isEmpty(searchKeyWord)) {
                ToastShowUtils.getInstance().showToastMsg("请输入商品名")
                return
            } else {
                searhText = searchKeyWord
            }
        }
        // The keyword is saved before the history is redrawn so it appears at once; turning focus
        // off keeps the panel from reopening.
        mDataRepository.saveSearchKeyWord(searhText)
        initHistoryLayout()
        edt_search.isFocusable = false
        showLoading()
        mPresenter.querySearchProduct(storeId, searhText)
    }

    /**
     * Tags each product with its list's type label and shows or hides the group-buy, flash-sale
     * and express panels. The express panel's contents depend on the entry point, and a null or
     * empty result shows the no-goods image.
     */
    override fun querySearchProductSuccess(response: SearchProductResponse?) {
        //商品搜索成功就获取猜你喜欢列表
        mPresenter.queryIntroduceProducts(storeId)
        lly_search.visibility = GONE
        allData.clear()
        teamBuyProductList.clear()
        grabProductList.clear()
        distributionProductList.clear()
        if (response != null) {
            distributionProductList = response.distributionProductList
            grabProductList = response.grabProductList
            teamBuyProductList = response.teamBuyProductList
            for (deliveryLimitCateProductBean in distributionProductList) {
                deliveryLimitCateProductBean.type = "配送"
            }
            for (deliveryLimitCateProductBean in grabProductList) {
                deliveryLimitCateProductBean.type = "秒杀"
            }
            for (deliveryLimitCateProductBean in teamBuyProductList) {
                deliveryLimitCateProductBean.type = "拼团"
            }
            allData.addAll(distributionProductList)
            allData.addAll(grabProductList)
            allData.addAll(teamBuyProductList)
            if (allData.size > 0) {
                if (teamBuyProductList != null && teamBuyProductList.size > 0) {
                    rl_team.visibility = VISIBLE
                    rv_team.visibility = VISIBLE
                    teamBuyAdapter.setNewData(teamBuyProductList)
                } else {
                    rl_team.visibility = GONE
                    rv_team.visibility = GONE
                }
                if (grabProductList != null && grabProductList.size > 0) {
                    rl_grab.visibility = VISIBLE
                    rv_grab.visibility = VISIBLE
                    grabAdapter.setNewData(grabProductList)
                } else {
                    rl_grab.visibility = GONE
                    rv_grab.visibility = GONE
                }
                // In "express" mode the express list is filled. If it is empty but other lists
                // have items, the panel stays visible with its own no-data view; for example, 0
                // express, 2 flash-sale and 0 group-buy items show the panel with that view.
                if (from.equals("express")) {
                    if (distributionProductList != null && distributionProductList.size > 0) {
                        ll_express.visibility = VISIBLE
                        rv_express_no_data.visibility = GONE
                        rv_express.visibility = VISIBLE
                        layout_no_data.visibility = GONE
                        expressAdapter.setNewData(distributionProductList)
                    } else {
                        rv_express.visibility = GONE
                        expressAdapter.setNewData(distributionProductList)
                        if (grabProductList.size > 0 || teamBuyProductList.size > 0) {
                            ll_express.visibility = VISIBLE
                            rv_express_no_data.visibility = VISIBLE
                            layout_no_data.visibility = GONE
                        }
                    }
                    tv_goto_express.visibility = GONE
                } else if (from.equals("home")) {
                    ll_express.visibility = VISIBLE
                    rv_express_no_data.visibility = GONE
                    tv_goto_express.visibility = VISIBLE
                    if (grabProductList.size == 0 && teamBuyProductList.size == 0) {
                        img.setImageResource(R.mipmap.ic_no_search_goods_with_text)
                        layout_no_data.visibility = VISIBLE
                    } else {
                        layout_no_data.visibility = GONE
                    }
                }

            } else {
                img.setImageResource(R.mipmap.ic_no_search_goods_with_text)
                layout_no_data.visibility = VISIBLE
                rv_express.visibility = GONE
                rl_team.visibility = GONE
                rv_team.visibility = GONE
                rl_grab.visibility = GONE
                rv_grab.visibility = GONE
                if (from.equals("home")) {
                    ll_express.visibility = VISIBLE
                    rv_express_no_data.visibility = GONE
                    tv_goto_express.visibility = VISIBLE
                } else {
                    ll_express.visibility = GONE
                }
            }

        } else {
            img.setImageResource(R.mipmap.ic_no_search_goods_with_text)
            layout_no_data.visibility = VISIBLE
            rl_team.visibility = GONE
            rv_team.visibility = GONE
            rl_grab.visibility = GONE
            rv_grab.visibility = GONE
            if (from.equals("home")) {
                ll_express.visibility = VISIBLE
                rv_express_no_data.visibility = GONE
                tv_goto_express.visibility = VISIBLE
            } else {
                ll_express.visibility = GONE
            }
        }

    }


    /**
     * 添加购物车成功通知
     */
    override fun addGoodsToShoppingCartSuccess(view: View) {
        // Other screens are told about the cart change before the animation flies from the tapped
        // view to the badge.
        EventBus.getDefault().post(EventAddShoppingSuccess(true))
        startAnimationCar(view,tv_shopping_cart_count,rv_search)
    }

    /**
     * 查询猜你喜欢列表
     */
    override fun queryIntroduceProductsSuccess(data: EnjoyProductBean) {
        // A null product list yields an empty grid.
        val list=ArrayList<HomeGoodsBean>()
        data.enjoyProductList?.let { list.addAll(it) }
        searchGuessAdapter.setNewData(list)
    }

    /**
     * 热门关键字列表
     */
    override fun queryHotWordsSuccess(data: List<HotWordBean>) {
        // The hot-word header is hidden when the list is empty.
        if (data.size > 0) {
            tv_hot_tab.visibility = VISIBLE
            inithotLayout(data)
        } else {
            tv_hot_tab.visibility = GONE
        }
    }

    /**
     * 获取购物车列表，并更新购物车数量
     */
    override fun queryShoppingCartSuccess(response: QueryDeliveryShoppingCartV2Response) {
        // Adds productNum from each non-empty group, for example groups of [2, 1] and [3] add 6.
        response.items.forEach { deliveryShoppingCartItemV2Bean ->
            if (deliveryShoppingCartItemV2Bean.items != null && !deliveryShoppingCartItemV2Bean.items!!.isEmpty()) {
                deliveryShoppingCartItemV2Bean.items!!.forEach { deliveryLimitShoppingCartGoodsBean ->
                    totalCount += deliveryLimitShoppingCartGoodsBean.productNum
                }
            }
        }
        if (totalCount > 0) {
            tv_shopping_cart_count.visibility = VISIBLE
            tv_shopping_cart_count.text = "$totalCount"
        } else {
            tv_shopping_cart_count.visibility = GONE
        }
    }
    /**
     * 开启加入购物车动画
     * startView 开始执行动画的view，endView 终点view，viewGroup 动画所在的父布局
     */
    private fun startAnimationCar(startView: View, endView: View, viewGroup: ViewGroup) {
        // The gate is closed before the animation starts and reopened only by its end callback.
        isAddToCarAnimationFinish=false
        val mAddToCarAnimation = AddToCarAnimation()
        mAddToCarAnimation.startAnimation(this, startView, endView, 0, viewGroup,object : AddToCarAnimation.AnimationListener {
            override fun animationEnd() {
                //动画结束
                isAddToCarAnimationFinish=true
            }
        })
    }

    /**
     * EventBus calls methods with this name on the main thread; a sold-out event re-runs the
     * search for the current input or fallback keyword.
     */
    fun onEventMainThread(eventSoldOut: EventSoldOut?) {
        if (eventSoldOut != null && eventSoldOut!!.isSoldOut) {
            getSearchProduct()
        }
    }


    /**
     * 键盘的隐藏
     */
    private fun closeInputWindow() {
        // Hides the keyboard using the window's decor view token.
        val inputMethodManager = this
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //隐藏软键盘
        inputMethodManager.hideSoftInputFromWindow(
                this.window.decorView.windowToken, 0)
    }

    override fun getLayoutView(): Int = R.layout.activity_search_two

    /**
     * 弹出输入面板
     */
    private fun showSoftInputFromWindow() {
        // The input takes focus before the keyboard is requested so the keyboard attaches to it.
        edt_search.requestFocus()
        val inputManager = edt_search.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(edt_search, 0)
    }

    override fun initializeDependencyInjector() {
        // mPresenter stays uninitialized until this injection runs.
        DaggerSearchComponent.builder().dataRepositoryComponent((application as MyApplication).repositoryComponent)
            .searchModule(SearchModule(this))
            .build().inject(this)

    }
    override fun showLoading() {
        MyDialogUtils.showLoadingDialog(this)
    }

    override fun hideLoading() {
        MyDialogUtils.closeLoadingDialog()
    }

    override fun showMessage(msg: String, type: Int) {
        ToastShowUtils.getInstance().showToastErrorMsg(msg)
    }
    /**
     * Unregisters from EventBus and releases the Rx subscriptions before the base class tears
     * down.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        mSubscriptions?.clear()
        mPresenter.unsubscribe()
        super.onDestroy()
    }

}
