/*
 * Shows a Word document row with a blue DOC badge and passes both actions through unchanged.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun WordCardView(name: String, onOpen: () -> Unit, onDownload: () -> Unit) {
    DocumentCardView(name = name, badge = "DOC", badgeColor = Color(0xFF3B82F6), onOpen = onOpen, onDownload = onDownload)
}
