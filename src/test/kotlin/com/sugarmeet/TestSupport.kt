package com.sugarmeet

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentManager
import backend.BackendStandIn
import com.lorvedor.module.livestudio.view.CommendInputDialogFragment
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The stand-in refuses `app/config` from here on, so the start-up fetch of each later test's app fails instead of
 * landing, at a random moment, over a config that the test saves itself.
 */
fun BackendStandIn.withoutStartConfig(): BackendStandIn = apply { refuse("app/config", 404, "the test saves its own config") }

/** The view and every view below it, in layout order. */
fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

/**
 * Runs the main looper, its clock moving on, until done() holds (background requests answer
 * meanwhile), for at most timeoutMillis (ten seconds).
 */
fun waitFor(timeoutMillis: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** waitFor, then fails the test unless the condition holds. */
fun waitUntil(condition: () -> Boolean) {
    waitFor(done = condition)
    assertTrue("condition not reached in time", condition())
}

/**
 * Opens a room's comment input (open), writes "hello" in it and sends it, then waits until the backend received
 * message/send; the requests before are forgotten.
 */
fun sendComment(fragments: FragmentManager, backend: BackendStandIn, open: () -> Unit) {
    backend.clearRequests()
    open()
    waitFor { fragments.findFragmentByTag("CommendInputDialogFragment") != null }
    val dialog = fragments.findFragmentByTag("CommendInputDialogFragment") as CommendInputDialogFragment
    dialog.input.setText("hello")
    dialog.requireView().all().filterIsInstance<Button>().single().performClick()
    waitUntil { backend.last("message/send") != null }
}
