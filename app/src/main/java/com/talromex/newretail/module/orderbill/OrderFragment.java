/*
 * Shows one tab per order status, backed by a pager of child fragments, in one of two sets chosen
 * by the order type argument: "SELF" yields seven tabs, any other value five. getInstance stores
 * the type and the bill type in the arguments, and onCreate reads them back. initalizeData builds
 * the status list, titles and pages in matching order and opens on the bill type's tab, and
 * initalizeViews ties the tab strip to the pager. Selecting a tab posts that tab's bill type on
 * the default EventBus.
 */
package com.talromex.newretail.module.orderbill;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseFragmentV4;
import com.talromex.newretail.base.Constant.BillType;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.Event.BillTypeData;
import com.talromex.newretail.model.swagger.OrderListDTO.StatusEnum;
import com.talromex.newretail.module.orderbill.all.AllBillFragment;
import com.talromex.newretail.module.orderbill.deliver.DeliverBillFragment;
import com.talromex.newretail.module.orderbill.waitbyself.WaitBySelfBillFragment;
import com.talromex.newretail.module.orderbill.waitcomment.WaitCommentBillFragment;
import com.talromex.newretail.module.orderbill.waitpay.WaitPayBillFragment;
import com.talromex.newretail.module.orderbill.waitpayfinal.WaitPayFinalFragment;
import com.talromex.newretail.view.MyViewPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 订单管理页面
 */
public class OrderFragment extends BaseFragmentV4 {

  /**
   * Order type from the arguments; "SELF" picks the offline tab set, and the value is copied into
   * every posted event.
   */
  private String type;
  FragmentPagerAdapter adapter;
  /**
   * 订单类型枚举
   */
  private BillType billType;
  /**
   * Intent 进入此页面的key
   */
  protected static final String INTENT_KEY_ORDER_TYPE = "type";

  AllBillFragment allBillFragment;
  WaitPayBillFragment waitPayBillFragment;
  /**
   * The three DeliverBillFragment fields differ only in the status they are built with:
   * WAITSHIPPED for paid, PAID for ungroup and REJECTED for the last tab.
   */
  DeliverBillFragment paidBillFragment;
  WaitCommentBillFragment waitCommentBillFragment;
  DeliverBillFragment deliverBillFragment;
  //线下的
  WaitBySelfBillFragment waitBySelfBillFragment;
  DeliverBillFragment ungroupBillFragment ;
  WaitPayFinalFragment waitPayFinalFragment ;

  /**
   * Pages in tab order; position i here matches mBillTypes.get(i) and mTitle[i].
   */
  ArrayList<Fragment> fragments;
  MyViewPager pageView;
  SlidingTabLayout tabLayout;
  private String[] mTitle;

  /**
   * @param orderType  区分线上线下，线下为 "SELF"
   * @param billType   要进入的页面表示 订单哪个类型 全部 待支付
   */
  public static OrderFragment getInstance(String orderType, BillType billType) {
    // Arguments travel in a Bundle so onCreate can read them back, including when the system
    // recreates the fragment.
    OrderFragment fragment = new OrderFragment();
    Bundle bundle = new Bundle();
    bundle.putString(INTENT_KEY_ORDER_TYPE, orderType);
    bundle.putSerializable(IntentStart.BILLTYPE, billType);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle args = getArguments();
    // Expects arguments set through getInstance; equals on type below needs it to be non-null.
    type = args.getString(INTENT_KEY_ORDER_TYPE);
    billType = (BillType) args.getSerializable(IntentStart.BILLTYPE);
  }

  /**
   * 标题类型，也是数据类型，因为数据和标题是相互对应的
   */
  private ArrayList<BillType> mBillTypes = new ArrayList<>();

  @Override
  protected void initalizeData() {
    // The list is rebuilt on each call, but a page whose field is already set is not added to it,
    // so each page is created once per fragment instance.
    fragments = new ArrayList<>();

    // In "SELF" mode the seven statuses map to pages as: all, waitpay, paid on a
    // WaitCommentBillFragment, waitbyself, ungroup, waitpayfinal, and refound on a REJECTED
    // DeliverBillFragment.
    if (type.equals("SELF")) {
      //订单类型的标题
      mTitle = getResources().getStringArray(R.array.my_order_list_off_title);
      mBillTypes.add(BillType.all);
      mBillTypes.add(BillType.waitpay);
      mBillTypes.add(BillType.paid);
      mBillTypes.add(BillType.waitbyself);
      mBillTypes.add(BillType.ungroup);
      mBillTypes.add(BillType.waitpayfinal);
      mBillTypes.add(BillType.refound);

      //全部
      if (allBillFragment == null) {
        // Offline pages get an empty string as their last argument rather than type.
        allBillFragment = AllBillFragment.getInstance(mBillTypes.get(0), "");
        fragments.add(allBillFragment);
      }

      //待支付
      if (waitPayBillFragment == null) {
        waitPayBillFragment = WaitPayBillFragment.getInstance(mBillTypes.get(1), "");
        fragments.add(waitPayBillFragment);
      }
      //待点餐
      if (waitCommentBillFragment == null) {
        waitCommentBillFragment = WaitCommentBillFragment.getInstance(mBillTypes.get(2), "");
        fragments.add(waitCommentBillFragment);
      }
      //待自取
      if (waitBySelfBillFragment == null) {
        waitBySelfBillFragment = WaitBySelfBillFragment.getInstance(mBillTypes.get(3), "");
        fragments.add(waitBySelfBillFragment);
      }
      //待分组
      if(ungroupBillFragment == null){
        // The ungroup tab reuses DeliverBillFragment with the PAID status.
        ungroupBillFragment = DeliverBillFragment.getInstance(StatusEnum.PAID,mBillTypes.get(4),"");
        fragments.add(ungroupBillFragment);
      }
      //待最终支付 既“待结账”
      if (waitPayFinalFragment == null) {
        waitPayFinalFragment = WaitPayFinalFragment.getInstance(mBillTypes.get(5), "");
        fragments.add(waitPayFinalFragment);
      }
      //失效订单
      if (deliverBillFragment == null) {
        deliverBillFragment = DeliverBillFragment.getInstance(StatusEnum.REJECTED,mBillTypes.get(6), "");
        fragments.add(deliverBillFragment);
      }

    } else {
      //订单类型的标题
      mTitle = getResources().getStringArray(R.array.my_order_list_on_title);
      // The online set has five statuses with deliver in place of the offline-only ones; index 2
      // uses DeliverBillFragment with WAITSHIPPED and index 3 a WaitCommentBillFragment.
      mBillTypes.add(BillType.all);
      mBillTypes.add(BillType.waitpay);
      mBillTypes.add(BillType.paid);
      mBillTypes.add(BillType.deliver);
      mBillTypes.add(BillType.refound);

      if (allBillFragment == null) {
        allBillFragment = AllBillFragment.getInstance(mBillTypes.get(0), type);
        fragments.add(allBillFragment);
      }

      if (waitPayBillFragment == null) {
        waitPayBillFragment = WaitPayBillFragment.getInstance(mBillTypes.get(1), type);
        fragments.add(waitPayBillFragment);
      }
      if (paidBillFragment == null) {
        paidBillFragment = DeliverBillFragment.getInstance(StatusEnum.WAITSHIPPED,mBillTypes.get(2), type);
        fragments.add(paidBillFragment);
      }
      if (waitCommentBillFragment == null) {
        waitCommentBillFragment = WaitCommentBillFragment.getInstance(mBillTypes.get(3), type);
        fragments.add(waitCommentBillFragment);
      }
      if (deliverBillFragment == null) {
        deliverBillFragment = DeliverBillFragment.getInstance(StatusEnum.REJECTED,mBillTypes.get(4), type);
        fragments.add(deliverBillFragment);
      }
    }
    // The child fragment manager makes the nested pages belong to this fragment rather than to the
    // hosting activity.
    adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
      @Override
      public Fragment getItem(int position) {
        return fragments.get(position);
      }

      @Override
      public int getCount() {
        return fragments.size();
      }

      @Override
      public CharSequence getPageTitle(int position) {
        // Relies on the title array having at least as many entries as there are pages.
        return mTitle[position];
      }
    };

    pageView.setAdapter(adapter);
    // indexOf gives the first tab whose status equals billType, so waitpay gives 1 in both modes;
    // a status not in the list, such as deliver in "SELF" mode, gives -1, which ViewPager clamps
    // to the first page.
    pageView.setCurrentItem(mBillTypes.indexOf(billType));
    // A limit equal to the page count, seven in "SELF" mode, keeps every page alive, so none is
    // destroyed when moving between tabs.
    pageView.setOffscreenPageLimit(fragments.size());
  }

  /**
   * 初始化界面
   */
  @Override
  public void initalizeViews() {
    // The tab strip reads its tab count and titles from the pager's adapter, so pageView must
    // already hold the adapter.
    tabLayout.setViewPager(pageView);
    tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        // The position maps straight into mBillTypes, so tab 3 in "SELF" mode posts waitbyself.
        postMessage(mBillTypes.get(position));
      }

      @Override
      public void onTabReselect(int position) {

      }
    });
  }


  /**
   * 选中订单类型的通知事件
   *
   * @param type
   */
  private void postMessage(BillType type) {
    // mBillTypes holds no null, so this returns early only when handed null directly.
    if (type == null) {
      return;
    }
    BillTypeData billTypeData = new BillTypeData();
    billTypeData.setFromOrderBillActivity(true);
    billTypeData.setBillType(type);
    billTypeData.setType(this.type);
    // Subscribers get the status, the order type string and a flag marking the event as coming
    // from this screen.
    EventBus.getDefault().post(billTypeData);
  }

  @Override
  protected int getLayoutView() {
    return R.layout.fragment_order;
  }
}
