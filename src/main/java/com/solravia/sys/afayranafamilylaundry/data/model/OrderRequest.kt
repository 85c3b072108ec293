/*
 * JSON body for create_order.php: customer name, service and WhatsApp number.
 */
package com.solravia.sys.afayranafamilylaundry.data.model

data class OrderRequest(
    val name: String,
    val service: String,
    val whatsapp: String
)
