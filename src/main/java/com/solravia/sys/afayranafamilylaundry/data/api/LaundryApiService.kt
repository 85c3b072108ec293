/*
 * Declares the Retrofit endpoints of the laundry backend as suspend calls relative to the base
 * URL; each returns the raw Response so callers can check the HTTP status before reading the body.
 */
package com.solravia.sys.afayranafamilylaundry.data.api

import com.solravia.sys.afayranafamilylaundry.data.model.ApiOrder
import com.solravia.sys.afayranafamilylaundry.data.model.OrderRequest
import com.solravia.sys.afayranafamilylaundry.data.model.OrderResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface LaundryApiService {

    @POST("create_order.php")
    suspend fun createOrder(@Body order: OrderRequest): Response<OrderResponse>

    @GET("get_orders.php")
    suspend fun getOrders(): Response<List<ApiOrder>>

    /**
     * The update body is a free-form string map sent as JSON.
     */
    @POST("update_order.php")
    suspend fun updateOrderStatus(@Body updateData: Map<String, String>): Response<OrderResponse>
}
