/*
 * Passes order calls straight through to the injected API service and returns the raw Retrofit
 * Response, so callers check isSuccessful and read the body themselves. No caching or mapping
 * happens here.
 */
package com.solravia.sys.afayranafamilylaundry.data.repository

import com.solravia.sys.afayranafamilylaundry.data.api.LaundryApiService
import com.solravia.sys.afayranafamilylaundry.data.model.ApiOrder
import com.solravia.sys.afayranafamilylaundry.data.model.OrderRequest
import com.solravia.sys.afayranafamilylaundry.data.model.OrderResponse
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response

@Singleton
class AppRepository @Inject constructor(
    private val apiService: LaundryApiService
) {
    suspend fun createOrder(orderRequest: OrderRequest): Response<OrderResponse> {
        return apiService.createOrder(orderRequest)
    }

    suspend fun getOrders(): Response<List<ApiOrder>> {
        return apiService.getOrders()
    }

    /**
     * Wraps the two values in a map sent as the request payload under the keys order_id and
     * status. The status string is forwarded exactly as the caller gives it.
     */
    suspend fun updateOrderStatus(orderId: String, status: String): Response<OrderResponse> {
        val payload = mapOf(
            "order_id" to orderId,
            "status" to status
        )
        return apiService.updateOrderStatus(payload)
    }
}
