package com.jalralia.bkpraj.rajasthanrevenue

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.google.firebase.database.FirebaseDatabase
import java.io.File
import java.time.Duration
import org.robolectric.Shadows.shadowOf

val app: Application get() = ApplicationProvider.getApplicationContext()

/** Runs the main looper's tasks due within the given time (the app's delays and animations). */
fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** The next activity intent the app started for one of its own classes, or null. */
fun nextStartedActivity(): Intent? {
    while (true) {
        val intent = shadowOf(app).nextStartedActivity ?: return null
        if (intent.component != null) return intent
    }
}

/** Every text that the composed screens show, in order. */
fun ComposeTestRule.screenTexts(): List<String> =
    onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
        .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }

/** Draws the activity's window into target/screenshots/NAME.png (needs @GraphicsMode(NATIVE)). */
fun saveScreenshot(activity: Activity, name: String): File {
    val view = activity.window.decorView
    val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    return File("target/screenshots/$name.png").apply {
        parentFile!!.mkdirs()
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** Puts the stand-in database back to the seed's state (the file the build names) and signs out. */
fun resetServer() {
    FirebaseDatabase.getInstance().reference.setValue(
        Gson().fromJson(File(System.getProperty("firebase.seed")!!).readText(), Map::class.java))
    FirebaseAuth.getInstance().signOut()
}
