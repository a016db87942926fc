/*
 * Wires the order bill detail screen with Dagger. The Builder collects the module and the
 * repository component, initialize links the providers, and inject writes the presenter, goods
 * list, goods adapter, group member list and spell group adapter into the fragment. Every provider
 * except the repository one is wrapped in DoubleCheck, so each of those objects is created once
 * per component and shared by every injection. The adapters take the cached list providers, so
 * each adapter and the list injected beside it come from the same provider.
 */
package com.talromex.newretail.module.orderbilldetail;

import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.DataRepositoryComponent;
import com.talromex.newretail.model.LeftPerson;
import com.talromex.newretail.model.ShoppingCartMultipleItem;
import com.talromex.newretail.model.swagger.OrderProductDetailsDTO;
import com.talromex.newretail.module.orderbilldetail.adapter.OrderDetailGoodsInfoAdapter;
import com.talromex.newretail.module.orderbilldetail.adapter.SpellGroupAdapter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class DaggerOrderBillDetailComponent implements OrderBillDetailComponent {
  private GetDataRepositoryProvider getDataRepositoryProvider;

  private Provider<CompositeSubscription> provideCompositeSubscriptionProvider;

  private Provider<OrderBillDetailPresenter> provideOrderBillDetailPresenterProvider;

  private Provider<ArrayList<ShoppingCartMultipleItem<OrderProductDetailsDTO>>>
      provideGoodsListProvider;

  private Provider<OrderDetailGoodsInfoAdapter> provideGoodsAdapterProvider;

  private Provider<ArrayList<LeftPerson>> provideGroupMembersProvider;

  private Provider<SpellGroupAdapter> provideGroupMembersAdapterProvider;

  private DaggerOrderBillDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Not cached: each get asks the repository component again.
    this.getDataRepositoryProvider =
        new GetDataRepositoryProvider(builder.dataRepositoryComponent);
    this.provideCompositeSubscriptionProvider =
        DoubleCheck.provider(
            OrderBillDetailModule_ProvideCompositeSubscriptionFactory.create(
                builder.orderBillDetailModule));

    // The presenter depends on the repository and the cached subscription, so those two providers
    // must exist first, and this method creates them in that order.
    this.provideOrderBillDetailPresenterProvider =
        DoubleCheck.provider(
            OrderBillDetailModule_ProvideOrderBillDetailPresenterFactory.create(
                builder.orderBillDetailModule,
                getDataRepositoryProvider,
                provideCompositeSubscriptionProvider));
    this.provideGoodsListProvider =
        DoubleCheck.provider(
            OrderBillDetailModule_ProvideGoodsListFactory.create(
                builder.orderBillDetailModule));
    // Takes the goods-list provider, which is why that provider is set up on the line before.
    this.provideGoodsAdapterProvider =
        DoubleCheck.provider(
            OrderBillDetailModule_ProvideGoodsAdapterFactory.create(
                builder.orderBillDetailModule, provideGoodsListProvider));
    this.provideGroupMembersProvider =
        DoubleCheck.provider(
            OrderBillDetailModule_ProvideGroupMembersFactory.create(
                builder.orderBillDetailModule));
    this.provideGroupMembersAdapterProvider =
        DoubleCheck.provider(
            OrderBillDetailModule_ProvideGroupMembersAdapterFactory.create(
                builder.orderBillDetailModule, provideGroupMembersProvider));
  }

  @Override
  public void inject(OrderBillDetailFragment orderBillDetailFragment) {
    injectOrderBillDetailFragment(orderBillDetailFragment);
  }

  private OrderBillDetailFragment injectOrderBillDetailFragment(
      OrderBillDetailFragment instance) {
    // Every get here returns the cached instance, so calling inject twice on one component gives
    // both fragments the same presenter, lists and adapters.
    OrderBillDetailFragment_MembersInjector.injectMPresenter(
        instance, provideOrderBillDetailPresenterProvider.get());
    OrderBillDetailFragment_MembersInjector.injectMGoodsList(
        instance, provideGoodsListProvider.get());
    OrderBillDetailFragment_MembersInjector.injectMGoodsAdapter(
        instance, provideGoodsAdapterProvider.get());
    OrderBillDetailFragment_MembersInjector.injectMGroupMemberList(
        instance, provideGroupMembersProvider.get());
    OrderBillDetailFragment_MembersInjector.injectMSpellGroupAdapter(
        instance, provideGroupMembersAdapterProvider.get());
    return instance;
  }

  private static class GetDataRepositoryProvider implements Provider<DataRepository> {
    private final DataRepositoryComponent dataRepositoryComponent;

    GetDataRepositoryProvider(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = dataRepositoryComponent;
    }

    @Override
    public DataRepository get() {
      // A null repository from the component throws a NullPointerException with this message
      // instead of being injected.
      return Preconditions.checkNotNull(
          dataRepositoryComponent.getDataRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private OrderBillDetailModule orderBillDetailModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    /**
     * Both inputs are required; leaving either setter uncalled fails here with an
     * IllegalStateException that names the missing type.
     */
    public OrderBillDetailComponent build() {
      if (orderBillDetailModule == null) {
        throw new IllegalStateException(
            OrderBillDetailModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(
            DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderBillDetailComponent(this);
    }

    public Builder orderBillDetailModule(OrderBillDetailModule orderBillDetailModule) {
      // Null is rejected at the setter, so the null checks in build only catch setters that were
      // never called.
      this.orderBillDetailModule = Preconditions.checkNotNull(orderBillDetailModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }
  }
}
