package com.solravia.sys.afayranafamilylaundry

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Test
    fun startShowsTheTabsAndThePriceList() {
        val screen = AppScreen()
        val texts = screen.texts()
        println(texts)
        assertTrue(texts.containsAll(listOf("Home", "Order", "Profile", "Cuci Setrika Reguler", "Rp6.000 / Kg", "2-3 Hari")))
    }
}
