/*
 * Dashboard card that navigates to the LengthConverter destination and then requests an
 * interstitial ad from the same tap. It needs both the NavController for routing and the
 * ComponentActivity for the ad call, and its composable invoke passes fixed labels, icon and
 * colours to DashboardCardView.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.dashboard

import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import com.jalralia.bkpraj.rajasthanrevenue.R
import com.jalralia.bkpraj.rajasthanrevenue.navigation.LengthConverter
import com.jalralia.bkpraj.rajasthanrevenue.utils.GlobalFunction

class ConverterCardItem(
    private val navController: NavController,
    private val activity: ComponentActivity

) {
    // Dashboard list item that opens the length converter
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        val imageResId = R.drawable.converter_icon
        val backgroundColor = Color(0xFFDCFCE7)
        val textColor = Color(0xFF22C55E)
        // Remembered against both dependencies, so a new click lambda is built only when the
        // controller or activity instance changes.
        val onClick: () -> Unit = remember(navController, activity) {
            {
                navController.navigate(LengthConverter)

                // Runs after navigate has already been issued, so the LengthConverter screen is
                // the destination behind the ad; this call is made on each tap.
                GlobalFunction.showInterstitialAd(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")

            }
        }

        DashboardCardView(
            title = "Converter",
            subtitle = "Length Convert",
            imageId =  imageResId,
            backgroundColor = backgroundColor,
            textColor = textColor,
            onCardClick = onClick
        )
    }
}
