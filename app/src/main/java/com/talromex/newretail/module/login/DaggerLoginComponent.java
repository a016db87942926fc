/*
 * Builds the login screen's dependency graph. The Builder collects a LoginPresenterModule and a
 * DataRepositoryComponent, and build() stops unless both are set. inject() then creates a new
 * LoginPresenter from the repository and the module's view and stores it in the activity's field.
 * No presenter is cached, so each inject call constructs a fresh one.
 */
package com.talromex.newretail.module.login;

import com.talromex.newretail.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerLoginComponent implements LoginComponent {
  private DataRepositoryComponent dataRepositoryComponent;

  private LoginPresenterModule loginPresenterModule;

  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The repository comes from the dependency component on every call; if that component returns
   * null, checkNotNull throws a NullPointerException with this message instead of passing null
   * into the presenter.
   */
  private LoginPresenter getLoginPresenter() {
    return new LoginPresenter(
        Preconditions.checkNotNull(
            dataRepositoryComponent.getDataRepository(),
            "Cannot return null from a non-@Nullable component method"),
        LoginPresenterModule_ProvideLoginContractViewFactory.proxyProvideLoginContractView(loginPresenterModule));
  }

  private void initialize(final Builder builder) {
    this.dataRepositoryComponent = builder.dataRepositoryComponent;
    this.loginPresenterModule = builder.loginPresenterModule;
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectMLoginPresenter(instance, getLoginPresenter());
    return instance;
  }

  public static final class Builder {
    private LoginPresenterModule loginPresenterModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public LoginComponent build() {
      // The module is checked first, so when neither value was set the exception names
      // LoginPresenterModule.
      if (loginPresenterModule == null) {
        throw new IllegalStateException(LoginPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginPresenterModule(LoginPresenterModule loginPresenterModule) {
      // Both setters reject null at once, so build() only fails for a value whose setter was never
      // called.
      this.loginPresenterModule = Preconditions.checkNotNull(loginPresenterModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }
  }
}
