/*
 * Assembles the my-gift-card object graph and injects a MyGiftCardFragment with a presenter, a
 * list adapter and the gift-card list. Builder must receive a MyGiftCardModule and a
 * DataRepositoryComponent before build. initialize then links the providers so that the presenter
 * gets the repository from the outer component, and the adapter is built on the same list that is
 * later set on the fragment. Every binding except the repository is wrapped in DoubleCheck, so
 * each is made once per component.
 */
package com.talromex.newretail.module.giftcard.my;

import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.DataRepositoryComponent;
import com.talromex.newretail.model.MyGiftCardListBean;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class DaggerMyGiftCardComponent implements MyGiftCardComponent {
  private Provider<CompositeSubscription> provideCompositeSubscriptionProvider;
  private com_talromex_newretail_data_DataRepositoryComponent_getDataRepository getDataRepositoryProvider;
  private Provider<MyGiftCardPresenter> provideMyGiftCardPresenterProvider;
  private Provider<List<MyGiftCardListBean>> provideMyGiftCardListProvider;
  private Provider<MyGiftCardListAdapter> provideMyGiftCardsAdapterProvider;

  private DaggerMyGiftCardComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Providers are assigned in dependency order: repository and subscription before the
    // presenter, and the list before the adapter. Each factory captures the earlier field's
    // current value when it is created, so reordering these lines would pass null.
    this.getDataRepositoryProvider = new com_talromex_newretail_data_DataRepositoryComponent_getDataRepository(builder.dataRepositoryComponent);
    this.provideCompositeSubscriptionProvider = DoubleCheck.provider(MyGiftCardModule_ProvideCompositeSubscriptionFactory.create(builder.myGiftCardModule));
    this.provideMyGiftCardPresenterProvider = DoubleCheck.provider(MyGiftCardModule_ProvideMyGiftCardPresenterFactory.create(builder.myGiftCardModule, getDataRepositoryProvider, provideCompositeSubscriptionProvider));
    this.provideMyGiftCardListProvider = DoubleCheck.provider(MyGiftCardModule_ProvideMyGiftCardListFactory.create(builder.myGiftCardModule));
    this.provideMyGiftCardsAdapterProvider = DoubleCheck.provider(MyGiftCardModule_ProvideMyGiftCardsAdapterFactory.create(builder.myGiftCardModule, provideMyGiftCardListProvider));
  }

  @Override
  public void inject(MyGiftCardFragment myGiftCardFragment) {
    injectMyGiftCardFragment(myGiftCardFragment);
  }

  /**
   * Because these providers cache, a second fragment injected by this component gets the same
   * presenter, adapter and list objects as the first.
   */
  private MyGiftCardFragment injectMyGiftCardFragment(MyGiftCardFragment instance) {
    MyGiftCardFragment_MembersInjector.injectMPresenter(instance, provideMyGiftCardPresenterProvider.get());
    MyGiftCardFragment_MembersInjector.injectMAdapter(instance, provideMyGiftCardsAdapterProvider.get());
    MyGiftCardFragment_MembersInjector.injectMGiftCardList(instance, provideMyGiftCardListProvider.get());
    return instance;
  }

  public static final class Builder {
    private MyGiftCardModule myGiftCardModule;
    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    /**
     * A missing input fails here with an IllegalStateException that names the class, instead of
     * surfacing later inside initialize.
     */
    public MyGiftCardComponent build() {
      if (myGiftCardModule == null) {
        throw new IllegalStateException(MyGiftCardModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyGiftCardComponent(this);
    }

    public Builder myGiftCardModule(MyGiftCardModule myGiftCardModule) {
      this.myGiftCardModule = Preconditions.checkNotNull(myGiftCardModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }
  }

  /**
   * Exposes the outer component's getDataRepository as a Provider. It caches nothing, so each get
   * asks the outer component again, and a null reply throws NullPointerException.
   */
  private static class com_talromex_newretail_data_DataRepositoryComponent_getDataRepository implements Provider<DataRepository> {
    private final DataRepositoryComponent dataRepositoryComponent;

    com_talromex_newretail_data_DataRepositoryComponent_getDataRepository(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = dataRepositoryComponent;
    }

    @Override
    public DataRepository get() {
      return Preconditions.checkNotNull(dataRepositoryComponent.getDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
