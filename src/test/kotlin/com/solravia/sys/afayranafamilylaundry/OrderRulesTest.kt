/*
 * Checks the Order and OrderStatus rules without any screen. It covers totals as quantity times
 * unit price, the receipt layout with its truncated item lines and exact total, and the order of
 * statuses.
 */
package com.solravia.sys.afayranafamilylaundry

import com.solravia.sys.afayranafamilylaundry.data.model.Order
import com.solravia.sys.afayranafamilylaundry.data.model.OrderItem
import com.solravia.sys.afayranafamilylaundry.data.model.OrderStatus
import com.solravia.sys.afayranafamilylaundry.data.model.ServiceType
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

class OrderRulesTest {
    @Test
    fun totalsAddQuantityTimesPriceAndFollowTheItems() {
        val regular = OrderItem(ServiceType.WASH_IRON_REGULAR, 2.5)
        val order = Order(customerName = "Budi", items = listOf(regular, OrderItem(ServiceType.BED_COVER_SET, 1.0)), address = "")
        assertEquals(40000.0, order.estimatedTotal, 0.0)
        assertEquals("Rp40.000,00", order.formattedTotal)
        // The order holds the item itself, so changing its quantity changes the total: 3.0 × 6000
        // + 25000 = 43000.
        regular.quantity = 3.0
        assertEquals("Rp43.000,00", order.formattedTotal)
        // An order with no items totals zero and is still formatted.
        assertEquals("Rp0,00", Order(customerName = "Budi", items = emptyList(), address = "").formattedTotal)
    }

    @Test
    fun receiptListsEachItemTruncatedAndTheExactTotal() {
        val date = SimpleDateFormat("dd/MM/yy HH:mm", Locale("id", "ID")).parse("16/12/26 09:30")!!
        val order = Order(
            customerName = "Budi", address = "", orderDate = date,
            items = listOf(OrderItem(ServiceType.WASH_IRON_REGULAR, 1.3333), OrderItem(ServiceType.SHOES, 2.0))
        )
        order.status = OrderStatus.READY
        val lines = order.toReceiptText().lines()
        assertEquals("Tgl: 16/12/26 09:30", lines[4])
        assertEquals("Plg: Budi", lines[5])
        // Each item line shows quantity, unit and unit price, with the subtotal truncated: 1.3333
        // × 6000 = 7999.8 prints as 7999.
        assertEquals(
            listOf("Cuci Setrika Reguler", " 1.3333Kgx6000 = Rp7999", "Cuci Sepatu", " 2.0Psgx15000 = Rp30000"),
            lines.subList(7, 11)
        )
        // The total keeps the exact sum, 7999.8 + 30000 = 37999.80, and READY prints as "Siap".
        assertEquals(listOf("TOTAL: Rp37.999,80", "Status: Siap"), lines.subList(12, 14))
    }

    @Test
    fun statusMovesForwardToCompletedAndStops() {
        // The sequence ends only when next returns null, so this proves next visits every entry in
        // declaration order from PENDING and returns null after the last.
        assertEquals(
            OrderStatus.entries.toList(),
            generateSequence(OrderStatus.PENDING) { it.next() }.toList()
        )
    }
}
