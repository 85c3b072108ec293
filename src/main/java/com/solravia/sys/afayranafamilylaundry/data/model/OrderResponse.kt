/*
 * Reply from the create and update calls; id and message may be null.
 */
package com.solravia.sys.afayranafamilylaundry.data.model

data class OrderResponse(
    val status: String,
    val id: Int?,
    val message: String?
)
