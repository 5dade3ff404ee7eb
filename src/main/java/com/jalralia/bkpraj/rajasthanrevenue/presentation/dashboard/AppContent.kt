package com.jalralia.bkpraj.rajasthanrevenue.presentation.dashboard

import androidx.compose.runtime.Composable
import com.jalralia.bkpraj.rajasthanrevenue.navigation.AppNavigation
import com.jalralia.bkpraj.rajasthanrevenue.ui.theme.RRevenueNewTheme

// Dashboard content: the app's theme around the navigation graph
@Composable
fun AppContent() {
    RRevenueNewTheme {
        AppNavigation()
    }
}
