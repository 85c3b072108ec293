/*
 * Tells Hilt how to build the network stack for the whole app. The chain runs from the logging
 * interceptor to the OkHttpClient, then to Retrofit, then to the API service, and each provider
 * takes the previous one's output as its parameter. Because every provider is a singleton in
 * SingletonComponent, all injections share one client and one service instance.
 */
package com.solravia.sys.afayranafamilylaundry.di

import com.solravia.sys.afayranafamilylaundry.data.api.LaundryApiService
import com.solravia.sys.afayranafamilylaundry.utils.Constants
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // BASIC logs only the request and response lines: the bodies hold customer names and
            // WhatsApp numbers.
            level = HttpLoggingInterceptor.Level.BASIC
        }
    }

    /**
     * Every request and response made through this client passes through the logging interceptor.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(loggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .build()
    }

    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(Constants.API_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    @Provides
    @Singleton
    fun provideLaundryApiService(retrofit: Retrofit): LaundryApiService {
        // Retrofit builds a runtime implementation of the interface from its annotations, so the
        // service methods have no hand-written bodies.
        return retrofit.create(LaundryApiService::class.java)
    }
}
