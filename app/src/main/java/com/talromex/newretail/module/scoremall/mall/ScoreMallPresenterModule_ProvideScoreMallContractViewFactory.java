/*
 * Exposes ScoreMallPresenterModule's view method as a Factory. get and provideInstance both go
 * through proxyProvideScoreMallContractView, which calls the module and rejects a null result.
 */
package com.talromex.newretail.module.scoremall.mall;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScoreMallPresenterModule_ProvideScoreMallContractViewFactory implements Factory<ScoreMallContract.View> {
  /**
   * Module whose stored view is returned on every get call, so each call gives the same view.
   */
  private final ScoreMallPresenterModule module;

  public ScoreMallPresenterModule_ProvideScoreMallContractViewFactory(ScoreMallPresenterModule module) {
    this.module = module;
  }

  @Override 
  public ScoreMallContract.View get() {
    return provideInstance(module);
  }

  public static ScoreMallContract.View provideInstance(ScoreMallPresenterModule module) {
    return proxyProvideScoreMallContractView(module);
  }

  public static ScoreMallPresenterModule_ProvideScoreMallContractViewFactory create(ScoreMallPresenterModule module) {
    return new ScoreMallPresenterModule_ProvideScoreMallContractViewFactory(module);
  }

  /** Proxies {@link ScoreMallPresenterModule#provideScoreMallContractView()}. */
  public static ScoreMallContract.View proxyProvideScoreMallContractView(ScoreMallPresenterModule instance) {
    // Throws NullPointerException with the given message if the module returns null, because the
    // provide method is not marked @Nullable.
    return Preconditions.checkNotNull(
        instance.provideScoreMallContractView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
