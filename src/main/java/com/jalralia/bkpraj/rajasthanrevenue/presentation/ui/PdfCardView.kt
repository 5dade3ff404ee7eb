/*
 * Shows a PDF document row with a red PDF badge and passes both actions through unchanged.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun PdfCardView(name: String, onOpen: () -> Unit, onDownload: () -> Unit) {
    DocumentCardView(name = name, badge = "PDF", badgeColor = Color(0xFFEF4444), onOpen = onOpen, onDownload = onDownload)
}
