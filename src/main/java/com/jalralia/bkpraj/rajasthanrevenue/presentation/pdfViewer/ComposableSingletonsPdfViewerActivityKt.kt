/*
 * Holds two reusable composable icon lambdas, a back arrow and a share icon, both tinted white and
 * given content descriptions for accessibility.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.pdfViewer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object ComposableSingletonsPdfViewerActivityKt {

    /**
     * The auto-mirrored arrow flips direction in right-to-left layouts.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
            tint = Color.White
        )
    }

    /**
     * Icons.Default refers to the same set as Icons.Filled.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Share,
            contentDescription = "Share",
            tint = Color.White
        )
    }
}
