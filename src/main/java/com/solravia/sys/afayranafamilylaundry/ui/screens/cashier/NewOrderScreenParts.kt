package com.solravia.sys.afayranafamilylaundry.ui.screens.cashier

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// NewOrderScreen's non-capturing pieces, which `ComposableSingletons$NewOrderScreenKt` wraps as
// lambda_1..6. They live outside NewOrderScreen.kt: a non-capturing composable lambda there would
// make the Compose compiler emit a second class of that name.

/** The top bar's title. */
val newOrderScreenLambda1: @Composable () -> Unit = { Text("Pesanan Baru") }

/** The back arrow. */
val newOrderScreenLambda2: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Kembali")
}

/** The save button's content. */
val newOrderScreenLambda3: @Composable RowScope.() -> Unit = { Text("Simpan") }

/** The field labels: customer name, WhatsApp number, quantity. */
val newOrderScreenLambda4: @Composable () -> Unit = { Text("Nama Pelanggan") }

val newOrderScreenLambda5: @Composable () -> Unit = { Text("Nomor WhatsApp") }

val newOrderScreenLambda6: @Composable () -> Unit = { Text("Jumlah") }

/** The print and WhatsApp buttons, side by side. */
@Composable
fun RowScope.NewOrderActionButton(text: String, onClick: () -> Unit) {
    OutlinedButton(onClick = onClick, modifier = Modifier.weight(1f)) { Text(text) }
}
