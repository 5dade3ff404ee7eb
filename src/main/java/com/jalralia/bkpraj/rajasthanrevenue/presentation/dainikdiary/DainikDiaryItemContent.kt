/*
 * Draws one lazy-list row: it finds the WorkInfoEntity at the given index and shows its entry
 * content inside a fade-and-slide enter animation.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.dainikdiary

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.jalralia.bkpraj.rajasthanrevenue.data.local.WorkInfoEntity

class DainikDiaryItemContent(
    private val items: List<WorkInfoEntity>,
    private val onEditClicked: (WorkInfoEntity) -> Unit,
) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
    ) {
        // Throws if index falls outside items, so the list's item count must come from this same
        // list.
        val item = items[index]
        // The fade runs 400 ms from full transparency, added to a vertical slide.
        // DainikDiaryEntryContent(item, onEditClicked) is passed as the content.
        AnimatedVisibility(
            visible = true,
            enter = fadeIn(animationSpec = tween(400), initialAlpha = 0f) + slideInVertically(),
            content = DainikDiaryEntryContent(item, onEditClicked),
        )
    }
}
