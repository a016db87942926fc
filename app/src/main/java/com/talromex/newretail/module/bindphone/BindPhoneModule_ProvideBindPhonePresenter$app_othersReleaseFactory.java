/*
 * Supplies a BindPhonePresenter by calling the module's presenter method with a DataRepository
 * taken from the given provider. The path runs from get through provideInstance, which resolves
 * the repository, to the proxy, which rejects a null result.
 */
package com.talromex.newretail.module.bindphone;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BindPhoneModule_ProvideBindPhonePresenter$app_othersReleaseFactory
    implements Factory<BindPhonePresenter> {
  private final BindPhoneModule module;

  private final Provider<DataRepository> mDataProvider;

  public BindPhoneModule_ProvideBindPhonePresenter$app_othersReleaseFactory(
      BindPhoneModule module, Provider<DataRepository> mDataProvider) {
    this.module = module;
    this.mDataProvider = mDataProvider;
  }

  @Override
  public BindPhonePresenter get() {
    return provideInstance(module, mDataProvider);
  }

  public static BindPhonePresenter provideInstance(
      BindPhoneModule module, Provider<DataRepository> mDataProvider) {
    // The repository is fetched on every call, so each fresh get asks the repository provider
    // again; the component wraps this factory in DoubleCheck, so that happens once per component.
    return proxyProvideBindPhonePresenter$app_othersRelease(module, mDataProvider.get());
  }

  public static BindPhoneModule_ProvideBindPhonePresenter$app_othersReleaseFactory create(
      BindPhoneModule module, Provider<DataRepository> mDataProvider) {
    return new BindPhoneModule_ProvideBindPhonePresenter$app_othersReleaseFactory(
        module, mDataProvider);
  }

  public static BindPhonePresenter proxyProvideBindPhonePresenter$app_othersRelease(
      BindPhoneModule instance, DataRepository mData) {
    // A null from the module throws NullPointerException with this message instead of injecting
    // null into the activity.
    return Preconditions.checkNotNull(
        instance.provideBindPhonePresenter$app_othersRelease(mData),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
