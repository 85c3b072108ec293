/*
 * Holds a laundry order in the app's own form and renders it as text. Each item costs its quantity
 * times its service price, estimatedTotal sums these, and formattedTotal shows that sum as
 * Indonesian currency. The WhatsApp message and the receipt both print formattedTotal, so neither
 * uses totalPayment.
 */
package com.solravia.sys.afayranafamilylaundry.data.model

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class Order(
    val id: String = System.currentTimeMillis().toString(),
    val customerName: String,
    val items: List<OrderItem>,
    val address: String,
    val notes: String = "",
    val orderDate: Date = Date(),

    var status: OrderStatus = OrderStatus.PENDING,

    var totalPayment: Double = 0.0
) {
    val estimatedTotal: Double
        get() {
            // Example: 2.5 at 7000.0 plus 1.0 at 15000.0 gives 17500.0 + 15000.0 = 32500.0; an
            // empty list gives 0.0.
            return items.sumOf { it.quantity * it.serviceType.price }
        }

    val formattedTotal: String
        get() = NumberFormat.getCurrencyInstance(Locale("id", "ID")).format(estimatedTotal)

    fun toWhatsAppMessage(): String {
        val itemsDetail = items.joinToString("\n") {
            "${it.serviceType.title} (${it.quantity} ${it.serviceType.unit})"
        }
        return "Pesanan Baru: $customerName\n" +
                "Detail:\n$itemsDetail\n" +
                "Total: $formattedTotal"
    }

    // Plain-text receipt layout
    fun toReceiptText(): String {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        val sdf = SimpleDateFormat("dd/MM/yy HH:mm", Locale("id", "ID"))
        val itemsList = items.joinToString("\n") {
            "${it.serviceType.title}\n" +
                    " ${it.quantity}${it.serviceType.unit}x${it.serviceType.price.toInt()} = Rp${(it.quantity * it.serviceType.price).toInt()}"
        }

        return "   CLEAN CORNER\n" +
                "    Batam, Kepulauan Riau\n" +
                "     WA: 0800-0000-0000\n" +
                "----------------------------\n" +
                "Tgl: ${sdf.format(orderDate)}\n" +
                "Plg: $customerName\n" +
                "----------------------------\n" +
                "$itemsList\n" +
                "----------------------------\n" +
                "TOTAL: $formattedTotal\n" +
                "Status: ${status.label}\n" +
                "\n" +
                "      -- Terima Kasih --"
    }
}
