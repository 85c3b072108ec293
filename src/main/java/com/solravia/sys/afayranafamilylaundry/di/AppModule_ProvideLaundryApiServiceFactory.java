/*
 * Supplies LaundryApiService to Dagger by passing a Retrofit instance from the stored provider to
 * AppModule.INSTANCE.provideLaundryApiService. create() only wraps a provider, get() resolves
 * Retrofit again on each call, and the static method rejects a null result from the module.
 */
package com.solravia.sys.afayranafamilylaundry.di;

import com.solravia.sys.afayranafamilylaundry.data.api.LaundryApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideLaundryApiServiceFactory implements Factory<LaundryApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideLaundryApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LaundryApiService get() {
    return provideLaundryApiService(retrofitProvider.get());
  }

  public static AppModule_ProvideLaundryApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideLaundryApiServiceFactory(retrofitProvider);
  }

  public static LaundryApiService provideLaundryApiService(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null. That
    // makes a missing service fail here rather than later wherever it is used.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLaundryApiService(retrofit));
  }
}
