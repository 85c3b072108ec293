/*
 * Fills in a new order on the cashier dashboard and checks the running total, what saving posts
 * and logs, and how a rejected save is shown. It also checks the Bluetooth receipt and the
 * WhatsApp link. Each test gets its own TestApi and AppScreen, and both are closed after it.
 * fillNewOrder must run first, since it opens the dashboard, waits for the first order fetch and
 * adds the two items in items.
 */
package com.solravia.sys.afayranafamilylaundry

import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.content.Intent
import com.solravia.sys.afayranafamilylaundry.data.model.Order
import com.solravia.sys.afayranafamilylaundry.data.model.OrderItem
import com.solravia.sys.afayranafamilylaundry.data.model.ServiceType
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewOrderTest {
    private val api = TestApi()
    private val screen = AppScreen()
    /**
     * Express 2.5 Kg at 12000 plus one bed cover set at 25000 gives the Rp55.000 total the tests
     * expect.
     */
    private val items = listOf(OrderItem(ServiceType.WASH_IRON_EXPRESS, 2.5), OrderItem(ServiceType.BED_COVER_SET, 1.0))

    @After
    fun close() {
        api.close()
        screen.close()
    }

    /** Profile, 'Mode Kasir', '+', then a customer and two items. */
    private fun fillNewOrder() {
        screen.click("Profile")
        screen.click("Mode Kasir")
        // Opening cashier mode fetches orders, and waiting for that request keeps the '+' click
        // from racing the dashboard load.
        screen.waitUntil { api.received("get_orders.php").isNotEmpty() }
        // Index 1 is the '+' button; index 0 is the back arrow.
        screen.clickUnlabelled(1)
        screen.type("Nama Pelanggan", "Budi")
        screen.type("Nomor WhatsApp", "0812")
        for (item in items) {
            screen.click(item.serviceType.title)
            screen.type("Jumlah", item.quantity.toString())
            screen.click("Tambah Item")
        }
    }

    @Test
    fun itemsShowTheirTotalAndSavingPostsTheOrderThenListsAgain() {
        fillNewOrder()
        assertTrue(screen.texts().containsAll(listOf("Cuci Setrika Express (2.5 Kg)", "Bed Cover Set (1.0 Set)")))
        // The total uses Indonesian formatting: dots group thousands and a comma marks decimals.
        assertTrue("Total: Rp55.000,00" in screen.texts())
        screen.click("Cuci Sepatu")
        screen.type("Jumlah", "1")
        screen.click("Tambah Item")
        // One pair of shoes adds 15000, so 55000 + 15000 = 70000.
        assertTrue("Total: Rp70.000,00" in screen.texts())
        // Only one "Hapus" is clicked and the total drops back to 55000, so it removes the shoe
        // item.
        screen.click("Hapus")
        assertTrue("Total: Rp55.000,00" in screen.texts())

        // Both answers are queued before saving, so the create request and the reload that follows
        // each get a reply.
        api.answer("create_order.php", """{"status": "success", "id": 1, "message": "ok"}""")
        api.answer("get_orders.php", """[{"id": 1, "customer_name": "Budi", "service_type": "x", "status": "PENDING",
            "total_price": 0, "whatsapp_number": "0812"}]""")
        val log = StringBuilder()
        val logHandler = object : Handler() {
            override fun publish(record: LogRecord) { log.appendLine(record.message) }
            override fun flush() {}
            override fun close() {}
        }
        // Captures what the HTTP client logs during the save: the endpoint must appear, but the
        // customer's name, which travels in the body, must not.
        Logger.getLogger("okhttp3.OkHttpClient").addHandler(logHandler)
        screen.click("Simpan")
        // The reloaded list shows the answered order's WhatsApp number, so seeing it means both
        // the save and the reload finished.
        screen.waitFor("WA: 0812")
        Logger.getLogger("okhttp3.OkHttpClient").removeHandler(logHandler)
        assertTrue("create_order.php" in log)
        assertFalse("Budi" in log)

        val create = api.received("create_order.php").single()
        // The body joins the item labels with ", " and sends only name, service and whatsapp.
        assertEquals(
            """{"name":"Budi","service":"Cuci Setrika Express (2.5 Kg), Bed Cover Set (1.0 Set)","whatsapp":"0812"}""",
            create.body.readUtf8()
        )
        // There are two fetches: one when the dashboard opened and one after the save.
        assertEquals(2, api.received("get_orders.php").size)
        assertFalse("Pesanan Baru" in screen.texts())
    }

    @Test
    fun rejectedOrderShowsTheServersMessageAndKeepsTheForm() {
        fillNewOrder()
        api.answer("create_order.php", """{"status": "error", "message": "Data belum lengkap: whatsapp"}""")
        screen.click("Simpan")
        screen.waitFor("Data belum lengkap: whatsapp")
        // A rejected save leaves the form open with its customer and total intact.
        assertTrue(screen.texts().containsAll(listOf("Pesanan Baru", "Budi", "Total: Rp55.000,00")))
    }

    @Test
    fun receiptGoesToThePairedPrinterOnlyWithThePermissions() {
        val printer = screen.pairPrinter()
        fillNewOrder()

        screen.click("Cetak Struk")
        // Without the Bluetooth permissions granted, printing stops with this message.
        screen.waitFor("Izin Bluetooth tidak diberikan.")

        shadowOf(screen.activity.application).grantPermissions(BLUETOOTH_SCAN, BLUETOOTH_CONNECT)
        screen.click("Cetak Struk")
        screen.waitFor("Struk berhasil dicetak.")
        // Reads back what the app wrote to the paired printer's socket.
        val socket = printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))
        val printed = shadowOf(socket).outputStreamSink.readBytes().toString(Charsets.UTF_8)
        // The test does not set the order time, so the date is read from the printed "Tgl: " line
        // and used to build the expected receipt, which must match exactly.
        val date = SimpleDateFormat("dd/MM/yy HH:mm", Locale("id", "ID"))
            .parse(printed.lines().single { it.startsWith("Tgl: ") }.removePrefix("Tgl: "))!!
        assertEquals(Order(customerName = "Budi", items = items, address = "", orderDate = date).toReceiptText(), printed)
    }

    @Test
    fun whatsAppOpensWithTheOrderMessage() {
        fillNewOrder()
        screen.click("Kirim WA")
        val intent = shadowOf(screen.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The recipient number is the path, and the message travels in the text query parameter.
        assertEquals("https://wa.me/0812", intent.data.toString().substringBefore('?'))
        assertEquals(
            "Pesanan Baru: Budi\nDetail:\nCuci Setrika Express (2.5 Kg)\nBed Cover Set (1.0 Set)\nTotal: Rp55.000,00",
            intent.data!!.getQueryParameter("text")
        )
    }
}
