/*
 * Produces the coupon order presenter by delegating to the module's CouponOrderPresenter method.
 * get() goes through provideInstance, which pulls a DataRepository and a CompositeSubscription
 * from their providers, and then through proxyCouponOrderPresenter, which calls the module and
 * refuses a null result. The component wraps this factory in DoubleCheck, so one presenter is
 * built per component.
 */
package com.talromex.newretail.module.coupon.couponorder.list;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class CouponOrderModule_CouponOrderPresenterFactory
    implements Factory<CouponOrderPresenter> {
  private final CouponOrderModule module;

  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  public CouponOrderModule_CouponOrderPresenterFactory(
      CouponOrderModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    this.module = module;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
  }

  @Override
  public CouponOrderPresenter get() {
    // Nothing is cached at this level; each call invokes the module method again.
    return provideInstance(module, dataRepositoryProvider, compositeSubscriptionProvider);
  }

  public static CouponOrderPresenter provideInstance(
      CouponOrderModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    // Both dependencies are fetched at call time, so a failing repository or subscription provider
    // fails here, not when the factory is created.
    return proxyCouponOrderPresenter(
        module, dataRepositoryProvider.get(), compositeSubscriptionProvider.get());
  }

  public static CouponOrderModule_CouponOrderPresenterFactory create(
      CouponOrderModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    return new CouponOrderModule_CouponOrderPresenterFactory(
        module, dataRepositoryProvider, compositeSubscriptionProvider);
  }

  public static CouponOrderPresenter proxyCouponOrderPresenter(
      CouponOrderModule instance,
      DataRepository dataRepository,
      CompositeSubscription compositeSubscription) {
    // A null from the module becomes a NullPointerException carrying this message rather than a
    // null presenter.
    return Preconditions.checkNotNull(
        instance.CouponOrderPresenter(dataRepository, compositeSubscription),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
