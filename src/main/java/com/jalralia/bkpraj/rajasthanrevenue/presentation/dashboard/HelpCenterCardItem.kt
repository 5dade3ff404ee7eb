/*
 * Dashboard card that routes to the HelpCenter destination through the supplied NavController. Its
 * composable invoke is called from a lazy list item and passes fixed labels, icon and colours to
 * DashboardCardView.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import com.jalralia.bkpraj.rajasthanrevenue.R
import com.jalralia.bkpraj.rajasthanrevenue.navigation.HelpCenter

class HelpCenterCardItem(
     private val navController: NavController

) {
    // Dashboard list item that opens the help center
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        val imageResId = R.drawable.support
        val backgroundColor = Color(0xFFEEEEEE)
        val textColor = Color(0xFF000000)
        // Remembered against navController so recompositions reuse the same click lambda until the
        // controller instance changes.
        val onClick: () -> Unit = remember(navController) {
            { navController.navigate(HelpCenter) }
        }

        DashboardCardView(
            title = "Help Center",
            subtitle = "Assistance anytime",
            imageId = imageResId,
            backgroundColor = backgroundColor,
            textColor = textColor,
            onCardClick = onClick
        )
    }
    }
