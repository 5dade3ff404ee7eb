/*
 * Shows the DainikDiary dashboard card with a countdown overlaid in its top-right corner, and
 * keeps the card locked until that countdown reports completion. The unlock flag is a MutableState
 * owned by the caller: the timer writes it through onUnlockTimerCompleted, and both the card's
 * enabled state and its click handler read it. The countdown overlay fades in one second after the
 * item enters composition.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.dashboard

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.jalralia.bkpraj.rajasthanrevenue.R
import com.jalralia.bkpraj.rajasthanrevenue.navigation.DainikDiary
import kotlinx.coroutines.delay
import java.util.Calendar

class DainikDiaryCardItem(
    private val isDainikDiaryUnlocked: MutableState<Boolean>,
    private val navController: NavController
) {
    // Dashboard list item for DainikDiary, enabled once the unlock timer completes
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Starts false each time the item enters composition, so the overlay stays hidden until
        // the LaunchedEffect below flips it.
        val isVisible = remember { mutableStateOf(false) }

        // Apply delay slightly after entering the composition
        LaunchedEffect(Unit) {
            delay(1000) // 1 second delay
            isVisible.value = true
        }
        // The fixed-height Box lets the timer be stacked on top of the card instead of being laid
        // out beside it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp)

        ){
            DashboardCardView(
                title = "DainikDiary",
                subtitle = "Log your daily work and tasks",
                imageId = R.drawable.add_task,
                backgroundColor = Color(0xFFD1FAE5),
                textColor = Color(0xFF10B981),
                isCardEnabled = isDainikDiaryUnlocked.value,
                onCardClick = remember(navController) {
                    {
                        // Checked again at click time because the lambda is remembered only
                        // against navController and lives across recompositions; reading the state
                        // here sees the current value instead of the one captured when the lambda
                        // was created.
                        if (isDainikDiaryUnlocked.value) {
                            navController.navigate(DainikDiary)
                        }
                    }
                }
            )

            AnimatedVisibility(
                visible = isVisible.value,
                modifier = Modifier.align(Alignment.TopEnd),
                enter = fadeIn(animationSpec = tween(durationMillis = 600))
            ) {
                // The target instant is rebuilt from a fixed calendar date in the device's default
                // time zone, so the unlock moment depends on the device's zone setting.
                val moveDate: Long = Calendar.getInstance().run {
                    set(2025, Calendar.JULY, 16, 18, 0, 0)
                    timeInMillis
                }
                UnlockTimerView(
                    targetDateMillis = moveDate,
                    onUnlockTimerCompleted = remember { { isComplete: Boolean -> isDainikDiaryUnlocked.value = isComplete } }
                )
            }

        }
    }
}
