/*
 * Sets the activity's presenter field, taking a presenter from the provider on each injectMembers
 * call. The static injectMBalancePayPresenter does the bare field write, and the component calls
 * it directly.
 */
package com.talromex.newretail.module.balancepay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BalancePayActivity_MembersInjector implements MembersInjector<BalancePayActivity> {
  private final Provider<BalancePayPresenter> mBalancePayPresenterProvider;

  public BalancePayActivity_MembersInjector(Provider<BalancePayPresenter> mBalancePayPresenterProvider) {  
    this.mBalancePayPresenterProvider = mBalancePayPresenterProvider;
  }

  public static MembersInjector<BalancePayActivity> create(Provider<BalancePayPresenter> mBalancePayPresenterProvider) {
      return new BalancePayActivity_MembersInjector(mBalancePayPresenterProvider);
  }

  @Override
  public void injectMembers(BalancePayActivity instance) {  
    injectMBalancePayPresenter(instance, mBalancePayPresenterProvider.get());
  }

  /**
   * mBalancePayPresenter is package-private, so this write must live in the same package as the
   * activity.
   */
  public static void injectMBalancePayPresenter(BalancePayActivity instance, BalancePayPresenter mBalancePayPresenter) {
    instance.mBalancePayPresenter = mBalancePayPresenter;
  }
}
