/*
 * Checks the cashier dashboard end to end against TestApi. It covers listing orders with their
 * status and next-step button, posting a status change and fetching again, leaving the list alone
 * when an update is rejected, keeping the last orders when a fetch fails, and asking for Bluetooth
 * permissions only when they are missing. Each test sets answers, opens the dashboard through the
 * profile tab's cashier button, and waits for the API's data to show. The server and screen are
 * closed afterwards.
 */
package com.solravia.sys.afayranafamilylaundry

import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import androidx.lifecycle.ViewModelProvider
import com.solravia.sys.afayranafamilylaundry.ui.LaundryViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CashierDashboardTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh server on the shared
     * port.
     */
    private val api = TestApi()
    private lateinit var screen: AppScreen

    /**
     * The first order is PENDING and the second COMPLETED, so the list should show exactly one
     * next-step button.
     */
    private val twoOrders = """[
        {"id": 7, "customer_name": "Budi", "service_type": "Cuci Setrika Reguler (2.5 Kg)", "status": "PENDING",
         "total_price": 15000, "whatsapp_number": "0812"},
        {"id": 8, "customer_name": "Ani", "service_type": "Cuci Sepatu (1.0 Psg)", "status": "COMPLETED",
         "total_price": 15000, "whatsapp_number": "0813"}]"""

    private fun openDashboard() {
        screen = AppScreen()
        screen.click("Profile")
        screen.click("Mode Kasir")
    }

    /**
     * Looks up the activity's LaundryViewModel so its state can be asserted directly.
     */
    private val viewModel get() = ViewModelProvider(screen.activity)[LaundryViewModel::class.java]

    @After
    fun close() {
        api.close()
        // A test that failed before opening the dashboard has no screen to close.
        if (::screen.isInitialized) screen.close()
    }

    @Test
    fun listsTheOrdersWithTheirStatusAndNextStep() {
        api.answer("get_orders.php", twoOrders)
        openDashboard()
        screen.waitFor("Budi")
        val texts = screen.texts()
        // total_price 15000 appears as Rp15.000, PENDING as its label, and the next step as an
        // "Ubah ke" button.
        assertTrue(texts.containsAll(listOf("Cuci Setrika Reguler (2.5 Kg)", "Rp15.000", "WA: 0812", "Menunggu", "Ubah ke Dicuci")))
        assertTrue(texts.containsAll(listOf("Ani", "Cuci Sepatu (1.0 Psg)", "WA: 0813", "Selesai")))
        assertEquals("COMPLETED has no next status", 1, texts.count { it.startsWith("Ubah ke") })
    }

    @Test
    fun nextStatusIsPostedAndTheListFetchedAgain() {
        api.answer("get_orders.php", twoOrders)
        api.answer("update_order.php", """{"status": "success", "id": 7}""")
        openDashboard()
        screen.waitFor("Ubah ke Dicuci")
        // The answer changes before the click, so the fetch after the update returns WASHING and
        // the button moves on to the next step.
        api.answer("get_orders.php", twoOrders.replace("PENDING", "WASHING"))
        screen.click("Ubah ke Dicuci")
        screen.waitFor("Ubah ke Disetrika")

        val update = api.received("update_order.php").single()
        assertEquals("POST", update.method)
        val body = update.body.readUtf8()
        // The id is posted as the string "7", matching the String id the card passes up.
        assertTrue(body, body.contains("\"order_id\":\"7\"") && body.contains("\"status\":\"WASHING\""))
        // There are two fetches: the first load and the one after the successful update.
        assertEquals(2, api.received("get_orders.php").size)
        assertTrue("Dicuci" in screen.texts())
    }

    @Test
    fun rejectedUpdateLeavesTheListAsItWas() {
        api.answer("get_orders.php", twoOrders)
        api.answer("update_order.php", """{"status": "error", "message": "Pesanan tidak ditemukan"}""")
        openDashboard()
        screen.waitFor("Ubah ke Dicuci")
        val before = screen.texts()
        screen.click("Ubah ke Dicuci")
        // After the request arrives, extra idling gives any follow-up work time to happen before
        // the assertions claim nothing changed.
        screen.waitUntil { api.received("update_order.php").isNotEmpty() }
        repeat(20) { screen.idle(); Thread.sleep(10) }

        // A rejected update triggers no new fetch and sets no error message.
        assertEquals(1, api.received("get_orders.php").size)
        assertEquals(before, screen.texts())
        assertNull(viewModel.uiState.value.errorMessage)
    }

    @Test
    fun failedFetchGivesTheErrorAndKeepsTheOrders() {
        api.answer("get_orders.php", twoOrders)
        openDashboard()
        screen.waitFor("Budi")

        api.answer("get_orders.php", "oops", code = 500)
        // Unlabelled button 0 is the dashboard's back arrow. Entering cashier mode again makes a
        // new fetch.
        screen.clickUnlabelled(0)
        screen.click("Mode Kasir")
        screen.waitUntil { viewModel.uiState.value.errorMessage != null }
        assertEquals("Gagal mengambil data dari server", viewModel.uiState.value.errorMessage)
        assertTrue("Budi" in screen.texts())

        // With the server closed, the fetch fails to connect. That gives a different message than
        // an HTTP error, and the two earlier orders stay.
        api.close()
        screen.clickUnlabelled(0)
        screen.click("Mode Kasir")
        // The wait also requires loading to have finished, so the final state is what gets
        // checked.
        screen.waitUntil { viewModel.uiState.value.errorMessage != null && !viewModel.uiState.value.isLoading }
        assertEquals("Gagal terhubung ke server Cemara", viewModel.uiState.value.errorMessage)
        assertEquals(2, viewModel.uiState.value.orders.size)
        assertTrue("Ani" in screen.texts())
    }

    @Test
    fun bluetoothPermissionsAreRequestedOnlyWhenMissing() {
        openDashboard()
        val asked = shadowOf(screen.activity).lastRequestedPermission
        // The first open runs without granted permissions, so a request naming both is expected.
        assertTrue(asked.requestedPermissions.toList().containsAll(listOf(BLUETOOTH_SCAN, BLUETOOTH_CONNECT)))

        screen.close()
        screen = AppScreen()
        // Permissions are granted before entering cashier mode this time, so no request should
        // follow.
        shadowOf(screen.activity.application).grantPermissions(BLUETOOTH_SCAN, BLUETOOTH_CONNECT)
        screen.click("Profile")
        screen.click("Mode Kasir")
        assertNull(shadowOf(screen.activity).lastRequestedPermission)
        // The missing "Profile" tab shows that cashier mode has replaced the whole scaffold.
        assertFalse("Profile" in screen.texts())
    }
}
