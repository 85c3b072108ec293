/*
 * Shows the app's top-level UI. A bottom navigation bar switches between the price list, the
 * new-order form and the profile, and cashier mode replaces the whole scaffold. Two saveable
 * values, `destination` and `cashierMode`, are the only navigation state, and child screens change
 * them through callbacks. Leaving cashier mode lands on the profile tab. Finishing or abandoning a
 * new order returns to home. The profile tab loads and stores the user's name, phone and address
 * through UserPreferences.
 */
package com.solravia.sys.afayranafamilylaundry

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.solravia.sys.afayranafamilylaundry.data.model.ServiceType
import com.solravia.sys.afayranafamilylaundry.ui.screens.cashier.CashierModeController
import com.solravia.sys.afayranafamilylaundry.ui.screens.cashier.NewOrderScreen
import com.solravia.sys.afayranafamilylaundry.utils.UserPreferences
import com.solravia.sys.afayranafamilylaundry.utils.formatRupiah

@Composable
fun MainScreen() {
    // An enum value can be stored in a Bundle, so rememberSaveable keeps the selected tab across
    // rotation and activity recreation.
    var destination by rememberSaveable { mutableStateOf(AppDestinations.HOME) }
    // This is saveable too, so rotating while the cashier screens show keeps them showing.
    var cashierMode by rememberSaveable { mutableStateOf(false) }

    // Cashier mode takes the whole screen: it draws its own top bar.
    if (cashierMode) {
        // Both values change in the same callback. The next composition therefore shows the
        // scaffold already on the profile tab, where the cashier-mode button is.
        CashierModeController(onBackToProfile = {
            cashierMode = false
            destination = AppDestinations.PROFILE
        })
        // The early return skips the Scaffold entirely, so no bottom bar sits under the cashier
        // screens.
        return
    }

    Scaffold(
        bottomBar = {
            NavigationBar {
                // There is one item per enum entry, in declaration order. The icon has no content
                // description, so the label is the item's only text, and tests click tabs by it.
                AppDestinations.entries.forEach {
                    NavigationBarItem(
                        selected = it == destination,
                        onClick = { destination = it },
                        icon = { Icon(it.icon, contentDescription = null) },
                        label = { Text(it.label) }
                    )
                }
            }
        }
    ) { innerPadding ->
        Box(modifier = Modifier.padding(innerPadding)) {
            // The `when` is exhaustive over AppDestinations, so adding an entry requires a new
            // branch here.
            when (destination) {
                AppDestinations.HOME -> HomeScreen()
                // Both the back arrow and a successful save go to home. The created Order handed
                // to the trailing lambda is not used.
                AppDestinations.ORDER -> NewOrderScreen(onBackClick = { destination = AppDestinations.HOME }) {
                    destination = AppDestinations.HOME
                }
                // ProfileScreen only raises the flag; the switch to the cashier screens happens at
                // the top of MainScreen.
                AppDestinations.PROFILE -> ProfileScreen(onCashierModeClick = { cashierMode = true })
            }
        }
    }
}

// The price list.
@Composable
private fun HomeScreen() {
    // The column scrolls because its length follows ServiceType.entries. The padding is applied
    // after the scroll, so it scrolls with the cards.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text("Daftar Harga", style = MaterialTheme.typography.headlineSmall)
        ServiceType.entries.forEach { service ->
            Card(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.padding(12.dp)) {
                    Text(service.title, fontWeight = FontWeight.Bold)
                    // For example, a price of 6000.0 renders as Rp6.000, followed by " / " and the
                    // service's unit.
                    Text("${formatRupiah(service.price)} / ${service.unit}")
                    Text(service.duration)
                }
            }
        }
    }
}

/**
 * Holds the profile form. Edits stay local until the save button writes all three fields at once.
 * The other button only reports the tap upward.
 */
@Composable
private fun ProfileScreen(onCashierModeClick: () -> Unit) {
    val context = LocalContext.current
    // remember keeps one UserPreferences for as long as this screen stays in composition.
    val preferences = remember { UserPreferences(context) }
    // Read again from the preferences each time the screen is built, so saved values come back.
    val user = remember { preferences.getUser() }
    // The fields start from the stored values. They use remember, not rememberSaveable, so unsaved
    // edits are lost when the tab is left.
    var name by remember { mutableStateOf(user.getValue("name")) }
    var phone by remember { mutableStateOf(user.getValue("phone")) }
    var address by remember { mutableStateOf(user.getValue("address")) }

    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text("Profil", style = MaterialTheme.typography.headlineSmall)
        OutlinedTextField(name, { name = it }, Modifier.fillMaxWidth(), label = { Text("Nama") })
        OutlinedTextField(phone, { phone = it }, Modifier.fillMaxWidth(), label = { Text("Nomor HP") })
        OutlinedTextField(address, { address = it }, Modifier.fillMaxWidth(), label = { Text("Alamat") })
        // Saving writes name, phone and address together, then confirms with a short toast.
        Button(
            onClick = {
                preferences.saveUser(name, phone, address)
                Toast.makeText(context, "Profil disimpan", Toast.LENGTH_SHORT).show()
            },
            modifier = Modifier.fillMaxWidth()
        ) { Text("Simpan Profil") }
        // The button passes the caller's callback straight through; MainScreen then swaps the
        // whole UI for the cashier screens.
        OutlinedButton(onClick = onCashierModeClick, modifier = Modifier.fillMaxWidth()) { Text("Mode Kasir") }
    }
}
