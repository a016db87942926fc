/*
 * Builds the pay-method adapter on demand. get() pulls the current pay-method list from
 * dataProvider and passes it to the module's provideAdapter, so the adapter wraps whatever list
 * instance that provider returns. create only wraps the module and provider, while provideInstance
 * and get both end in proxyProvideAdapter.
 */
package com.talromex.newretail.module.recharge;

import com.talromex.newretail.model.PayMethodBean;
import com.talromex.newretail.module.recharge.adapter.RechargePayMethodAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

public final class RechargePresenterModule_ProvideAdapterFactory implements Factory<RechargePayMethodAdapter> {
  private final RechargePresenterModule module;

  private final Provider<ArrayList<PayMethodBean>> dataProvider;

  public RechargePresenterModule_ProvideAdapterFactory(
      RechargePresenterModule module, Provider<ArrayList<PayMethodBean>> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public RechargePayMethodAdapter get() {
    return provideInstance(module, dataProvider);
  }

  public static RechargePayMethodAdapter provideInstance(
      RechargePresenterModule module, Provider<ArrayList<PayMethodBean>> dataProvider) {
    // dataProvider.get() runs on every call, before the module method, so the list is resolved
    // each time an adapter is requested.
    return proxyProvideAdapter(module, dataProvider.get());
  }

  public static RechargePresenterModule_ProvideAdapterFactory create(
      RechargePresenterModule module, Provider<ArrayList<PayMethodBean>> dataProvider) {
    return new RechargePresenterModule_ProvideAdapterFactory(module, dataProvider);
  }

  public static RechargePayMethodAdapter proxyProvideAdapter(
      RechargePresenterModule instance, ArrayList<PayMethodBean> data) {
    // A null adapter from the module is turned into a NullPointerException with this message here,
    // rather than being handed to an injection target.
    return Preconditions.checkNotNull(
        instance.provideAdapter(data), "Cannot return null from a non-@Nullable @Provides method");
  }
}
