/*
 * Tests SignInActivity against the Firebase server state that resetServer leaves. One test signs
 * in with an unused address and expects the dashboard to start with a current user. The other
 * prepares a known account and a blocked one, signs out, and submits forms that each hit one
 * check, expecting its dialog. signIn replaces both fields, presses Sign In, and, when given a
 * dialog title, checks it and closes it with Ok. The network is turned off only for the last
 * attempt, since it stays off for the rest of the test.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.signIn

import android.net.ConnectivityManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.jalralia.bkpraj.rajasthanrevenue.app
import com.jalralia.bkpraj.rajasthanrevenue.idleFor
import com.jalralia.bkpraj.rajasthanrevenue.nextStartedActivity
import com.jalralia.bkpraj.rajasthanrevenue.presentation.dashboard.DashboardActivity
import com.jalralia.bkpraj.rajasthanrevenue.resetServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** SignInActivity: an account made on first sign-in, and the form's checks. */
@RunWith(AndroidJUnit4::class)
class SignInTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun newAccountOpensDashboard() {
        resetServer()
        ActivityScenario.launch(SignInActivity::class.java).use {
            // A new address with no dialog expected: the account is created on this first sign-in.
            signIn("new${System.nanoTime()}@example.com", "secret1")
            assertEquals(DashboardActivity::class.java.name, nextStartedActivity()!!.component!!.className)
            assertNotNull(FirebaseAuth.getInstance().currentUser)
        }
    }

    @Test
    fun checksShowTheirDialogs() {
        resetServer()
        val auth = FirebaseAuth.getInstance()
        val email = "known${System.nanoTime()}@example.com"
        // Two accounts with the same password; the second one created is the current user, so its
        // uid is the one marked blocked.
        auth.createUserWithEmailAndPassword(email, "secret1")
        val blocked = "blocked${System.nanoTime()}@example.com"
        auth.createUserWithEmailAndPassword(blocked, "secret1")
        FirebaseDatabase.getInstance().getReference("blocked_user").child(auth.currentUser!!.uid).setValue(true)
        // Signing out leaves the form to start with no user signed in.
        auth.signOut()

        ActivityScenario.launch(SignInActivity::class.java).use {
            signIn("", "secret1", "Incomplete Information")
            signIn("ab@", "secret1", "Invalid Email")
            // The right address with the wrong password gives Login Failed rather than a new
            // account.
            signIn(email, "wrong", "Login Failed")
            signIn(blocked, "secret1", "User Blocked")
            // Turned off last, so the earlier checks ran with the network on, and this attempt
            // fails before any sign-in.
            shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
            signIn(email, "secret1", "No Internet")
        }
        // None of the failed attempts started another activity.
        assertNull(nextStartedActivity())
    }

    /** Fills the form and presses Sign In; with a dialog title, checks it shows and closes it. */
    private fun signIn(email: String, password: String, dialog: String? = null) {
        // Lets the previous dialog or the screen's start settle before the fields are filled.
        idleFor(500)
        compose.onNodeWithText("Email").performTextReplacement(email)
        compose.onNodeWithText("Password").performTextReplacement(password)
        compose.onNodeWithText("Sign In").performClick()
        idleFor(500)
        // Without a dialog title, the caller checks the outcome itself.
        if (dialog == null) return
        compose.onNodeWithText(dialog).assertExists()
        compose.onNodeWithText("Ok").performClick()
        compose.onNodeWithText(dialog).assertDoesNotExist()
    }
}
