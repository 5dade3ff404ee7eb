/*
 * Starts PdfViewerActivity directly with each combination of extras it accepts. With a URL, a
 * named pipe stands in the way of the read: the spinner must show until a writer thread supplies a
 * minimal PDF, and the share chooser must carry the Play Store link. With a content Uri, the
 * resolver returns a stream whose read throws; the test checks the Uri was read, the spinner ended
 * and no share button appears. With neither extra, the activity shows a toast and is destroyed.
 * launch builds the Intent from key/value pairs.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.pdfViewer

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalralia.bkpraj.rajasthanrevenue.app
import com.jalralia.bkpraj.rajasthanrevenue.idleFor
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** PdfViewerActivity as the Circular list (a URL) and the Dainik Diary report (a content Uri) start it. */
@RunWith(AndroidJUnit4::class)
class PdfViewerTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * An indeterminate progress bar is the loading spinner both viewer paths are expected to
     * clear.
     */
    private val spinner = hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)
    /**
     * The share button is found as the clickable node that is not Back, which assumes those are
     * the only clickable nodes on screen.
     */
    private val shareButton = hasClickAction() and !hasContentDescription("Back")

    @Test
    fun showsPdfFromUrlOrUriAndRefusesNeither() {
        // From a URL: a named pipe holds the viewer's read until the test writes the PDF into it.
        val pipe = File(app.cacheDir, "mutation.pdf")
        // A zero exit status means mkfifo created the pipe; this needs a host that has the mkfifo
        // command.
        assertEquals(0, ProcessBuilder("mkfifo", pipe.path).start().waitFor())
        launch("PdfUrl" to pipe.toURI().toString(), "PdfName" to "Mutation Entry Guidelines").use {
            compose.onNodeWithText("Mutation Entry Guidelines").assertExists()
            // Opening a named pipe for reading blocks until a writer opens it, so the spinner must
            // still be showing here.
            compose.onNode(spinner).assertExists()
            // A daemon thread cannot keep the JVM alive if the viewer never opens the pipe and the
            // write blocks.
            thread(isDaemon = true) { pipe.writeText("%PDF-1.4\n%%EOF\n") }
            compose.waitUntil(5000) { compose.onAllNodes(spinner).fetchSemanticsNodes().isEmpty() }

            compose.onNode(shareButton).performClick()
            val chooser = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // The chooser wraps the real share intent, whose text is checked for the Play Store
            // link.
            val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
            assertTrue(text, text.contains("https://play.google.com/store/apps/details?id=com.jalralia.bkpraj.rajasthanrevenue"))
        }

        // From a content Uri: no share button; the viewer reads that Uri, and its error ends the spinner.
        val uri = Uri.parse("content://com.jalralia.bkpraj.rajasthanrevenue.fileprovider/downloads/WorkReport_1.pdf")
        // Set by the stream's read, so the test can tell the viewer opened this Uri instead of
        // failing before reading it.
        var read = false
        shadowOf(app.contentResolver).registerInputStream(uri, object : InputStream() {
            override fun read(): Int { read = true; throw IOException("unreadable") }
        })
        launch("PdfUri" to uri.toString(), "PdfName" to "WorkReport_1.pdf", "isPdfUri" to true).use {
            compose.waitUntil(5000) { compose.onAllNodes(spinner).fetchSemanticsNodes().isEmpty() }
            // The spinner ended after a read that threw, so the viewer's error path clears loading
            // as well.
            assertTrue(read)
            compose.onNode(shareButton).assertDoesNotExist()
        }

        // Neither: a toast, and the activity finishes.
        launch("PdfName" to "Nothing").use { scenario ->
            idleFor(500)
            // Without a URL or Uri, the viewer reports the problem and finishes within the 500 ms
            // advanced above.
            assertEquals("Invalid PDF URL", ShadowToast.getTextOfLatestToast())
            assertEquals(Lifecycle.State.DESTROYED, scenario.state)
        }
    }

    private fun launch(vararg extras: Pair<String, Any>): ActivityScenario<PdfViewerActivity> =
        ActivityScenario.launch(Intent(app, PdfViewerActivity::class.java).apply {
            // Booleans go in as boolean extras, like isPdfUri; any other value is cast to String
            // and fails if it is not one.
            extras.forEach { (key, value) -> if (value is Boolean) putExtra(key, value) else putExtra(key, value as String) }
        })
}
