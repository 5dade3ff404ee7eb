/*
 * Decides where the launcher goes after a three-second pause by running checks in a fixed order:
 * network, server config fetch, version, maintenance, a once-a-day server notice, then block
 * status. The first check that fails fills the dialog fields with a title, message and id from 1
 * to 6 and stops. Only when every check passes does it open the dashboard for a logged-in user, or
 * sign-in otherwise. The screen observes dialogState, while title, message and id are plain fields
 * read alongside it.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.launcher

import android.text.format.DateUtils
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalralia.bkpraj.rajasthanrevenue.data.repository.FirebaseRepository
import com.jalralia.bkpraj.rajasthanrevenue.presentation.dashboard.DashboardActivity
import com.jalralia.bkpraj.rajasthanrevenue.presentation.signIn.SignInActivity
import com.jalralia.bkpraj.rajasthanrevenue.utils.AppSharedPreferences
import com.jalralia.bkpraj.rajasthanrevenue.utils.GlobalFunction
import com.jalralia.bkpraj.rajasthanrevenue.utils.NetworkUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class LauncherViewModel @Inject constructor(
    private val firebaseRepository: FirebaseRepository,
) : ViewModel() {

    /**
     * Only this field is Compose state; changing it is what makes the screen recompose and read
     * the three plain fields below.
     */
    var dialogState by mutableStateOf(false)
    var dialogTitle = ""
    var dialogMessage = ""
    var dialogId = 0


    fun checkAndValidateUser(componentActivity: ComponentActivity) {
        viewModelScope.launch {
            delay(3000)
            if (!NetworkUtils.isInternetAvailable(componentActivity)) {
                showDialog("No Internet", "Please check your internet connection.", 1)
                return@launch
            }
            val serverConfig = firebaseRepository.getConfig()
            if (serverConfig == null) {
                showDialog("Error", "Unable to fetch server configurations", 2)
                return@launch
            }
            if (GlobalFunction.isUpdateAvailable(serverConfig.currentVersion, componentActivity)) {
                showDialog("Update Required", "A new version of the app is available. Please update.", 3)
                return@launch
            }
            if (serverConfig.underMaintenance) {
                showDialog("Maintenance Mode", "The app is under maintenance. Please try again later.", 4)
                return@launch
            }
            val alertDialogClickTime =
                AppSharedPreferences.getInstance(componentActivity).getLong("ALERT_DIALOG_CLICK_TIME", 0L)
            // Show the alert again only once a day has passed since it was last dismissed
            val isAlertDue = System.currentTimeMillis() - alertDialogClickTime >= DateUtils.DAY_IN_MILLIS
            if (serverConfig.imp.isNotEmpty() && isAlertDue) {
                showDialog("Alert", serverConfig.imp, 5)
                return@launch
            }

            // Check if user is blocked
            if (firebaseRepository.userBlockStatus()) {
                showDialog("Blocked", "Your account has been blocked.", 6)
                return@launch
            }
            if (firebaseRepository.isUserLoggedIn()) {
                GlobalFunction.navigateToActivity(componentActivity, DashboardActivity::class.java)
            } else {
                GlobalFunction.navigateToActivity(componentActivity, SignInActivity::class.java)
            }
        }
    }

    private fun showDialog(title: String, message: String, id: Int) {
        dialogTitle = title
        dialogMessage = message
        dialogId = id
        // Set last so the text and id are in place before the state change triggers a redraw.
        dialogState = true
    }


}
