/*
 * Checks that every dashboard card is present, that each in-app card opens its screen, and that
 * Back returns to the dashboard. createAndroidComposeRule starts DashboardActivity before each
 * test. clickCard scrolls the single scrollable container to a card, clicks it, advances 1000 ms
 * and waits for Compose to go idle. The Bigha-Biswa test reads the intents the activity starts
 * from the Robolectric application shadow. It first runs the card with no package installed, then
 * registers a package with a launcher activity, and expects the store link before and a direct
 * launch after.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.dashboard

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalralia.bkpraj.rajasthanrevenue.app
import com.jalralia.bkpraj.rajasthanrevenue.idleFor
import com.jalralia.bkpraj.rajasthanrevenue.resetServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The dashboard's cards, each card's destination and the way back, and the Bigha-Biswa card's two intents. */
@RunWith(AndroidJUnit4::class)
class DashboardTest {
    @get:Rule
    val compose = createAndroidComposeRule<DashboardActivity>()

    /**
     * One package name feeds both the expected store link and the package that is installed later.
     */
    private val converterPackage = "com.bigha_biswa_hectare_converter"

    private fun clickCard(title: String) {
        // Cards below the fold are reached by scrolling the container first; clicking a node that
        // is not shown would fail.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(title))
        compose.onNodeWithText(title).performClick()
        idleFor(1000)
        compose.waitForIdle()
    }

    @Test
    fun cardsOpenTheirScreensAndBackReturns() {
        resetServer()
        idleFor(2000)
        // Bigha-Biswa is only checked for presence here, since it leaves the app instead of
        // opening a screen.
        for (title in listOf("Circular", "DainikDiary", "Converter", "Bigha-Biswa Conv.", "Help Center", "Know Us")) {
            compose.onNode(hasScrollAction()).performScrollToNode(hasText(title))
            compose.onNodeWithText(title).assertExists()
        }

        // Card title to the text its screen shows (Know Us has only its back button).
        val screens = listOf(
            "Circular" to "Circular", "DainikDiary" to "Dainik Diary", "Converter" to "Length Converter",
            "Help Center" to "Help Center", "Know Us" to null
        )
        // A null screen title skips the title check but still checks that the dashboard title is
        // gone and that Back brings it back.
        for ((card, screenTitle) in screens) {
            clickCard(card)
            if (screenTitle != null) compose.onNodeWithText(screenTitle).assertExists()
            compose.onNodeWithText("Rajasthan Revenue").assertDoesNotExist()
            // The converter card's interstitial: the stand-in serves none, so nothing was started.
            if (card == "Converter") assertNull(shadowOf(app).nextStartedActivity)
            compose.onNodeWithContentDescription("Back").performClick()
            idleFor(1000)
            compose.onNodeWithText("Rajasthan Revenue").assertExists()
        }
    }

    @Test
    fun bighaBiswaOpensStoreOrInstalledApp() {
        idleFor(2000)
        clickCard("Bigha-Biswa Conv.")
        // nextStartedActivity removes the intent it returns, so the later read sees only the
        // second click.
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=$converterPackage", store.dataString)

        // Installed: a package with a launcher activity.
        val main = ComponentName(converterPackage, "$converterPackage.MainActivity")
        // Registers the package and an activity with a MAIN/LAUNCHER filter, so the package
        // manager can now resolve a launch intent for it.
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = converterPackage
            applicationInfo = ApplicationInfo().apply { packageName = converterPackage }
        })
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        clickCard("Bigha-Biswa Conv.")
        val launch = shadowOf(app).nextStartedActivity
        // With the package installed, the same card starts its launcher activity instead of the
        // store.
        assertEquals(main, launch.component)
        assertEquals(Intent.ACTION_MAIN, launch.action)
    }
}
