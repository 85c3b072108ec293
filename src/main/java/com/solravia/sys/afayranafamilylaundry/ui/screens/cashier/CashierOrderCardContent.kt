/*
 * Shows one order on the cashier dashboard: the customer, a status label in its color, the
 * service, the total and the WhatsApp number. It also shows a button that moves the status one
 * step forward. The raw status string is matched against OrderStatus names. The button reports the
 * order id as a string and the next status name to the caller, which performs the update.
 */
package com.solravia.sys.afayranafamilylaundry.ui.screens.cashier

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.solravia.sys.afayranafamilylaundry.data.model.ApiOrder
import com.solravia.sys.afayranafamilylaundry.data.model.OrderStatus
import com.solravia.sys.afayranafamilylaundry.utils.formatRupiah

/**
 * The status travels as the OrderStatus name; one that is no OrderStatus shows as it came, with no
 * button. COMPLETED has no next status, so no button either.
 */
@Composable
fun CashierOrderCardContent(order: ApiOrder, onUpdateStatus: (String, String) -> Unit) {
    // find returns null for any string that matches no entry name exactly, including one in a
    // different letter case.
    val status = OrderStatus.entries.find { it.name == order.status }
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(order.customerName, fontWeight = FontWeight.Bold)
            Text(
                status?.label ?: order.status,
                color = status?.let { Color(it.colorHex) } ?: Color.Gray,
                fontWeight = FontWeight.Bold
            )
        }
        Text(order.serviceType)
        Text(formatRupiah(order.totalPrice))
        Text("WA: ${order.whatsappNumber}")
        // For PENDING, next() gives WASHING, so order 7's button reads "Ubah ke Dicuci" and sends
        // ("7", "WASHING").
        status?.next()?.let { next ->
            Button(
                onClick = { onUpdateStatus(order.id.toString(), next.name) },
                colors = ButtonDefaults.buttonColors(containerColor = Color(next.colorHex))
            ) { Text("Ubah ke ${next.label}") }
        }
    }
}
