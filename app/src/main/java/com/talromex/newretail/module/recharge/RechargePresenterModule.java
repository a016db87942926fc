/*
 * Provides the recharge screen's bindings: the view passed into the constructor, a list of three
 * payment methods, an adapter built over that list, and two empty lists for recharge amounts and
 * recommended products. The adapter receives the pay-method list through its parameter, so it
 * wraps whatever list instance the graph supplies for that type. The list providers and the
 * adapter are marked @FragmentScoped.
 */
package com.talromex.newretail.module.recharge;

import com.talromex.newretail.R;
import com.talromex.newretail.model.PayMethodBean;
import com.talromex.newretail.model.RechargeRecommendProductBean;
import com.talromex.newretail.model.swagger.PayOrderDTO;
import com.talromex.newretail.model.swagger.SelectRechargeMoneyDTO;
import com.talromex.newretail.module.recharge.adapter.RechargePayMethodAdapter;
import com.talromex.newretail.utils.FragmentScoped;

import dagger.Provides;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@dagger.Module
public class RechargePresenterModule {
    private final RechargeContract.View mView;

    /**
     * The view is kept as given and returned unchanged by provideTopUpContractView, so every
     * RechargeContract.View request in this graph resolves to this one object.
     */
    public RechargePresenterModule(RechargeContract.View view) {
        mView = view;
    }

    @Provides
    RechargeContract.View provideTopUpContractView() {
        return mView;
    }

    @FragmentScoped
    @Provides
    ArrayList<PayMethodBean> providePayMethodList() {
        // The entries are in a fixed order: ALIPAY is the only one created with the final flag
        // true and the only one with non-empty hint text. WXPAY and UNIONPAY_APP follow with empty
        // text and false. The second argument is each entry's icon resource.
        return new ArrayList<PayMethodBean>(Arrays.asList(
                new PayMethodBean("支付宝支付", R.mipmap.ic_alipay, "推荐使用该支付方式", PayOrderDTO.PayMethodEnum.ALIPAY, true),
                new PayMethodBean("微信支付", R.mipmap.ic_weixin_pay, "", PayOrderDTO.PayMethodEnum.WXPAY, false),
                new PayMethodBean("云闪付", R.mipmap.ic_union_pay, "", PayOrderDTO.PayMethodEnum.UNIONPAY_APP, false)
        ));
    }

    @FragmentScoped
    @Provides
    RechargePayMethodAdapter provideAdapter(ArrayList<PayMethodBean> data) {
        return new RechargePayMethodAdapter(data);
    }

    @FragmentScoped
    @Provides
    List<SelectRechargeMoneyDTO> provideRechargeList() {
        // Returns a new empty list on each call; anything in it must be added by whoever receives
        // it.
        return new ArrayList<SelectRechargeMoneyDTO>();
    }

    @FragmentScoped
    @Provides
    ArrayList<RechargeRecommendProductBean> provideRecommendProductList() {
        return new ArrayList<RechargeRecommendProductBean>();
    }
}
