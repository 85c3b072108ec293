/*
 * Builds a single Retrofit implementation of LaundryApiService on first access, using the base URL
 * from Constants and Gson for JSON conversion.
 */
package com.solravia.sys.afayranafamilylaundry.data.api

import com.solravia.sys.afayranafamilylaundry.utils.Constants
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    private val BASE_URL = Constants.API_URL

    val instance: LaundryApiService by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(LaundryApiService::class.java)
    }
}
