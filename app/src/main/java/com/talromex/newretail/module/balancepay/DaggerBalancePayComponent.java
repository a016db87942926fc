/*
 * Builds a presenter for the activity from the repository component and the presenter module set
 * on its Builder. build checks that both were set, and the constructor copies them. Each inject
 * call creates a fresh presenter through getBalancePayPresenter and writes it into the activity
 * through the members injector's static method.
 */
package com.talromex.newretail.module.balancepay;

import com.talromex.newretail.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerBalancePayComponent implements BalancePayComponent {
  private DataRepositoryComponent dataRepositoryComponent;

  private BalancePayPresenterModule balancePayPresenterModule;

  private DaggerBalancePayComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private BalancePayPresenter getBalancePayPresenter() {  
    // A null repository from the component throws here. The view comes from the module through the
    // null-checked proxy, so a null from either source aborts injection.
    return new BalancePayPresenter(Preconditions.checkNotNull(dataRepositoryComponent.getDataRepository(), "Cannot return null from a non-@Nullable component method"), BalancePayPresenterModule_ProvideBalancePayContractViewFactory.proxyProvideBalancePayContractView(balancePayPresenterModule));
  }

  private void initialize(final Builder builder) {  
    this.dataRepositoryComponent = builder.dataRepositoryComponent;
    this.balancePayPresenterModule = builder.balancePayPresenterModule;
  }

  @Override
  public void inject(BalancePayActivity balancePayActivity) {  
    injectBalancePayActivity(balancePayActivity);
  }

  private BalancePayActivity injectBalancePayActivity(BalancePayActivity instance) {  
    BalancePayActivity_MembersInjector.injectMBalancePayPresenter(instance, getBalancePayPresenter());
    return instance;
  }

  public static final class Builder {
    private DataRepositoryComponent dataRepositoryComponent;

    private BalancePayPresenterModule balancePayPresenterModule;

    private Builder() {  
    }

    public BalancePayComponent build() {  
      // Both setters reject null immediately, so build only fails when a setter was never called;
      // the module is checked first.
      if (balancePayPresenterModule == null) {
      throw new IllegalStateException(BalancePayPresenterModule.class.getCanonicalName() + " must be set");
    }
    if (dataRepositoryComponent == null) {
      throw new IllegalStateException(DataRepositoryComponent.class.getCanonicalName() + " must be set");
    }
      return new DaggerBalancePayComponent(this);
    }

    public Builder balancePayPresenterModule(BalancePayPresenterModule balancePayPresenterModule) {  
      this.balancePayPresenterModule = Preconditions.checkNotNull(balancePayPresenterModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {  
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }
  }
}
