/*
 * Builds the object graph for the new-member screen. A Builder collects the repository component
 * and the presenter module, and build() checks that both are set. inject() then hands the activity
 * a presenter made from the repository and the view the module holds. Each inject call constructs
 * a new presenter, and nothing is cached between calls.
 */
package com.talromex.newretail.module.newmbr.activity;

import com.talromex.newretail.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerNewMbrActivityComponent implements NewMbrActivityComponent {
  private DataRepositoryComponent dataRepositoryComponent;

  private NewMbrActivityPresenterModule newMbrActivityPresenterModule;

  private DaggerNewMbrActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The repository is checked non-null here, and the module's view is checked inside the factory
   * proxy, so a null dependency fails at injection with a NullPointerException rather than later
   * inside the presenter.
   */
  private NewMbrActivityPresenter getNewMbrActivityPresenter() {
    return new NewMbrActivityPresenter(Preconditions.checkNotNull(dataRepositoryComponent.getDataRepository(), "Cannot return null from a non-@Nullable component method"), NewMbrActivityPresenterModule_ProvideScoreMallContractViewFactory.proxyProvideScoreMallContractView(newMbrActivityPresenterModule));
  }

  private void initialize(final Builder builder) {
      this.dataRepositoryComponent = builder.dataRepositoryComponent;
      this.newMbrActivityPresenterModule = builder.newMbrActivityPresenterModule;
  }

  @Override
  public void inject(NewMbrActivity newMbrActivity) {
    injectNewMbrActivity(newMbrActivity);
  }

  private NewMbrActivity injectNewMbrActivity(NewMbrActivity instance) {
    NewMbrActivity_MembersInjector.injectMPresenter(instance, getNewMbrActivityPresenter());
    return instance;
  }

  public static final class Builder {
    private DataRepositoryComponent dataRepositoryComponent;

    private NewMbrActivityPresenterModule newMbrActivityPresenterModule;

    private Builder() {  
    }

    /**
     * Both dependencies are mandatory. Building without either throws IllegalStateException naming
     * the missing type, and the module is checked first.
     */
    public NewMbrActivityComponent build() {
      if (newMbrActivityPresenterModule == null) {
        throw new IllegalStateException(NewMbrActivityPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewMbrActivityComponent(this);
    }

    /**
     * Passing null throws at once, so a builder never holds a null that build() would later report
     * as unset.
     */
    public Builder newMbrActivityPresenterModule(NewMbrActivityPresenterModule newMbrActivityPresenterModule) {  
      this.newMbrActivityPresenterModule = Preconditions.checkNotNull(newMbrActivityPresenterModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {  
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }
  }
}
