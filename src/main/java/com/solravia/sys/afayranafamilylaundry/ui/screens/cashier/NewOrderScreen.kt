/*
 * Builds the cashier's new-order form. A customer name, a WhatsApp number, a service chosen by
 * chip and a typed quantity are used to add line items to a list. An Order is rebuilt from the
 * current fields on every recomposition. That Order feeds the total, the save request, the receipt
 * and the WhatsApp message. Saving goes through LaundryViewModel, whose uiState drives the error
 * text, the save button's enabled state and, on success, the hand-off to onOrderCreated. Printing
 * sends the receipt to the first paired Bluetooth printer, and the WhatsApp button opens a share
 * URI; neither depends on saving.
 */
package com.solravia.sys.afayranafamilylaundry.ui.screens.cashier

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.solravia.sys.afayranafamilylaundry.data.model.Order
import com.solravia.sys.afayranafamilylaundry.data.model.OrderItem
import com.solravia.sys.afayranafamilylaundry.data.model.ServiceType
import com.solravia.sys.afayranafamilylaundry.ui.LaundryViewModel
import com.solravia.sys.afayranafamilylaundry.utils.BluetoothPrinterHelper
import com.solravia.sys.afayranafamilylaundry.utils.PrintResult
import com.solravia.sys.afayranafamilylaundry.utils.formatRupiah
import kotlinx.coroutines.launch
import com.solravia.sys.afayranafamilylaundry.ui.screens.cashier.`ComposableSingletons$NewOrderScreenKt` as Pieces

// The form for a new order. Its non-capturing composable pieces are the lambdas of
// `ComposableSingletons$NewOrderScreenKt`; every other lambda here captures some state.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NewOrderScreen(onBackClick: () -> Unit, onOrderCreated: (Order) -> Unit) {
    // hiltViewModel ties the view model to the nearest ViewModelStoreOwner, so it outlives this
    // composable.
    val viewModel: LaundryViewModel = hiltViewModel()
    // This takes a snapshot of the view model's state at each composition. Loading, error and
    // success are all read from it below.
    val uiState = viewModel.uiState.value
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // remember keeps one printer helper for the screen's lifetime instead of creating one on every
    // recomposition.
    val printer = remember { BluetoothPrinterHelper(context) }

    // The form's state uses remember, not rememberSaveable. The form therefore starts empty
    // whenever the screen enters composition again, for example after switching tabs.
    var customerName by remember { mutableStateOf("") }
    var whatsapp by remember { mutableStateOf("") }
    var service by remember { mutableStateOf(ServiceType.WASH_IRON_REGULAR) }
    // The quantity is kept as raw text so partial input can be typed. It is parsed only when an
    // item is added.
    var quantity by remember { mutableStateOf("") }
    // Because this is a snapshot list, add and removeAt recompose the item rows and the total.
    val items = remember { mutableStateListOf<OrderItem>() }
    // null hides the print-status line until the first print attempt.
    var printMessage by remember { mutableStateOf<String?>(null) }
    // The address is always empty, and the WhatsApp number is not part of the Order. The items are
    // copied, so this Order does not change when the list is edited later.
    val order = Order(customerName = customerName, items = items.toList(), address = "")

    // Keyed on isSuccess, the effect restarts each time the flag flips, and only the true case
    // acts. resetStatus clears the flag before the hand-off, so a later composition of this form
    // does not see the old success. The Order passed along is the one from the composition in
    // which success was seen.
    LaunchedEffect(uiState.isSuccess) {
        if (uiState.isSuccess) {
            viewModel.resetStatus()
            onOrderCreated(order)
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = uncheckedCast(Pieces.title),
                navigationIcon = { IconButton(onClick = onBackClick, content = uncheckedCast(Pieces.backIcon)) },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color(0xFF2E7D32),
                    navigationIconContentColor = Color.White,
                    titleContentColor = Color.White
                )
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier.padding(innerPadding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            OutlinedTextField(
                customerName, { customerName = it }, Modifier.fillMaxWidth(),
                label = uncheckedCast(Pieces.customerNameLabel)
            )
            // The phone keyboard is only a hint. Whatever is typed goes unchanged into the
            // WhatsApp URI and the save request.
            OutlinedTextField(
                whatsapp, { whatsapp = it }, Modifier.fillMaxWidth(),
                label = uncheckedCast(Pieces.whatsAppLabel),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
            )
            // The chips are in a horizontally scrolling row because together they may be wider
            // than the screen.
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                ServiceType.entries.forEach { type ->
                    FilterChip(selected = type == service, onClick = { service = type }, label = { Text(type.title) })
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The suffix follows the selected service's unit, so choosing another chip
                // relabels the quantity.
                OutlinedTextField(
                    quantity, { quantity = it }, Modifier.weight(1f),
                    label = uncheckedCast(Pieces.quantityLabel),
                    suffix = { Text(service.unit) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
                )
                IconButton(
                    onClick = {
                        quantity.replace(',', '.').toDoubleOrNull()?.let {
                            items.add(OrderItem(service, it))
                            quantity = ""
                        }
                    },
                    content = uncheckedCast(Pieces.addItemIcon)
                )
            }
            // Each row's delete lambda captures its own index. Removing one item recomposes the
            // rows with new indices.
            items.forEachIndexed { index, item ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(item.description(), modifier = Modifier.weight(1f))
                    // The line price is quantity times the unit price. For example, 2.5 at 6000
                    // gives 15000.0, which shows as Rp15.000.
                    Text(formatRupiah(item.quantity * item.serviceType.price))
                    IconButton(onClick = { items.removeAt(index) }, content = uncheckedCast(Pieces.deleteIcon))
                }
            }
            // The total is read from the Order rebuilt in this composition, so it follows every
            // add and remove.
            Text("Total: ${order.formattedTotal}", fontWeight = FontWeight.Bold)
            uiState.errorMessage?.let { Text(it, color = Color.Red) }
            printMessage?.let { Text(it) }
            // The service text sent is the item descriptions joined by ", ". For example, two
            // items give "A (2.5 Kg), B (1.0 Psg)" for services titled A and B. The button is
            // disabled while a request is loading, so a second tap cannot send another one.
            Button(
                onClick = {
                    viewModel.createNewOrder(customerName, order.items.joinToString(", ") { it.description() }, whatsapp)
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = !uiState.isLoading,
                content = uncheckedCast(Pieces.saveButtonText)
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The job runs in the composition's scope, so leaving the screen cancels an
                // unfinished print.
                NewOrderActionButton("Cetak Struk") {
                    scope.launch {
                        // The receipt goes to the first paired device.
                        val device = printer.getPairedDevices()?.firstOrNull()
                        // The permission result is only used to choose the message when no paired
                        // device was found.
                        val granted = ContextCompat.checkSelfPermission(
                            context, Manifest.permission.BLUETOOTH_CONNECT
                        ) == PackageManager.PERMISSION_GRANTED
                        // The branch order matters. Bluetooth being off wins over everything. A
                        // found device is printed to. Otherwise, the message says whether the
                        // permission was missing or there simply is no paired printer.
                        printMessage = when {
                            !printer.isBluetoothEnabled() -> "Bluetooth tidak aktif."
                            // The `when` has no else, so Success and Error are the only
                            // PrintResult cases. An Error's own message is shown as it is.
                            device != null -> when (val result = printer.printReceipt(device.address, order.toReceiptText())) {
                                PrintResult.Success -> "Struk berhasil dicetak."
                                is PrintResult.Error -> result.message
                            }
                            // Without the permission no paired device is listed.
                            granted -> "Belum ada printer yang dipasangkan."
                            else -> "Izin Bluetooth tidak diberikan."
                        }
                    }
                }
                NewOrderActionButton("Kirim WA") {
                    // Uri.encode escapes the message, so spaces, newlines and ampersands survive
                    // in the query. The number is inserted exactly as typed.
                    val uri = Uri.parse("https://wa.me/$whatsapp?text=${Uri.encode(order.toWhatsAppMessage())}")
                    // ACTION_VIEW with this URI opens whichever app is registered to handle it.
                    context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
            }
        }
    }
}

// An item as Order lists it: title, quantity and unit.
private fun OrderItem.description() = "${serviceType.title} ($quantity ${serviceType.unit})"
