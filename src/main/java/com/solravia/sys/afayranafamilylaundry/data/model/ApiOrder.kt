/*
 * Mirrors one order returned by get_orders.php; SerializedName maps the snake_case JSON keys onto
 * camelCase properties.
 */
package com.solravia.sys.afayranafamilylaundry.data.model

import com.google.gson.annotations.SerializedName

data class ApiOrder(
    val id: Int,

    @SerializedName("customer_name")
    val customerName: String,

    @SerializedName("service_type")
    val serviceType: String,

    val status: String,

    @SerializedName("total_price")
    val totalPrice: Double,

    @SerializedName("whatsapp_number")
    val whatsappNumber: String
)
