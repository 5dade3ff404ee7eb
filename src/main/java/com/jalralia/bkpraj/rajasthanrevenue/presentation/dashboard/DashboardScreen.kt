/*
 * Builds the start screen as a lazy list of six cards under a top bar. The Circular and Know Us
 * cards are laid out inline with DashboardCardView and navigate straight to their routes. The
 * other four come from remembered card item objects, each run inside its own list item with that
 * item's scope. The unlock flag for the Dainik Diary card is created here as state and passed into
 * its item. The screen must be hosted by a ComponentActivity, or the cast of LocalActivity fails.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.dashboard

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.jalralia.bkpraj.rajasthanrevenue.R
import com.jalralia.bkpraj.rajasthanrevenue.navigation.Circular
import com.jalralia.bkpraj.rajasthanrevenue.navigation.KnowUs
import com.jalralia.bkpraj.rajasthanrevenue.utils.GlobalFunction

/**
 * Start destination: one card per feature. The card items are remembered so their click lambdas
 * keep their keys across recompositions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DashboardScreen(navController: NavController) {
    // The converter and Bigha-Biswa cards start ads and intents from the host activity.
    val activity = LocalActivity.current as ComponentActivity
    // Held here so the unlock state outlives the card leaving the lazy list.
    val isDainikDiaryUnlocked = remember { mutableStateOf(GlobalFunction.isDainikDiaryUnlocked()) }
    // Keyed only on navController. The unlock state is itself remembered without a key, so every
    // rebuilt item gets the same MutableState object. Its first value is read from GlobalFunction
    // once, when the screen enters composition; a later change appears only if it is written into
    // this state.
    val dainikDiaryCardItem = remember(navController) { DainikDiaryCardItem(isDainikDiaryUnlocked, navController) }
    // A new navController or activity rebuilds the item, so it never keeps a stale reference to
    // either.
    val converterCardItem = remember(navController, activity) { ConverterCardItem(navController, activity) }
    val bighaBiswaCardItem = remember(activity) { BighaBiswaCardItem(activity) }
    val helpCenterCardItem = remember(navController) { HelpCenterCardItem(navController) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Rajasthan Revenue", fontWeight = FontWeight.Bold) },
                modifier = Modifier.shadow(2.dp),
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color(0xFF3B82F6),
                    titleContentColor = Color.Black
                )
            )
        },
        containerColor = Color.White
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // Opens the document list on the PDF format (id 1).
            item {
                DashboardCardView(
                    title = "Circular",
                    subtitle = "Circulars and documents",
                    imageId = R.drawable.file_open,
                    backgroundColor = Color(0xFFDBEAFE),
                    textColor = Color(0xFF3B82F6),
                    onCardClick = { navController.navigate(Circular(1)) }
                )
            }
            // Each card item object is called with this item's LazyItemScope and runs its own
            // composable content there; the order of these items is the order of the cards on
            // screen.
            item { dainikDiaryCardItem(this) }
            item { converterCardItem(this) }
            item { bighaBiswaCardItem(this) }
            item { helpCenterCardItem(this) }
            item {
                DashboardCardView(
                    title = "Know Us",
                    subtitle = "The team behind the app",
                    imageId = R.drawable.ic_launcher,
                    backgroundColor = Color(0xFFFEF3C7),
                    textColor = Color(0xFFD97706),
                    onCardClick = { navController.navigate(KnowUs) }
                )
            }
        }
    }
}
