/*
 * Implements ScoreRecordComponent. A Builder collects a ScoreRecordPresenterModule and a
 * DataRepositoryComponent, and build checks that both are set. inject then creates a
 * ScoreRecordPresenter from the repository and the module's view and stores it in the activity's
 * mPresenter. No presenter is cached, so each inject call constructs a new one.
 */
package com.talromex.newretail.module.scoremall.record;

import com.talromex.newretail.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerScoreRecordComponent implements ScoreRecordComponent {
  private ScoreRecordPresenterModule scoreRecordPresenterModule;

  private DataRepositoryComponent dataRepositoryComponent;

  private DaggerScoreRecordComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private ScoreRecordPresenter getScoreRecordPresenter() {
    // The repository taken from DataRepositoryComponent is null-checked and throws
    // NullPointerException with the given message if it is absent. The view comes from the module
    // through its proxy method.
    return new ScoreRecordPresenter(Preconditions.checkNotNull(dataRepositoryComponent.getDataRepository(), "Cannot return null from a non-@Nullable component method"), ScoreRecordPresenterModule_ProvideScoreRecordContractViewFactory.proxyProvideScoreRecordContractView(scoreRecordPresenterModule));
  }

  private void initialize(final Builder builder) {  
    this.scoreRecordPresenterModule = builder.scoreRecordPresenterModule;
    this.dataRepositoryComponent = builder.dataRepositoryComponent;

  }

  @Override
  public void inject(ScoreRecordActivity activity) {
    injectScoreRecordActivity(activity);
  }

  private ScoreRecordActivity injectScoreRecordActivity(ScoreRecordActivity instance) {
    ScoreRecordActivity_MembersInjector.injectMPresenter(instance, getScoreRecordPresenter());
    return instance;
  }

  public static final class Builder {
    private ScoreRecordPresenterModule scoreRecordPresenterModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {  
    }

    public ScoreRecordComponent build() {  
      // A setter that was never called is caught here with an IllegalStateException naming the
      // missing type, instead of failing later during inject.
      if (scoreRecordPresenterModule == null) {
        throw new IllegalStateException(ScoreRecordPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerScoreRecordComponent(this);
    }

    public Builder scoreRecordPresenterModule(ScoreRecordPresenterModule scoreRecordPresenterModule) {  
      // Passing null throws immediately, so the check in build only fires when a setter was never
      // called.
      this.scoreRecordPresenterModule = Preconditions.checkNotNull(scoreRecordPresenterModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {  
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }
  }
}
