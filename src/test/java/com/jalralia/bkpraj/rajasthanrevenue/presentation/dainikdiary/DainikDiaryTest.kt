/*
 * Exercises the Dainik Diary list and its add/edit form through a real DashboardActivity, against
 * the on-disk Room database that is deleted before each test. Each openDiary call starts a fresh
 * scenario and clicks the dashboard card, so closing one scenario and opening another shows what
 * was persisted. Helpers find form fields by their label, read card lines by their "label: "
 * prefix, and call idle after every click. Idle advances delayed work, then waits until no
 * indeterminate progress indicator is left, so each assertion sees a settled screen.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.dainikdiary

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assert
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalralia.bkpraj.rajasthanrevenue.app
import com.jalralia.bkpraj.rajasthanrevenue.idleFor
import com.jalralia.bkpraj.rajasthanrevenue.presentation.dashboard.DashboardActivity
import com.jalralia.bkpraj.rajasthanrevenue.screenTexts
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The Dainik Diary list and its add/edit screen, opened from the dashboard's card. */
@RunWith(AndroidJUnit4::class)
class DainikDiaryTest {
    /**
     * An empty rule binds to whatever activity the test launches itself, which lets one test close
     * the dashboard and start it again.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The form's labels in the order add and the edit check pair them with values; the first four
     * are the ones the required-field test blanks.
     */
    private val fields = listOf("Worked for location", "Work location", "Work type", "Work details",
        "Other serial no.", "Other details")

    @Before
    fun emptyDiary() {
        // Both tests assume they start from "No work entries yet", which needs this file gone
        // before the first launch.
        app.deleteDatabase("rajasthan_revenue.db")
    }

    @Test
    fun addEditDeleteAndDeleteAllThroughTheScreens() {
        openDiary().use {
            compose.onNodeWithText("No work entries yet").assertExists()
            // An empty string skips that field in add, so Other details stays blank here and Other
            // serial no. stays blank in the next entry.
            add("Ajmer", "Beawar", "Survey", "Khasra 12", "7", "")
            add("अजमेर", "ब्यावर", "गिरदावरी", "खसरा 15", "", "नोट")
            // Entries are listed in the order they were added, so index 0 of the Edit buttons
            // below is the Ajmer entry.
            assertEquals(listOf("Ajmer", "अजमेर"), listed("Worked for location"))

            // The first entry opens with its values; the change replaces it in place.
            tap(compose.onAllNodesWithContentDescription("Edit")[0])
            compose.onNodeWithText("Edit Work").assertExists()
            // Pairs each label with the value typed for the first entry, so the form must reopen
            // with exactly what was saved.
            for ((label, value) in fields.zip(listOf("Ajmer", "Beawar", "Survey", "Khasra 12", "7", ""))) {
                field(label).assert(hasText(value))
            }
            // Replacement, not input, so the old text is not kept in front of the new value.
            field("Work details").performTextReplacement("Khasra 13")
            tap(compose.onNodeWithContentDescription("Save"))
            // The edited entry keeps its first place and the count stays two, so saving an edit
            // updated the row instead of adding one.
            assertEquals(listOf("Khasra 13", "खसरा 15"), listed("Work details"))

            tap(compose.onAllNodesWithContentDescription("Edit")[0])
            // Delete is offered on the edit screen and asks for confirmation; the dialog's button
            // is matched by its text, the icon by its content description.
            tap(compose.onNodeWithContentDescription("Delete"))
            compose.onNodeWithText("Delete Work?").assertExists()
            tap(compose.onNodeWithText("Delete"))
            assertEquals(listOf("अजमेर"), listed("Worked for location"))
        }

        // A new start reads the entry back from the Room database; delete all empties it.
        openDiary().use {
            // Only the Hindi entry survived the delete in the previous scenario.
            assertEquals(listOf("खसरा 15"), listed("Work details"))
            tap(compose.onNodeWithContentDescription("Delete All"))
            tap(compose.onNodeWithText("Delete"))
            // The list keeps its entry, with no spinner, until the delete has run on Room's thread.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("No work entries yet").fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun saveWithAnEmptyRequiredFieldShowsItsErrorAndSavesNothing() {
        openDiary().use {
            val filled = listOf("Ajmer", "Beawar", "Survey", "Khasra 12")
            val errors = listOf("Worked for location", "Work location", "Work type", "Work Details")
            tap(compose.onNodeWithContentDescription("Add Work"))
            for (empty in filled.indices) {
                // Each pass blanks exactly one required field with a single space and refills the
                // rest. For example, when empty is 2, Work type gets " ", and the only error
                // expected is "Work type is required", so whitespace counts as empty.
                for (i in filled.indices) field(fields[i]).performTextReplacement(if (i == empty) " " else filled[i])
                tap(compose.onNodeWithContentDescription("Save"))
                // The form is still open, so Save did not return to the list.
                compose.onNodeWithText("Add Work").assertExists()
                // Keeping only texts ending in "required" and expecting a one-item list also
                // checks that the previous pass's error was cleared.
                assertEquals(listOf("${errors[empty]} is required"), compose.screenTexts().filter { it.endsWith("required") })
            }
            // Leaving with Back after the failed saves must leave the list still empty.
            tap(compose.onNodeWithContentDescription("Back"))
            compose.onNodeWithText("No work entries yet").assertExists()
        }
    }

    /**
     * Returns the scenario so callers can close it with use, which destroys the activity before
     * the next launch.
     */
    private fun openDiary(): ActivityScenario<DashboardActivity> =
        ActivityScenario.launch(DashboardActivity::class.java).also {
            idle()
            tap(compose.onNodeWithText("DainikDiary"))
        }

    /**
     * Values match fields by position; zip stops at the shorter list.
     */
    private fun add(vararg values: String) {
        tap(compose.onNodeWithContentDescription("Add Work"))
        fields.zip(values).forEach { (label, value) -> if (value.isNotEmpty()) field(label).performTextInput(value) }
        tap(compose.onNodeWithContentDescription("Save"))
    }

    /**
     * Every interaction goes through here, so each click is followed by the same settle-and-wait
     * step.
     */
    private fun tap(node: SemanticsNodeInteraction) {
        node.performClick()
        idle()
    }

    /**
     * A text field's semantics carry its label, and requiring a set-text action keeps card lines
     * and titles with the same words from matching.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    /** The values of one label's lines on the list's cards, top to bottom. */
    private fun listed(label: String) =
        compose.screenTexts().filter { it.startsWith("$label: ") }.map { it.removePrefix("$label: ") }

    /** Runs the screens' delays and waits until no spinner shows (Room answers on its own threads). */
    private fun idle() {
        // Advances 1000 ms of delayed work before polling, then allows up to 10 s for spinners to
        // go.
        idleFor(1000)
        compose.waitUntil(10_000) {
            compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty()
        }
    }
}
