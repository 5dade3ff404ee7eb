package com.jalralia.bkpraj.rajasthanrevenue.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The app is drawn light only, with the blue of its top bars as the primary colour.
 */
@Composable
fun RRevenueNewTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = lightColorScheme(primary = Color(0xFF3B82F6), background = Color.White),
        content = content
    )
}
