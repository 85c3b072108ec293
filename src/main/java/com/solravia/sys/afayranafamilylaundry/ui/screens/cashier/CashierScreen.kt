/*
 * Runs the cashier side of the app as two views. CashierModeController loads orders from the
 * ViewModel once, keeps a string that picks which view to draw, and passes the current orders and
 * loading flag down. CashierScreen holds none of that data: it draws a spinner or the order list
 * and hands clicks and status changes back up. Status changes go through the controller to
 * viewModel.updateOrderStatus. A finished new order triggers a fresh fetch and then a switch back
 * to the list.
 */
package com.solravia.sys.afayranafamilylaundry.ui.screens.cashier

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.solravia.sys.afayranafamilylaundry.data.model.ApiOrder
import com.solravia.sys.afayranafamilylaundry.ui.LaundryViewModel
import com.solravia.sys.afayranafamilylaundry.utils.BluetoothPrinterHelper

// Cashier mode: loads the orders and switches between the order list and the new-order form.
@Composable
fun CashierModeController(
    onBackToProfile: () -> Unit,
    viewModel: LaundryViewModel = hiltViewModel()
) {
    // Read again on every recomposition, so the orders and isLoading passed below are whatever the
    // ViewModel held at that moment.
    val uiState = viewModel.uiState.value
    // Simple method to swap between list and form
    var view by remember { mutableStateOf("dashboard") }

    // The Unit key makes this run once when the controller enters composition, not on each
    // recomposition. Switching between the two views does not refetch here, because the controller
    // itself stays composed.
    LaunchedEffect(Unit) {
        viewModel.fetchOrders()
    }

    // Only "dashboard" and "new_order" are handled, so any other value of view would draw nothing
    // at all.
    when (view) {
        "dashboard" -> {
            CashierScreen(
                onBackClick = onBackToProfile,
                onAddNewOrderClick = { view = "new_order" },
                orders = uiState.orders, // The orders the ViewModel has loaded
                isLoading = uiState.isLoading,
                onUpdateStatus = { orderId, newStatus ->
                    viewModel.updateOrderStatus(orderId, newStatus)
                }
            )
        }

        "new_order" -> {
            // The trailing lambda is the form's completion callback, and its argument is ignored.
            // The list is refetched before the view flips back, so the returning dashboard can
            // show the new order once the ViewModel updates uiState.
            NewOrderScreen(
                onBackClick = { view = "dashboard" }
            ) { _ ->
                viewModel.fetchOrders()
                view = "dashboard"
            }
        }
    }
}

// The order list. It draws the orders it is given and hands each click back to its caller.
@OptIn(ExperimentalMaterial3Api::class, ExperimentalPermissionsApi::class)
@Composable
fun CashierScreen(
    onBackClick: () -> Unit,
    onAddNewOrderClick: () -> Unit,
    orders: List<ApiOrder>,
    isLoading: Boolean,
    onUpdateStatus: (String, String) -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Initialize printing engine
    val printer = remember { BluetoothPrinterHelper(context) }

    // Bluetooth permissions are requested at runtime
    val bluetoothPermissionsState = rememberMultiplePermissionsState(
        permissions = listOf(
            android.Manifest.permission.BLUETOOTH_SCAN,
            android.Manifest.permission.BLUETOOTH_CONNECT
        )
    )

    // With a constant key this runs once each time CashierScreen enters composition. Because the
    // "new_order" branch replaces this screen, returning from the form checks the permissions
    // again and asks again only if they are still not all granted.
    LaunchedEffect(true) {
        if (!bluetoothPermissionsState.allPermissionsGranted) {
            bluetoothPermissionsState.launchMultiplePermissionRequest()
        }
    }

    var showStatusDialog by remember { mutableStateOf(false) }
    var selectedOrderForUpdate by remember { mutableStateOf<ApiOrder?>(null) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    IconButton(onClick = onAddNewOrderClick) {
                        Icon(Icons.Filled.Add, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color(0xFF2E7D32),
                    navigationIconContentColor = Color.White,
                    titleContentColor = Color.White,
                    actionIconContentColor = Color.White
                )
            )
        }
    ) { innerPadding ->
        Box(modifier = Modifier.padding(innerPadding).fillMaxSize()) {
            // The spinner appears only when a load is running and there is nothing to show yet. A
            // refresh with orders already loaded keeps the list on screen. With no orders and no
            // load running, an empty list is drawn instead of a spinner.
            if (isLoading && orders.isEmpty()) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize().background(Color(0xFFF1F8E9)),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Each row gets the caller's onUpdateStatus unchanged, so a row's (orderId,
                    // newStatus) pair reaches viewModel.updateOrderStatus without passing through
                    // this screen.
                    items(orders) { order ->
                        CashierOrderItem(
                            order = order,
                            onUpdateStatus = onUpdateStatus
                        )
                    }
                }
            }
        }
    }
}
