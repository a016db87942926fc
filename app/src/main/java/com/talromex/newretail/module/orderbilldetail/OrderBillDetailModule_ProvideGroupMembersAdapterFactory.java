/*
 * Creates the group-member adapter by resolving a LeftPerson list from its Provider and passing it
 * to the module's provideGroupMembersAdapter. get() goes through provideInstance to
 * proxyProvideGroupMembersAdapter, and only that last step checks for null. The list is read on
 * each get() call, not when the factory is constructed.
 */
package com.talromex.newretail.module.orderbilldetail;

import com.talromex.newretail.model.LeftPerson;
import com.talromex.newretail.module.orderbilldetail.adapter.SpellGroupAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

public final class OrderBillDetailModule_ProvideGroupMembersAdapterFactory implements Factory<SpellGroupAdapter> {
  private final OrderBillDetailModule module;

  private final Provider<ArrayList<LeftPerson>> dataProvider;

  public OrderBillDetailModule_ProvideGroupMembersAdapterFactory(OrderBillDetailModule module,
      Provider<ArrayList<LeftPerson>> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public SpellGroupAdapter get() {
    return provideInstance(module, dataProvider);
  }

  public static SpellGroupAdapter provideInstance(OrderBillDetailModule module,
      Provider<ArrayList<LeftPerson>> dataProvider) {
    // Because provideInstance is static, a caller that already holds the module and a provider can
    // build the adapter without creating a factory object.
    return proxyProvideGroupMembersAdapter(module, dataProvider.get());
  }

  public static OrderBillDetailModule_ProvideGroupMembersAdapterFactory create(
      OrderBillDetailModule module, Provider<ArrayList<LeftPerson>> dataProvider) {
    return new OrderBillDetailModule_ProvideGroupMembersAdapterFactory(module, dataProvider);
  }

  public static SpellGroupAdapter proxyProvideGroupMembersAdapter(OrderBillDetailModule instance,
      ArrayList<LeftPerson> data) {
    // A null adapter from the module makes this call throw with the message below.
    return Preconditions.checkNotNull(
        instance.provideGroupMembersAdapter(data),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
