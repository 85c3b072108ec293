/*
 * Defines the five order stages in a fixed forward sequence, each with a display label and an ARGB
 * colour packed into a Long.
 */
package com.solravia.sys.afayranafamilylaundry.data.model

enum class OrderStatus(val label: String, val colorHex: Long) {
    PENDING("Menunggu", 0xFFFFA000),
    WASHING("Dicuci", 0xFF2196F3),
    IRONING("Disetrika", 0xFF9C27B0),
    READY("Siap", 0xFF4CAF50),
    COMPLETED("Selesai", 0xFF757575);

    /**
     * Moves one stage forward; COMPLETED has no successor and yields null, so callers must treat
     * null as the end of the chain.
     */
    fun next(): OrderStatus? {
        return when (this) {
            PENDING -> WASHING
            WASHING -> IRONING
            IRONING -> READY
            READY -> COMPLETED
            COMPLETED -> null
        }
    }
}
