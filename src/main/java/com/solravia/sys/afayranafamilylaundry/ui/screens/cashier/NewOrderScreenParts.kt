/*
 * Holds the fixed, state-free pieces of the new-order form as top-level values: the top bar title,
 * the back arrow, the field labels and the save button's text. It also holds the equal-width
 * action button and the uncheckedCast helper that NewOrderScreen uses to pass these pieces into
 * Material slots. None of them reads or changes any state.
 */
package com.solravia.sys.afayranafamilylaundry.ui.screens.cashier

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// NewOrderScreen's non-capturing pieces, which `ComposableSingletons$NewOrderScreenKt` wraps as
// title to quantityLabel. They live outside NewOrderScreen.kt: a non-capturing composable lambda
// there would make the Compose compiler emit a second class of that name.

/** The top bar's title. */
val newOrderTitle: @Composable () -> Unit = { Text("Pesanan Baru") }

/** The back arrow. */
val newOrderBackIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Kembali")
}

/**
 * The save button's content. The object wraps it in a ComposableLambda that casts it to a
 * function of arity 3, which a ComposableLambda is not (it reports 2), so this is a plain lambda
 * around the composable one.
 */
val newOrderSaveButtonText: (RowScope, Composer, Int) -> Unit = { scope, composer, changed ->
    uncheckedCast<(RowScope, Composer, Int) -> Unit>(saveButtonContent)(scope, composer, changed)
}

/**
 * This is private, so it is reached only through newOrderSaveButtonText, which calls it with the
 * row scope, the composer and the changed flags.
 */
private val saveButtonContent: @Composable RowScope.() -> Unit = { Text("Simpan") }

/** The field labels: customer name, WhatsApp number, quantity. */
val newOrderCustomerNameLabel: @Composable () -> Unit = { Text("Nama Pelanggan") }

/**
 * Used as the WhatsApp field's label. Tests type into the field by this text.
 */
val newOrderWhatsAppLabel: @Composable () -> Unit = { Text("Nomor WhatsApp") }

val newOrderQuantityLabel: @Composable () -> Unit = { Text("Jumlah") }

/**
 * Casts a piece to its slot's type. Kotlin's `as` to a function type checks the arity, and a
 * ComposableLambda reports 2 whatever its receiver, so a RowScope piece cannot take `as`.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> uncheckedCast(value: Any): T = value as T

/** The print and WhatsApp buttons, side by side. */
@Composable
fun RowScope.NewOrderActionButton(text: String, onClick: () -> Unit) {
    // weight(1f) inside the enclosing Row gives each button an equal share, so two buttons split
    // the width in half. The RowScope receiver is what makes weight available.
    OutlinedButton(onClick = onClick, modifier = Modifier.weight(1f)) { Text(text) }
}
