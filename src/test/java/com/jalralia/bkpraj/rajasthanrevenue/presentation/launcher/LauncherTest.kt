package com.jalralia.bkpraj.rajasthanrevenue.presentation.launcher

import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.jalralia.bkpraj.rajasthanrevenue.app
import com.jalralia.bkpraj.rajasthanrevenue.idleFor
import com.jalralia.bkpraj.rajasthanrevenue.nextStartedActivity
import com.jalralia.bkpraj.rajasthanrevenue.presentation.dashboard.DashboardActivity
import com.jalralia.bkpraj.rajasthanrevenue.presentation.signIn.SignInActivity
import com.jalralia.bkpraj.rajasthanrevenue.resetServer
import com.jalralia.bkpraj.rajasthanrevenue.utils.AppSharedPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.security.Permission

/** LauncherActivity's checks after its 3 s hold, and where it goes when they pass. */
@RunWith(AndroidJUnit4::class)
class LauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val config = FirebaseDatabase.getInstance().getReference("Config")

    @Test
    fun signedInUserGoesToDashboard() {
        resetServer()
        signInNewUser()
        launch { }
        assertEquals(DashboardActivity::class.java.name, nextStartedActivity()!!.component!!.className)
    }

    // Of the dialogs whose Ok ends the app, only No Internet's is clicked, with the exit refused.
    @Test
    fun checksShowTheirDialogs() {
        resetServer()
        config.setValue(null)
        launch { shows("Unable to fetch server configurations") }

        // Versions compare by their parts as numbers: 1.10 is newer than 1.9.
        resetServer()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.9"
        config.child("currentVersion").setValue("1.10")
        launch {
            shows("Update Required")
            compose.onNodeWithText("Update").performClick()
            val store = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            assertEquals("market://details?id=com.jalralia.bkpraj.rajasthanrevenue", store.dataString)
        }

        resetServer()
        config.child("underMaintenance").setValue(true)
        launch { shows("Maintenance Mode") }

        resetServer()
        config.child("imp").setValue("Submit the girdawari by Friday.")
        AppSharedPreferences.getInstance(app).saveLong("ALERT_DIALOG_CLICK_TIME", 0L)
        launch {
            shows("Alert", "Submit the girdawari by Friday.")
            compose.onNodeWithText("Ok").performClick()
            // Ok runs the checks again, so the sign-in check still decides where the app goes.
            idleFor(3500)
            assertEquals(SignInActivity::class.java.name, nextStartedActivity()!!.component!!.className)
        }
        val clicked = AppSharedPreferences.getInstance(app).getLong("ALERT_DIALOG_CLICK_TIME", 0L)
        assertTrue(System.currentTimeMillis() - clicked in 0..60_000)
        launch { compose.onNodeWithText("Alert").assertDoesNotExist() }
        assertEquals(SignInActivity::class.java.name, nextStartedActivity()!!.component!!.className)

        resetServer()
        FirebaseDatabase.getInstance().getReference("blocked_user").child(signInNewUser()).setValue(true)
        launch { shows("Blocked") }
        assertNull(nextStartedActivity())

        // The notification prompt is answered with a denial before the hold ends.
        resetServer()
        ActivityScenario.launch(LauncherActivity::class.java).use { scenario ->
            scenario.onActivity {
                val request = shadowOf(it).lastRequestedPermission
                it.onRequestPermissionsResult(
                    request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            }
            idleFor(500)
            shows("Alert", "Please grant notification access to keep you updated.")
        }

        // Last, as the network stays off for the rest of the test.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        launch { scenario ->
            shows("No Internet", "Please check your internet connection.")
            assertEquals(0, exitStatusOnClick("Ok"))
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
    }

    /** Clicks the button and returns the status the app asks to exit with; the exit is refused. */
    private fun exitStatusOnClick(button: String): Int? {
        var status: Int? = null
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(code: Int) {
                status = code
                throw SecurityException("exit refused")
            }
        })
        try {
            // The click action runs on this thread, so the refused exit comes back here.
            compose.onNodeWithText(button).performSemanticsAction(SemanticsActions.OnClick)
        } catch (refused: SecurityException) {
        } finally {
            System.setSecurityManager(null)
        }
        return status
    }

    /** Starts the launcher, waits out its hold, then runs check before the activity is closed. */
    private fun launch(check: (ActivityScenario<LauncherActivity>) -> Unit) =
        ActivityScenario.launch(LauncherActivity::class.java).use {
            idleFor(3500)
            compose.waitForIdle()
            check(it)
        }

    private fun shows(vararg texts: String) = texts.forEach { compose.onNodeWithText(it).assertExists() }

    private fun signInNewUser(): String {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("user${System.nanoTime()}@example.com", "secret1")
        return FirebaseAuth.getInstance().currentUser!!.uid
    }
}
