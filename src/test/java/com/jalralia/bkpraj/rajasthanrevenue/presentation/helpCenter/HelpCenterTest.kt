/*
 * Tests the Help Center screen, reached from the dashboard card after DashboardActivity starts
 * under the rule. send replaces all three fields, presses Send, checks the titled dialog and
 * dismisses it with Ok. Each dialog therefore has to close before the next send. Stored messages
 * are read back from the database's ContactUs node. The signed-in test then signs out and checks
 * that both the button and a fresh LauncherActivity lead to SignInActivity. The check test sends
 * forms that each break one rule and expects nothing stored.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.helpCenter

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.jalralia.bkpraj.rajasthanrevenue.domain.model.HelpCenterMessage
import com.jalralia.bkpraj.rajasthanrevenue.idleFor
import com.jalralia.bkpraj.rajasthanrevenue.nextStartedActivity
import com.jalralia.bkpraj.rajasthanrevenue.presentation.dashboard.DashboardActivity
import com.jalralia.bkpraj.rajasthanrevenue.presentation.launcher.LauncherActivity
import com.jalralia.bkpraj.rajasthanrevenue.presentation.signIn.SignInActivity
import com.jalralia.bkpraj.rajasthanrevenue.resetServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The Help Center, opened from the dashboard's card: sending a message, its field checks, signing out. */
@RunWith(AndroidJUnit4::class)
class HelpCenterTest {
    @get:Rule
    val compose = createAndroidComposeRule<DashboardActivity>()

    /**
     * Advances the dashboard's start, scrolls to the card, opens it, and uses Sign Out as proof
     * the Help Center is showing.
     */
    private fun openHelpCenter() {
        idleFor(2000)
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Help Center"))
        compose.onNodeWithText("Help Center").performClick()
        idleFor(1000)
        compose.onNodeWithText("Sign Out").assertExists()
    }

    /** Fills the form, sends it and expects the dialog [title], then closes it. */
    private fun send(name: String, email: String, message: String, title: String) {
        // Replacing rather than typing keeps the previous send's values from piling up in the
        // fields.
        compose.onNodeWithText("Name").performTextReplacement(name)
        compose.onNodeWithText("Email").performTextReplacement(email)
        compose.onNodeWithText("Message").performTextReplacement(message)
        compose.onNodeWithText("Send").performClick()
        // Lets the send and its dialog settle before the title is looked for.
        idleFor(500)
        compose.onNodeWithText(title).assertExists()
        compose.onNodeWithText("Ok").performClick()
        compose.waitForIdle()
        // The dialog must be gone, or the next send's click could land on it.
        compose.onNodeWithText(title).assertDoesNotExist()
    }

    @Test
    fun sendsMessageThenSignsOut() {
        resetServer()
        // The nanoTime suffix gives each run a fresh address, so the account creation never meets
        // an existing user.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("help-${System.nanoTime()}@test.in", "secret1")
        openHelpCenter()

        // The padded values come back trimmed in the stored message, so the screen trims all three
        // fields before saving.
        send("  Asha Meena ", " asha@example.com ", "  Need the girdawari form  ", "Message Sent Successfully")
        val stored = FirebaseDatabase.getInstance().getReference("ContactUs").get().result.children
            .map { it.getValue(HelpCenterMessage::class.java) }
        assertEquals(listOf(HelpCenterMessage("Asha Meena", "asha@example.com", "Need the girdawari form")), stored)

        compose.onNodeWithText("Sign Out").performClick()
        idleFor(500)
        assertNull(FirebaseAuth.getInstance().currentUser)
        // Signing out starts SignInActivity; the !! makes the test fail if no activity was
        // started.
        assertEquals(SignInActivity::class.java.name, nextStartedActivity()!!.component!!.className)

        // A new start goes to sign-in, not to the dashboard.
        ActivityScenario.launch(LauncherActivity::class.java).use {
            idleFor(3000)
            assertEquals(SignInActivity::class.java.name, nextStartedActivity()!!.component!!.className)
        }
    }

    @Test
    fun fieldChecksShowTheirDialogs() {
        // No user is signed in here; the checks run before anything is sent.
        resetServer()
        openHelpCenter()
        // Each form after the empty one breaks exactly one check. "ab" fails the name, "a b@c"
        // fails the email, and "hey" fails the message length, while "hello there" passes.
        send("", "", "", "Incomplete Information")
        send("ab", "ab@c.in", "hello there", "Invalid Name")
        send("Asha", "a b@c", "hello there", "Invalid Email")
        send("Asha", "asha@c.in", "hey", "Message Too Short")
        // No failed check wrote under ContactUs.
        assertNull(FirebaseDatabase.getInstance().getReference("ContactUs").get().result.children.firstOrNull())
    }
}
