/*
 * Shows one work item as a WorkCard inside an animated-visibility scope, turning the card's edit
 * click into onEditClicked with that work's id.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.dainikdiary

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.jalralia.bkpraj.rajasthanrevenue.data.local.WorkInfoEntity

@Composable
fun AnimatedVisibilityScope.DainikDiaryWorkVisibilityContent(
    work: WorkInfoEntity,
    onEditClicked: (Int) -> Unit
) {
    WorkCard(
        work = work,
        onEditClick = { onEditClicked(work.id) },
    )
}
