/*
 * Pairs a service with a mutable, possibly fractional quantity billed per unit.
 */
package com.solravia.sys.afayranafamilylaundry.data.model

data class OrderItem(
    val serviceType: ServiceType,
    var quantity: Double
)
