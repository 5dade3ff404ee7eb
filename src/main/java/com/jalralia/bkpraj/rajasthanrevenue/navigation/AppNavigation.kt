/*
 * Builds the app's single navigation graph: one NavHost whose destinations are keyed by route
 * types, starting at Dashboard. Dashboard receives the controller itself and so decides where to
 * go next, while every other screen gets lambdas instead of the controller. Routes that carry data
 * are decoded with toRoute, and their fields are passed as plain parameters.
 */
package com.jalralia.bkpraj.rajasthanrevenue.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.jalralia.bkpraj.rajasthanrevenue.presentation.circularScreen.CircularScreen
import com.jalralia.bkpraj.rajasthanrevenue.presentation.dainikdiary.AddEditWorkScreen
import com.jalralia.bkpraj.rajasthanrevenue.presentation.dainikdiary.DainikDiaryScreen
import com.jalralia.bkpraj.rajasthanrevenue.presentation.dashboard.DashboardScreen
import com.jalralia.bkpraj.rajasthanrevenue.presentation.helpCenter.HelpCenterScreen
import com.jalralia.bkpraj.rajasthanrevenue.presentation.knowUs.KnowUsScreen
import com.jalralia.bkpraj.rajasthanrevenue.presentation.lengthConverter.LengthConverterScreen

@Composable
fun AppNavigation(){
    // rememberNavController keeps the same controller across recompositions, so the back stack
    // survives them.
    val navController = rememberNavController()

    NavHost(
        navController = navController,
        startDestination = Dashboard
    ){

        composable<Dashboard> {
            DashboardScreen(navController)
        }

        composable<Circular> {
            // toRoute rebuilds the Circular instance from the entry's arguments, and its id picks
            // the screen's initial format.
            val args = it.toRoute<Circular>()
            CircularScreen(
                initialFormatId = args.id,
                onBackPressed = { navController.popBackStack() }
            )
        }

        composable<LengthConverter> {
            LengthConverterScreen(
                onBackPressed = { navController.popBackStack() }
            )
        }

        composable<DainikDiary> {
            DainikDiaryScreen(
                onNavigateToDashboard = { navController.popBackStack() },
                onNavigateToAddWork = { navController.navigate(AddEditWork()) },
                onNavigateToEditWork = { workId ->
                    navController.navigate(AddEditWork(workId))
                },
            )
        }

        composable<AddEditWork> {
            val args = it.toRoute<AddEditWork>()
            AddEditWorkScreen(
                workId = args.workId,
                onBackPressed = { navController.popBackStack() }
            )
        }

        composable<KnowUs> {
            KnowUsScreen(
                onBackPressed = { navController.popBackStack() }
            )
        }

        composable<HelpCenter> {
            // Like the diary, this pops back rather than navigating to Dashboard explicitly.
            HelpCenterScreen(
                onNavigateToDashboard = { navController.popBackStack() }
            )
        }

    }
}
