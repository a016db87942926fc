/*
 * Wires the score-mall screen's dependencies. The Builder collects a DataRepositoryComponent and a
 * ScoreMallPresenterModule, and build() rejects either one if it is missing. inject() builds a new
 * ScoreMallPresenter from the repository and the module's view, then assigns it to the activity's
 * mPresenter, so every inject call produces a separate presenter.
 */
package com.talromex.newretail.module.scoremall.mall;

import com.talromex.newretail.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerScoreMallComponent implements ScoreMallComponent {
  private DataRepositoryComponent dataRepositoryComponent;

  private ScoreMallPresenterModule scoreMallPresenterModule;

  private DaggerScoreMallComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private ScoreMallPresenter getScoreMallPresenter() {
    // Throws NullPointerException with this message if the repository component returns null. The
    // presenter's view comes from the module through its factory's proxy method.
    return new ScoreMallPresenter(Preconditions.checkNotNull(dataRepositoryComponent.getDataRepository(), "Cannot return null from a non-@Nullable component method"), ScoreMallPresenterModule_ProvideScoreMallContractViewFactory.proxyProvideScoreMallContractView(scoreMallPresenterModule));
  }

  private void initialize(final Builder builder) {
    this.dataRepositoryComponent = builder.dataRepositoryComponent;
    this.scoreMallPresenterModule = builder.scoreMallPresenterModule;
  }

  @Override
  public void inject(ScoreMallActivity activity) {
    injectScoreMallActivity(activity);
  }

  private ScoreMallActivity injectScoreMallActivity(ScoreMallActivity instance) {
    ScoreMallActivity_MembersInjector.injectMPresenter(instance, getScoreMallPresenter());
    return instance;
  }

  public static final class Builder {
    private DataRepositoryComponent dataRepositoryComponent;

    private ScoreMallPresenterModule scoreMallPresenterModule;

    private Builder() {
    }

    /**
     * Both setters must be called first; otherwise this throws IllegalStateException naming the
     * missing class.
     */
    public ScoreMallComponent build() {
      if (scoreMallPresenterModule == null) {
        throw new IllegalStateException(ScoreMallPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerScoreMallComponent(this);
    }

    public Builder scoreMallPresenterModule(ScoreMallPresenterModule scoreMallPresenterModule) {
      // A null module fails here, at the setter, rather than later in build().
      this.scoreMallPresenterModule = Preconditions.checkNotNull(scoreMallPresenterModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }
  }
}
