/*
 * Runs the whole app once as a JUnit test and checks nothing. It prepares a printer and
 * permissions, replays scripted steps, and prints the screen's texts after each step. All of its
 * output is printed text; there are no assertions.
 */
package com.solravia.sys.afayranafamilylaundry

import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import java.util.UUID
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's start on this machine (start.sh): MainActivity under Robolectric, which prints what the
 * screen shows, then takes the steps in laundry.steps, separated by ';': 'text' clicks what shows
 * it, 'label=value' types into a field, '#N' clicks the Nth button without text (the dashboard's
 * back arrow #0, its '+' #1). Robolectric's shadows stand in for the Bluetooth printer (one paired
 * device, whose socket's bytes are printed), the permission dialog (allowed) and the WhatsApp app
 * (the intent is printed).
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun start() {
        val screen = AppScreen()
        val printer = screen.pairPrinter()
        // Permissions are granted before any step, so the print path sees them and the cashier
        // screens do not ask.
        shadowOf(screen.activity.application).grantPermissions(BLUETOOTH_SCAN, BLUETOOTH_CONNECT)
        // Bytes the app writes to the printer socket are read back from this sink after each step.
        val printed = shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).outputStreamSink

        println("Screen: " + screen.texts().joinToString(" | "))
        // A missing property becomes an empty string, so only the first screen is printed. Empty
        // pieces from ";;" or a trailing ';' are dropped.
        for (step in System.getProperty("laundry.steps").orEmpty().split(';').filter { it.isNotBlank() }) {
            when {
                // For example, "#1" clicks the second unlabelled button. A non-numeric index
                // throws NumberFormatException.
                step.startsWith("#") -> screen.clickUnlabelled(step.drop(1).toInt())
                '=' in step -> screen.type(step.substringBefore('='), step.substringAfter('='))
                else -> screen.click(step)
            }
            // Forty rounds of idling with 25 ms sleeps take about a second of real time. This lets
            // replies from other threads reach the screen.
            repeat(40) { screen.idle(); Thread.sleep(25) }
            println("\nAfter '$step': " + screen.texts().joinToString(" | "))
            if (printed.available() > 0) {
                // All available bytes are drained, so each step prints only what was newly sent.
                println("Printer received:\n" + String(ByteArray(printed.available()).also { printed.read(it) }))
            }
            // nextStartedActivity removes the intent it returns, so each started activity is
            // printed once.
            shadowOf(screen.activity).nextStartedActivity?.let { println("Started: ${it.action} ${it.data}") }
        }
    }
}
