package com.solravia.sys.afayranafamilylaundry.ui.screens.cashier

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.solravia.sys.afayranafamilylaundry.data.model.ApiOrder

// Item content of the cashier order list: one full-width card per order.
class CashierOrderItem(
    private val items: List<ApiOrder>,
    private val onUpdateStatus: (String, String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must fall within items, so the list needs exactly items.size entries, or this
        // lookup throws.
        val order = items[index]
        Card(modifier = Modifier.fillMaxWidth()) {
            // The status callback is passed through unchanged to the card content.
            CashierOrderCardContent(order, onUpdateStatus)
        }
    }
}

// The list's call for one order: one card through the class above.
@Composable
fun LazyItemScope.CashierOrderItem(order: ApiOrder, onUpdateStatus: (String, String) -> Unit) =
    CashierOrderItem(listOf(order), onUpdateStatus)(this, 0)
