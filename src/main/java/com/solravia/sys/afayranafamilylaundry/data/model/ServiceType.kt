/*
 * Lists the services on offer, each with a display title, a price as a Double, the unit that price
 * applies to, and a turnaround time.
 */
package com.solravia.sys.afayranafamilylaundry.data.model

/**
 * Entries are grouped by unit: per-kilogram services, then bed covers priced per piece or set,
 * then shoes, dolls and carpets. The duration is free display text such as "6-12 Jam", so nothing
 * here can compute a due time from it.
 */
enum class ServiceType(
    val title: String,
    val price: Double,
    val unit: String,
    val duration: String
) {
    // Layanan Utama Kiloan
    WASH_IRON_REGULAR("Cuci Setrika Reguler", 6000.0, "Kg", "2-3 Hari"),
    WASH_IRON_EXPRESS("Cuci Setrika Express", 12000.0, "Kg", "6-12 Jam"),
    DRY_WASH_FOLD("Cuci Kering (Lipat)", 4000.0, "Kg", "1-2 Hari"),
    IRON_ONLY("Setrika Saja", 4000.0, "Kg", "1-2 Hari"),

    // Layanan Bed Cover
    BED_COVER_MED("Bed Cover Sedang", 15000.0, "Pcs", "3 Hari"),
    BED_COVER_LARGE("Bed Cover Besar", 20000.0, "Pcs", "3 Hari"),
    BED_COVER_SET("Bed Cover Set", 25000.0, "Set", "3 Hari"),

    // Layanan Khusus (Sepatu, Karpet, Boneka)
    SHOES("Cuci Sepatu", 15000.0, "Psg", "3-5 Hari"),
    DOLL_SMALL("Boneka Kecil", 10000.0, "Pcs", "3 Hari"),
    DOLL_MED("Boneka Sedang", 20000.0, "Pcs", "3 Hari"),
    DOLL_LARGE("Boneka Besar", 25000.0, "Pcs", "3 Hari"),
    CARPET_MED("Karpet Sedang", 20000.0, "M2", "5 Hari"),
    CARPET_LARGE("Karpet Besar", 25000.0, "M2", "5 Hari")
}
