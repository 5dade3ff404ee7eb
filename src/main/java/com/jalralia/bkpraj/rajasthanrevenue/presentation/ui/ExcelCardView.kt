/*
 * Shows an Excel document row with a green XLS badge and passes both actions through unchanged.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun ExcelCardView(name: String, onOpen: () -> Unit, onDownload: () -> Unit) {
    DocumentCardView(name = name, badge = "XLS", badgeColor = Color(0xFF22C55E), onOpen = onOpen, onDownload = onDownload)
}
