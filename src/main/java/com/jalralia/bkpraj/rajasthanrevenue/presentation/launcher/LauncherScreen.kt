/*
 * Shows a white splash screen with the app logo and title, and on top of it a dialog chosen by the
 * view model. The model's dialogState, dialogId, dialogTitle and dialogMessage decide which dialog
 * appears. A coroutine started once per composition runs three animations one after another.
 * Dialog ids 1, 2, 4, 6 and 7 close every activity in the task and end the process. Id 3 opens the
 * store listing, and id 5 saves a timestamp and asks the model to check the user again.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.launcher

import androidx.activity.compose.LocalActivity
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalralia.bkpraj.rajasthanrevenue.R
import com.jalralia.bkpraj.rajasthanrevenue.presentation.ui.DialogView
import com.jalralia.bkpraj.rajasthanrevenue.utils.AppSharedPreferences
import com.jalralia.bkpraj.rajasthanrevenue.utils.GlobalFunction
import kotlin.system.exitProcess

@Composable
fun LauncherScreen(model: LauncherViewModel = hiltViewModel()) {
    // The cast throws if the screen is hosted by any activity other than LauncherActivity, or if
    // no activity is present.
    val activity = LocalActivity.current as LauncherActivity

    // Animation states
    val scale = remember { Animatable(0.5f) }
    // Starting at 0 keeps the logo invisible until the fade runs, so it never shows at full
    // opacity and half size before the animation.
    val alpha = remember { Animatable(0f) }
    // The title also starts hidden and stays hidden until both logo animations have finished.
    val textAlpha = remember { Animatable(0f) }

    // Trigger animation: fade in the logo, then scale it, then fade in the title
    LaunchedEffect(Unit) {

        // Each animateTo suspends until its animation ends, so the steps run in sequence: 800 +
        // 600 + 400 = 1800 ms in all.
        alpha.animateTo(
            targetValue = 1f,
            animationSpec = tween(durationMillis = 800)
        )
        // The scale starts only after the fade ends, so the logo stays fully visible at half size
        // (about 70 dp on screen) before it grows to 140 dp.
        scale.animateTo(
            targetValue = 1f,
            animationSpec = tween(durationMillis = 600)
        )

        textAlpha.animateTo(
            targetValue = 1f,
            animationSpec = tween(durationMillis = 400)
        )
    }

    // The dialog below is drawn after this Box, so it appears over the splash content.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {

        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxSize()
        ) {
            // Scale only changes how the logo is drawn, not its layout size, so the title stays
            // below a fixed 140 dp slot while the logo grows.
            Image(
                painter = painterResource(id = R.drawable.ic_launcher),
                contentDescription = "logo",
                modifier = Modifier
                    .size(140.dp)
                    .scale(scale.value)
                    .alpha(alpha.value)
            )
            // The padding adds 4 dp above and below the title.
            Text(
                text = "Rajasthan Revenue",
                color = Color(0xFF000000),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .alpha(textAlpha.value)
            )
        }
    }

    // Dialog
    if (model.dialogState) {
        // There is no else branch, so an id outside 1 to 7 shows nothing even when dialogState is
        // true.
        when (model.dialogId) {
            // The dismiss callback is empty, so only the confirm button acts. finishAffinity
            // closes the task's activities, then exitProcess(0) stops the process.
            1 -> {
                DialogView(
                    title = model.dialogTitle,
                    message = model.dialogMessage,
                    showConfirmCancel = false,
                    onConfirmText = "Ok",
                    onConfirm = {
                        activity.finishAffinity()
                        exitProcess(0)
                    },
                    onDismiss = {}
                )
            }

            // Behaves exactly like id 1, as its own branch.
            2 -> {
                DialogView(
                    title = model.dialogTitle,
                    message = model.dialogMessage,
                    showConfirmCancel = false,
                    onConfirmText = "Ok",
                    onConfirm = {
                        activity.finishAffinity()
                        exitProcess(0)
                    },
                    onDismiss = {}
                )
            }

            // Nothing here clears dialogState or exits, so the same dialog is still shown when the
            // user comes back from the store.
            3 -> {
                DialogView(
                    title = model.dialogTitle,
                    message = model.dialogMessage,
                    showConfirmCancel = false,
                    onConfirmText = "Update",
                    onConfirm = {
                        GlobalFunction.openPlayStore(activity, activity.packageName)
                    },
                    onDismiss = {}
                )
            }

            // Ids 4 and 6 share this branch and end the app like id 1.
            4, 6 -> {
                DialogView(
                    title = model.dialogTitle,
                    message = model.dialogMessage,
                    showConfirmCancel = false,
                    onConfirmText = "Ok",
                    onConfirm = {
                        activity.finishAffinity()
                        exitProcess(0)
                    },
                    onDismiss = {}
                )
            }

            // Stores the click time in epoch milliseconds under "ALERT_DIALOG_CLICK_TIME" (readers
            // must use the same key string), then runs the checks again, so the block and sign-in
            // checks after the alert still decide where the app goes.
            5 -> {
                // dialogState is cleared before checkAndValidateUser runs, so any dialog that the
                // check sets afterwards can take its place.
                DialogView(
                    title = model.dialogTitle,
                    message = model.dialogMessage,
                    showConfirmCancel = false,
                    onConfirmText = "Ok",
                    onConfirm = {
                        AppSharedPreferences.getInstance(activity)
                            .saveLong(
                                "ALERT_DIALOG_CLICK_TIME",
                                System.currentTimeMillis()
                            )
                        model.dialogState = false
                        model.checkAndValidateUser(activity)
                    },
                    onDismiss = {}
                )
            }

            // Id 7 also ends the app like id 1, after the user confirms.
            7 -> {
                DialogView(
                    title = model.dialogTitle,
                    message = model.dialogMessage,
                    showConfirmCancel = false,
                    onConfirmText = "Ok",
                    onConfirm = {
                        activity.finishAffinity()
                        exitProcess(0)
                    },
                    onDismiss = {}
                )
            }
        }
    }
}
