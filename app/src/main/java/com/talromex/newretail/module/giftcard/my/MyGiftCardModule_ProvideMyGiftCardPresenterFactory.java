/*
 * Produces MyGiftCardPresenter by passing a repository and a CompositeSubscription to the module's
 * provideMyGiftCardPresenter. MyGiftCardPresenter_Factory instead calls the constructor and also
 * passes a view. Both dependencies arrive as providers and are resolved only when get runs, so
 * creating this factory does not touch the repository. DaggerMyGiftCardComponent feeds it the
 * repository from the outer component and a cached subscription.
 */
package com.talromex.newretail.module.giftcard.my;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class MyGiftCardModule_ProvideMyGiftCardPresenterFactory implements Factory<MyGiftCardPresenter> {
  private final MyGiftCardModule module;
  private final Provider<DataRepository> dataRepositoryProvider;
  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  public MyGiftCardModule_ProvideMyGiftCardPresenterFactory(MyGiftCardModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    this.module = module;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
  }

  @Override
  public MyGiftCardPresenter get() {
    return provideInstance(module, dataRepositoryProvider, compositeSubscriptionProvider);
  }

  public static MyGiftCardPresenter provideInstance(MyGiftCardModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    // The repository is fetched before the subscription, because Java evaluates arguments left to
    // right. If either provider throws, the module method is never reached.
    return proxyProvideMyGiftCardPresenter(module, dataRepositoryProvider.get(), compositeSubscriptionProvider.get());
  }

  public static MyGiftCardModule_ProvideMyGiftCardPresenterFactory create(MyGiftCardModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    return new MyGiftCardModule_ProvideMyGiftCardPresenterFactory(module, dataRepositoryProvider, compositeSubscriptionProvider);
  }

  /**
   * If the module returns a null presenter, this throws NullPointerException with the given
   * message.
   */
  public static MyGiftCardPresenter proxyProvideMyGiftCardPresenter(MyGiftCardModule instance,
      DataRepository dataRepository, CompositeSubscription compositeSubscription) {
    return Preconditions.checkNotNull(
        instance.provideMyGiftCardPresenter(dataRepository, compositeSubscription), "Cannot return null from a non-@Nullable @Provides method");
  }
}
