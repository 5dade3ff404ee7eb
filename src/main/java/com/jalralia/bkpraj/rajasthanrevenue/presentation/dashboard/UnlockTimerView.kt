/*
 * One LaunchedEffect loop drives both the countdown text and the callback. It rereads the system
 * clock each second, so the caller is told of every tick, and the loop's final report ends it. The
 * days-and-clock text is formatted from the same remaining-time state the loop writes.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

/**
 * Counts down to targetDateMillis once a second, reporting false while time remains and true
 * once it is reached. Nothing is shown after that.
 */
@Composable
fun UnlockTimerView(targetDateMillis: Long, onUnlockTimerCompleted: (Boolean) -> Unit) {
    var remainingMillis by remember { mutableLongStateOf(targetDateMillis - System.currentTimeMillis()) }

    // Keyed on the target, so a new target cancels the old loop and starts a fresh one. Leaving
    // composition also cancels it, in which case the final true report never arrives.
    LaunchedEffect(targetDateMillis) {
        while (true) {
            remainingMillis = targetDateMillis - System.currentTimeMillis()
            if (remainingMillis <= 0) {
                onUnlockTimerCompleted(true)
                break
            }
            onUnlockTimerCompleted(false)
            delay(1000)
        }
    }

    if (remainingMillis > 0) {
        // Whole seconds, truncated. With 90,061,000 ms left this gives 90,061 s, shown as "1d
        // 01:01:01". Under one second left it still shows "0d 00:00:00" until the next tick.
        val seconds = remainingMillis / 1000
        Text(
            text = "%dd %02d:%02d:%02d".format(seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60),
            color = Color(0xFF10B981),
            fontSize = 12.sp,
            modifier = Modifier
                .padding(8.dp)
                .background(Color.White, RoundedCornerShape(8.dp))
                .padding(horizontal = 6.dp, vertical = 2.dp)
        )
    }
}
