/*
 * Dashboard card that hands the hosting activity to GlobalFunction.openBighaBiswaConverter when
 * tapped, rather than navigating inside the app's own NavController. Its invoke composable is
 * called from a lazy list item and passes fixed text, icon and colours to DashboardCardView.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.dashboard

import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.jalralia.bkpraj.rajasthanrevenue.R
import com.jalralia.bkpraj.rajasthanrevenue.utils.GlobalFunction

class BighaBiswaCardItem(
    private val activity: ComponentActivity
) {
    // Dashboard list item that opens the Bigha-Biswa converter
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        val imageResId = R.drawable.playstore
        val backgroundColor = Color(0xFFF8EBFF)
        val textColor = Color(0xFFA600FF)
        // Keyed on activity so the same lambda instance survives recomposition and
        // DashboardCardView is not given a new callback on every pass.
        val onClick:()->Unit = remember(activity) {
            {
                GlobalFunction.openBighaBiswaConverter(activity)
            }
        }

        DashboardCardView(
            title = "Bigha-Biswa Conv.",
            subtitle = "Bigha-Biswa-Hectare",
            imageId = imageResId,
            backgroundColor = backgroundColor,
            textColor = textColor,
            onCardClick = onClick
        )
    }
}
