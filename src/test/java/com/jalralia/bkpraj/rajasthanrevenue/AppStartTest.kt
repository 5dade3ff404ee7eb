package com.jalralia.bkpraj.rajasthanrevenue

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalralia.bkpraj.rajasthanrevenue.presentation.launcher.LauncherActivity
import com.jalralia.bkpraj.rajasthanrevenue.presentation.signIn.SignInActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start, as the launcher starts it: the launcher screen, then, with the seed config and no
 * signed-in user, the sign-in screen. Also the README's start command: it prints each screen's texts
 * and writes its screenshot under target/screenshots/.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun launcherShowsLogoAndTitleThenOpensSignIn() {
        resetServer()
        val next = ActivityScenario.launch(LauncherActivity::class.java).use { launcher ->
            idleFor(2000)
            compose.onNodeWithContentDescription("logo").assertExists()
            compose.onNodeWithText("Rajasthan Revenue").assertExists()
            show("launcher") { launcher.onActivity { saveScreenshot(it, "launcher") } }
            idleFor(3000)
            nextStartedActivity()!!
        }
        assertEquals(SignInActivity::class.java.name, next.component!!.className)
        ActivityScenario.launch<SignInActivity>(next).use { signIn ->
            idleFor(500)
            compose.onNodeWithText("Sign In").assertExists()
            show("sign-in") { signIn.onActivity { saveScreenshot(it, "sign-in") } }
        }
    }

    private fun show(screen: String, screenshot: () -> Unit) {
        compose.waitForIdle()
        screenshot()
        println("== $screen screen: " + compose.screenTexts().joinToString(" | "))
    }
}
