/*
 * Drives the Circular screen from the dashboard in Robolectric against seeded lists of twelve
 * PDFs, two Word files and two Excel files. The first test measures positions in the window to
 * check newest-first order with an ad banner after every fifth row. It then checks that Open
 * starts the viewer, that Download queues a DownloadManager request and that search filters by
 * name prefix. The second test switches formats through the menu and checks each list and its
 * download file name. It also checks that losing the network shows Network Error.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.circularScreen

import android.app.DownloadManager
import android.net.ConnectivityManager
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.gms.ads.AdView
import com.google.firebase.database.FirebaseDatabase
import com.jalralia.bkpraj.rajasthanrevenue.app
import com.jalralia.bkpraj.rajasthanrevenue.idleFor
import com.jalralia.bkpraj.rajasthanrevenue.nextStartedActivity
import com.jalralia.bkpraj.rajasthanrevenue.presentation.dashboard.DashboardActivity
import com.jalralia.bkpraj.rajasthanrevenue.presentation.pdfViewer.PdfViewerActivity
import com.jalralia.bkpraj.rajasthanrevenue.resetServer
import com.jalralia.bkpraj.rajasthanrevenue.screenTexts
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The Circular screen, opened from the dashboard's Circular card, with its own seeded lists. */
@RunWith(AndroidJUnit4::class)
class CircularTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    // Twelve PDFs pushed in order: "Order 1" first (oldest) ... "Notice 12" last (newest).
    private val pdfs = (1..12).map { if (it % 4 == 0) "Notice $it" else "Order $it" }

    @Test
    @Config(qualifiers = "h2000dp") // tall enough that all twelve rows and both banners are laid out
    fun listShowsPdfsNewestFirstWithBannersSearchOpenAndDownload() {
        seed()
        ActivityScenario.launch(DashboardActivity::class.java).use { scenario ->
            openCircular()
            // Rows and banners from top to bottom: newest first, a banner before the 6th and the 11th.
            lateinit var window: View
            scenario.onActivity { window = it.window.decorView }
            compose.waitForIdle()
            // Each AdView's top y in the window, taken from the second slot of getLocationInWindow
            // and labelled "Ad" so it can be merged with the rows.
            val ads = adViews(window).map { IntArray(2).apply(it::getLocationInWindow)[1] to "Ad" }
            // Row tops come from each name's semantics bounds. Both sets are window coordinates,
            // so sorting the merged pairs gives the order on screen.
            val rows = pdfs.map { compose.onNodeWithText(it).fetchSemanticsNode().boundsInWindow.top.toInt() to it }
            val order = (ads + rows).sortedBy { it.first }.map { it.second }
            val newest = pdfs.reversed()
            // newest runs Notice 12, Order 11, Order 10, Order 9, Notice 8, Order 7 … Order 1. The
            // expected order is Notice 12 … Notice 8, Ad, Order 7 … Order 3, Ad, Order 2, Order 1.
            assertEquals(newest.take(5) + "Ad" + newest.subList(5, 10) + "Ad" + newest.drop(10), order)

            // The first Open belongs to the top row, Notice 12. It was seeded last into uploads,
            // so its url ends in /12.
            tapFirst("Open")
            val viewer = nextStartedActivity()!!
            assertEquals(PdfViewerActivity::class.java.name, viewer.component!!.className)
            assertEquals("Notice 12", viewer.getStringExtra("PdfName"))
            assertEquals("https://example.com/uploads/12", viewer.getStringExtra("PdfUrl"))

            // Spaces in the name become underscores and .pdf is added: Notice 12 becomes
            // Notice_12.pdf.
            tapFirst("Download")
            assertDownload("https://example.com/uploads/12", "Notice_12.pdf")

            // "Order 1" keeps only names that start with it: Order 1, Order 10 and Order 11. Order
            // 2 to 9 and every Notice drop out.
            compose.onNode(hasSetTextAction()).performTextInput("Order 1")
            idleFor(500)
            assertEquals(setOf("Order 1", "Order 10", "Order 11"), compose.screenTexts().filter { it in pdfs }.toSet())
        }
    }

    @Test
    fun menuSwitchesToDocAndExcelAndOfflineShowsNetworkError() {
        seed()
        ActivityScenario.launch(DashboardActivity::class.java).use {
            openCircular()
            chooseFormat("Doc")
            // Each row gives its badge text and then its name. Court notice was seeded second and
            // shows first, so the Word list is newest first too.
            assertEquals(listOf("DOC", "Court notice", "DOC", "Mutation form"), rowTexts())
            tapFirst("Open")
            // For Word and Excel, Open queues a download of the top row instead of starting the
            // viewer. The name gets underscores for spaces and .docx added.
            assertDownload("https://example.com/docuploads/2", "Court_notice.docx")

            chooseFormat("Excel")
            assertEquals(listOf("XLS", "Crop damage assessment register 2025", "XLS", "Khasra register"), rowTexts())
            tapFirst("Open")
            // The name is cut to 30 characters before the extension.
            assertDownload("https://example.com/excluploads/2", "Crop_damage_assessment_registe.xlsx")

            // A null active network counts as offline. The reload that choosing PDF causes is then
            // expected to show Network Error instead of a list.
            shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
            chooseFormat("PDF")
            compose.onNodeWithText("Network Error").assertExists()
        }
    }

    /**
     * Reseeds the database and then overwrites three nodes with maps keyed -N01, -N02 and so on.
     * The zero-padded keys sort in the order given, so index 0 is the oldest entry and its url
     * ends in /1.
     */
    private fun seed() {
        resetServer()
        val db = FirebaseDatabase.getInstance()
        fun list(node: String, names: List<String>) = db.getReference(node).setValue(names.withIndex().associate { (i, name) ->
            "-N%02d".format(i + 1) to mapOf("name" to name, "url" to "https://example.com/$node/${i + 1}")
        })
        list("uploads", pdfs)
        list("docuploads", listOf("Mutation form", "Court notice"))
        list("excluploads", listOf("Khasra register", "Crop damage assessment register 2025"))
    }

    /**
     * Lets the dashboard settle, taps its Circular card and gives the screen a second to load its
     * list.
     */
    private fun openCircular() {
        idleFor(500)
        compose.onNodeWithText("Circular").performClick()
        idleFor(1000)
    }

    /**
     * Index 0 is the first match in the semantics tree, which is the button of the top row.
     */
    private fun tapFirst(text: String) {
        compose.onAllNodesWithText(text)[0].performClick()
        idleFor(500)
    }

    /**
     * Opens the overflow menu by its Menu icon, picks a format by its label and waits for the new
     * list.
     */
    private fun chooseFormat(format: String) {
        compose.onNodeWithContentDescription("Menu").performClick()
        compose.onNodeWithText(format).performClick()
        idleFor(1000)
    }

    // The list's badges and names: the screen's texts but the title, the search and the buttons.
    private fun rowTexts() = compose.screenTexts() - setOf("Circular", "Search", "Open", "Download")

    /**
     * Walks the view tree depth first and collects every AdView. Leaves that are not ads give an
     * empty list.
     */
    private fun adViews(view: View): List<View> =
        if (view is AdView) listOf(view)
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { adViews(group.getChildAt(it)) } }.orEmpty()

    // The latest DownloadManager request fetches url into the app's external Downloads as fileName.
    private fun assertDownload(url: String, fileName: String) {
        // The newest request has index requestCount - 1, so only the most recent download is
        // checked.
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        val request = shadowOf(downloads.getRequest(downloads.requestCount - 1L))
        assertEquals(url, request.uri.toString())
        assertEquals(File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName).path, request.destination.path)
        assertEquals("Downloading...", ShadowToast.getTextOfLatestToast())
    }
}
