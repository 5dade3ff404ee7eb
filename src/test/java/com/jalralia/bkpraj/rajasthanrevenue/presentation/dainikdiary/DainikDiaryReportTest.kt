/*
 * Tests the DainikDiary PDF report in Robolectric with a freshly deleted Room database. With no
 * entries, Download opens no date range dialog. Three entries are then saved at 10, 5 and 2 days
 * ago. A range of 10 to 5 days ago writes a PDF into a stream the test registered for Downloads,
 * shows a success toast and opens the viewer on a FileProvider uri. The decoded page must show a
 * header and two rows. A range of 4 to 3 days ago finds nothing, and a From later than the kept To
 * empties To.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.dainikdiary

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalralia.bkpraj.rajasthanrevenue.app
import com.jalralia.bkpraj.rajasthanrevenue.data.local.WorkInfoEntity
import com.jalralia.bkpraj.rajasthanrevenue.di.DatabaseModule
import com.jalralia.bkpraj.rajasthanrevenue.idleFor
import com.jalralia.bkpraj.rajasthanrevenue.nextStartedActivity
import com.jalralia.bkpraj.rajasthanrevenue.presentation.dashboard.DashboardActivity
import com.jalralia.bkpraj.rajasthanrevenue.presentation.pdfViewer.PdfViewerActivity
import com.jalralia.bkpraj.rajasthanrevenue.screenTexts
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The diary's PDF report for a picked date range, written to Downloads and opened in the viewer. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DainikDiaryReportTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun rangeWritesPdfAndOpensViewerEmptyRangeFindsNothing() {
        // Deleting the database file first makes the diary start empty whatever earlier tests
        // wrote.
        app.deleteDatabase("rajasthan_revenue.db")
        ActivityScenario.launch(DashboardActivity::class.java).use {
            openDiary("No work entries yet")
            compose.onNodeWithContentDescription("Download").performClick()
            idle()
            compose.onNodeWithText("Select Date Range").assertDoesNotExist()
            compose.onNodeWithContentDescription("Back").performClick()

            // The entries are written straight through the DAO, each stamped at noon on its own
            // day. Closing this handle leaves the app to read them through its own connection when
            // the diary reopens.
            val db = DatabaseModule.provideDatabase(app)
            runBlocking {
                for ((days, place) in listOf(10 to "Ajmer", 5 to "अजमेर", 2 to "Beawar")) {
                    db.workDataDao().saveWork(WorkInfoEntity(0, place, "Beawar", "Survey", "Khasra", "", "", noon(days), noon(days)))
                }
            }
            db.close()
            openDiary("Worked for location: Beawar")

            val pdf = ByteArrayOutputStream()
            val downloads = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            // Fixing the next insert id lets the test know the row's uri in advance and register a
            // stream for it. Whatever the app writes there lands in pdf.
            shadowOf(app.contentResolver).apply { setNextDatabaseIdForInserts(0) }
                .registerOutputStream(Uri.parse("$downloads/1"), pdf)
            // A range of 10 to 5 days ago covers the 10-day and 5-day entries but not the one from
            // 2 days ago.
            download(from = 10, to = 5)
            assertEquals("PDF downloaded successfully", ShadowToast.getTextOfLatestToast())
            val viewer = nextStartedActivity()!!
            assertEquals(PdfViewerActivity::class.java.name, viewer.component!!.className)
            val name = viewer.getStringExtra("PdfName")!!
            assertTrue(name, Regex("WorkReport_\\d+\\.pdf").matches(name))
            // The viewer gets a uri under the app's fileprovider authority in downloads, not the
            // MediaStore uri, and isPdfUri is set to true.
            assertEquals("content://com.jalralia.bkpraj.rajasthanrevenue.fileprovider/downloads/$name",
                viewer.getStringExtra("PdfUri"))
            assertTrue(viewer.getBooleanExtra("isPdfUri", false))
            File("target/report.pdf").writeBytes(pdf.toByteArray())
            // Four lines: the table's top border, the line under the header and the line closing
            // each of the two rows.
            assertEquals("header and two rows", 4, tableLines(pdf.toByteArray()))

            // No entry falls between 4 and 3 days ago, so the app shows Data not found and starts
            // no activity.
            download(from = 4, to = 3)
            assertEquals("Data not found", ShadowToast.getTextOfLatestToast())
            assertNull(nextStartedActivity())

            // The dialog keeps the last range; a From after that To clears To.
            compose.onNodeWithContentDescription("Download").performClick()
            idle()
            pick("From", 2)
            // From is now 2 days ago, later than the kept To of 3 days ago, so the To field's text
            // is empty.
            assertEquals("", compose.onNodeWithText("To").fetchSemanticsNode().config[SemanticsProperties.EditableText].text)
        }
    }

    /** Opens the diary from the dashboard and waits for the list from Room to show the text. */
    private fun openDiary(shown: String) {
        idle()
        compose.onNodeWithText("DainikDiary").performClick()
        compose.waitUntil(10_000) { shown in compose.screenTexts() }
    }

    private fun download(from: Int, to: Int) {
        compose.onNodeWithContentDescription("Download").performClick()
        idle()
        pick("From", from)
        pick("To", to)
        // Toasts are reset before confirming, so the wait below sees only the toast for this
        // download.
        ShadowToast.reset()
        compose.onNodeWithText("Download").performClick()
        // Room answers on its own thread; the toast follows on the main looper.
        compose.waitUntil(10_000) { idleFor(100); ShadowToast.shownToastCount() > 0 }
    }

    /** Opens the field's date picker, sets the day so many days ago and presses OK. */
    private fun pick(field: String, daysAgo: Int) {
        compose.onNodeWithText(field).performClick()
        idle()
        // noon gives the calendar day to dial in. updateDate and then OK run the same listener
        // that a user's pick would.
        val day = Calendar.getInstance().apply { timeInMillis = noon(daysAgo) }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idle()
    }

    /**
     * Noon in local time on the day daysAgo before today. For example, 2 gives 12:00:00.000 two
     * days back.
     */
    private fun noon(daysAgo: Int) = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, -daysAgo)
        set(Calendar.HOUR_OF_DAY, 12); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** The table's horizontal lines met going down the page just inside its left border. */
    private fun tableLines(pdf: ByteArray): Int {
        // ISO-8859-1 maps each byte to one char, so the string's indices are also byte offsets
        // into pdf.
        val text = String(pdf, Charsets.ISO_8859_1)
        // The page image is the first stream after /DCTDecode, which is a JPEG. Adding 7 skips
        // "stream" and its newline.
        val start = text.indexOf("stream\n", text.indexOf("/DCTDecode")) + 7
        val page = BitmapFactory.decodeByteArray(pdf, start, text.indexOf("\nendstream", start) - start)
        // Reads column x = 22 from top to bottom. The low byte is the blue channel, and a value
        // below 0xB0 counts as dark.
        val dark = (0 until page.height).map { (page.getPixel(22, it) and 0xFF) < 0xB0 }
        // Counts each run of dark pixels once, at its first pixel, so a line several pixels thick
        // is one line.
        return dark.indices.count { dark[it] && (it == 0 || !dark[it - 1]) }
    }

    /**
     * Advances the main looper by a second and then waits for Compose to settle, so dialogs and
     * recomposition finish before the next step.
     */
    private fun idle() {
        idleFor(1000)
        compose.waitForIdle()
    }
}
