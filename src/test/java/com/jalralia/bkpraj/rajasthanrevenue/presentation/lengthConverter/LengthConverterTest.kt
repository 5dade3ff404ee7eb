/*
 * Tests the length converter screen, opened by the dashboard's Converter card after
 * DashboardActivity starts under the rule. pick opens one of the two unit menus and clicks an item
 * inside the popup. The test then checks the displayed result, shown to four decimals, as the
 * units and the typed value change. It ends by pressing Back to the dashboard.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.lengthConverter

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalralia.bkpraj.rajasthanrevenue.idleFor
import com.jalralia.bkpraj.rajasthanrevenue.presentation.dashboard.DashboardActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The length converter, opened from the dashboard's converter card. */
@RunWith(AndroidJUnit4::class)
class LengthConverterTest {
    @get:Rule
    val compose = createAndroidComposeRule<DashboardActivity>()

    // Index 0 is the "From" picker, 1 the "To" picker; the item is scrolled into the menu's view first.
    private fun pick(index: Int, unit: String) {
        compose.onAllNodesWithText("Select Unit")[index].performClick()
        // Matching only inside the popup keeps a unit name already shown in the other picker from
        // matching. For example, "Mile" is in the From field when Mile is picked for To.
        compose.onNode(hasText(unit) and hasAnyAncestor(isPopup())).performScrollTo().performClick()
        compose.waitForIdle()
    }

    @Test
    fun convertsRefusesLettersAndReturns() {
        idleFor(2000)
        compose.onNodeWithText("Converter").performClick()
        idleFor(1000)
        compose.onNodeWithText("Length Converter").assertExists()

        pick(0, "Kilometer")
        pick(1, "Foot")
        val value = compose.onNodeWithText("Enter Value")
        value.performTextInput("5")
        // 5 km is 5000 m, and 5000 / 0.3048 gives 16404.19948 feet, which is shown rounded to
        // 16404.1995.
        compose.onNodeWithText("Converted Value: 16404.1995").assertExists()

        // Letters are refused: the value and the result stay.
        value.performTextInput("a")
        value.assert(hasText("5"))
        compose.onNodeWithText("Converted Value: 16404.1995").assertExists()

        // A mile is 1609.344 m, so 5 miles are 26400 feet.
        pick(0, "Mile")
        compose.onNodeWithText("Converted Value: 26400.0000").assertExists()

        pick(1, "Mile")
        // Both units are Mile, so the value comes back unchanged.
        compose.onNodeWithText("Converted Value: 5.0000").assertExists()

        value.performTextClearance()
        // An empty value yields the "Invalid input" text rather than a number.
        compose.onNodeWithText("Converted Value: Invalid input").assertExists()

        compose.onNodeWithContentDescription("Back").performClick()
        idleFor(1000)
        compose.onNodeWithText("Rajasthan Revenue").assertExists()
    }
}
