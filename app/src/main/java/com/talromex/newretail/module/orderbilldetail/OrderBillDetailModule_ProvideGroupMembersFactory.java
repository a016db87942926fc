/*
 * Supplies the LeftPerson list for the group section by calling the module's provideGroupMembers.
 * get() and provideInstance only forward to proxyProvideGroupMembers. Its type matches what the
 * group-member adapter factory reads from its provider.
 */
package com.talromex.newretail.module.orderbilldetail;

import com.talromex.newretail.model.LeftPerson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class OrderBillDetailModule_ProvideGroupMembersFactory implements Factory<ArrayList<LeftPerson>> {
  private final OrderBillDetailModule module;

  public OrderBillDetailModule_ProvideGroupMembersFactory(OrderBillDetailModule module) {
    this.module = module;
  }

  @Override
  public ArrayList<LeftPerson> get() {
    return provideInstance(module);
  }

  public static ArrayList<LeftPerson> provideInstance(OrderBillDetailModule module) {
    return proxyProvideGroupMembers(module);
  }

  public static OrderBillDetailModule_ProvideGroupMembersFactory create(
      OrderBillDetailModule module) {
    return new OrderBillDetailModule_ProvideGroupMembersFactory(module);
  }

  public static ArrayList<LeftPerson> proxyProvideGroupMembers(OrderBillDetailModule instance) {
    // An empty list passes this check, and only null fails with the message below.
    return Preconditions.checkNotNull(
        instance.provideGroupMembers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
