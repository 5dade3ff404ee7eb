package com.jalralia.bkpraj.rajasthanrevenue.presentation.dainikdiary

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.jalralia.bkpraj.rajasthanrevenue.data.local.WorkInfoEntity

/**
 * The content handed to AnimatedVisibility for one entry. The card's edit gives back the whole
 * entry, not only its id.
 */
fun DainikDiaryEntryContent(
    item: WorkInfoEntity,
    onEditClicked: (WorkInfoEntity) -> Unit,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    DainikDiaryWorkVisibilityContent(item, onEditClicked = { onEditClicked(item) })
}
