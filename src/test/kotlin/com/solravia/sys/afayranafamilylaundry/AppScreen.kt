/*
 * Test helpers that drive the real app without a device. AppScreen builds MainActivity under
 * Robolectric, finds the Compose root view, and reads and clicks through its merged semantics
 * tree. TestApi stands in for the web API on a local MockWebServer, recording every request and
 * answering per path. Every read and action idles the main looper, so callers see a settled
 * composition. One port is shared by every TestApi in the JVM.
 */
package com.solravia.sys.afayranafamilylaundry

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.net.ServerSocket
import java.io.Closeable
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** MainActivity as the app starts it, read and driven through its Compose semantics tree. */
class AppScreen {
    /**
     * setup() runs the activity through creation to resume, so the first composition has happened
     * when the constructor returns.
     */
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity: MainActivity get() = controller.get()

    /**
     * A depth-first search for the first view that implements ViewRootForTest, which is the
     * Compose host. It returns null if there is none.
     */
    private fun root(view: View): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) }
        }

    private fun nodes(): List<SemanticsNode> {
        idle()
        // Merging folds a button's child text into the button's node, so one node carries both the
        // text and the click action. The !! fails at once if no Compose root exists.
        return root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    /**
     * This gathers displayed text, content descriptions and a field's current value. A text field
     * therefore matches both its label and what was typed.
     */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    fun texts(): List<String> = nodes().flatMap { it.texts() }

    /**
     * When a text appears more than once, the last match in tree order is used. The failure
     * message lists everything on screen.
     */
    private fun node(text: String): SemanticsNode =
        nodes().lastOrNull { text in it.texts() } ?: error("'$text' is not on the screen: ${texts()}")

    private fun press(node: SemanticsNode) {
        // Indexing config throws if the node has no click action.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    fun click(text: String) = press(node(text))

    /** Clicks the [index]th button that has no text, such as the dashboard's back arrow (0) and '+' (1). */
    fun clickUnlabelled(index: Int) =
        press(nodes().filter { SemanticsActions.OnClick in it.config && it.texts().isEmpty() }[index])

    /** Turns Bluetooth on with one paired printer (Robolectric's shadows) and returns the printer. */
    fun pairPrinter(): BluetoothDevice {
        // These are Robolectric's shadow Bluetooth objects. Enabling the adapter is what the print
        // path checks first.
        val adapter = activity.getSystemService(BluetoothManager::class.java)!!.adapter
        shadowOf(adapter).setEnabled(true)
        // Registering the device as bonded makes it the app's first paired device.
        return adapter.getRemoteDevice("00:11:22:33:AA:BB").also { shadowOf(adapter).setBondedDevices(setOf(it)) }
    }

    /** Types into the text field whose label is [label]. */
    fun type(label: String, value: String) {
        // SetText replaces the field's whole content rather than appending to it.
        node(label).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        idle()
    }

    /**
     * Ends the activity; each screen is closed before its test ends. A live one keeps working (a
     * text field's cursor blinks on a real-time timer, the loading spinner asks for frames), and a
     * dispatch that Robolectric drops with the main looper's messages between tests leaves
     * Compose's per-JVM UI dispatcher stuck for every later test.
     */
    fun close() {
        // The lifecycle is driven to destroyed, then idled so the teardown's messages run before
        // the next test.
        controller.pause().stop().destroy()
        idle()
    }

    /**
     * Five idleFor calls advance Robolectric's clock by 100 ms in total, running every message due
     * in that time.
     */
    fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

    /** Lets the main looper run until [done] holds: the API answers on other threads. */
    fun waitUntil(done: () -> Boolean) {
        // The deadline is ten seconds of real time. On timeout, check fails with the current
        // screen texts.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out; the screen shows ${texts()}" }
            idle()
            // The real sleep gives the server and network threads time to answer.
            Thread.sleep(10)
        }
    }

    fun waitFor(text: String) = waitUntil { text in texts() }

}

/** The web API on MockWebServer: each path answers what was last set for it, get_orders.php [] at first. */
class TestApi : Dispatcher(), Closeable {
    /**
     * Both collections are concurrent because dispatch runs on MockWebServer's threads while the
     * test sets answers and reads requests.
     */
    private val answers = ConcurrentHashMap<String, MockResponse>()
    val received = CopyOnWriteArrayList<RecordedRequest>()
    /**
     * The dispatcher is set before start, so no request ever meets the default one.
     */
    val server = MockWebServer().also {
        it.dispatcher = this
        // Every instance in the JVM binds the same port, so one server must be shut down before
        // the next starts. The tests do this in @After.
        it.start(port)
    }

    fun answer(path: String, body: String, code: Int = 200) {
        answers[path] = MockResponse().setResponseCode(code).setBody(body)
    }

    /**
     * RecordedRequest.path includes any query string, so only requests with exactly this path
     * match.
     */
    fun received(path: String) = received.filter { it.path == "/api/$path" }

    override fun dispatch(request: RecordedRequest): MockResponse {
        received += request
        // Any path without an answer gets status 200 with "[]", not only get_orders.php. A path
        // without the /api/ prefix is looked up unchanged.
        return answers[request.path!!.removePrefix("/api/")] ?: MockResponse().setBody("[]")
    }

    override fun close() = server.shutdown()

    /**
     * If the base-URL property is already set, its port is reused. Otherwise a free port is found
     * by briefly opening a ServerSocket on port 0, and the property is set to a localhost base URL
     * on that port.
     */
    companion object {
        /** Constants reads the API's address once per run, so all test servers take one port. */
        val port: Int = System.getProperty("laundry.base.url")?.let { java.net.URI(it).port }
            ?: ServerSocket(0).use { it.localPort }.also { System.setProperty("laundry.base.url", "http://localhost:$it/") }
    }
}
