/*
 * Drives the whole app through AppScreen under Robolectric. It checks what each tab shows, that a
 * saved profile survives activity recreation, and that cashier mode opens the dashboard and can go
 * back to Profile.
 */
package com.solravia.sys.afayranafamilylaundry

import com.solravia.sys.afayranafamilylaundry.utils.UserPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * JUnit builds a new test instance for each test, so every test starts its own screen, and
     * close releases it afterwards.
     */
    private val screen = AppScreen()

    @After
    fun close() = screen.close()

    @Test
    fun startShowsTheTabsAndThePriceList() {
        assertTrue(screen.texts().containsAll(listOf("Home", "Order", "Profile")))
        assertTrue(screen.texts().containsAll(listOf("Cuci Setrika Reguler", "Rp6.000 / Kg", "2-3 Hari")))
        assertTrue(screen.texts().containsAll(listOf("Karpet Besar", "Rp25.000 / M2", "5 Hari")))
    }

    @Test
    fun eachTabShowsItsContent() {
        screen.click("Order")
        assertTrue(screen.texts().containsAll(listOf("Pesanan Baru", "Nama Pelanggan", "Tambah Item")))
        // "Kembali" leaves the order form and must bring the home price list back.
        screen.click("Kembali")
        assertTrue("Rp6.000 / Kg" in screen.texts())
        screen.click("Profile")
        assertTrue(screen.texts().containsAll(listOf("Nama", "Nomor HP", "Alamat", "Mode Kasir")))
        assertFalse("Rp6.000 / Kg" in screen.texts())
    }

    @Test
    fun savedProfileIsKeptAndShownAfterRecreation() {
        screen.click("Profile")
        screen.type("Nama", "Siti")
        screen.type("Nomor HP", "0812")
        screen.type("Alamat", "Batam")
        screen.click("Simpan Profil")
        val saved = mapOf("name" to "Siti", "phone" to "0812", "address" to "Batam")
        // Checks what was stored as well as what is shown: UserPreferences keys the saved values
        // as name, phone and address.
        assertEquals(saved, UserPreferences(screen.activity).getUser())

        // Recreating the activity rebuilds its views, so the texts checked next can only come from
        // the stored profile.
        screen.controller.recreate()
        assertTrue(screen.texts().containsAll(listOf("Siti", "0812", "Batam")))
    }

    @Test
    fun cashierModeOpensTheDashboardAndItsBackArrowReturnsToProfile() {
        // The dashboard talks to the server, so a TestApi stays open for this test and use closes
        // it afterwards.
        TestApi().use {
            screen.click("Profile")
            screen.click("Mode Kasir")
            assertFalse("Profile" in screen.texts())
            // The dashboard's back arrow is the first unlabelled control, index 0.
            screen.clickUnlabelled(0)
            assertTrue(screen.texts().containsAll(listOf("Profile", "Mode Kasir")))
        }
    }
}
