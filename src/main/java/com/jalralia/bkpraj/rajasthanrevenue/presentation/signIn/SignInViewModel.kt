/*
 * Validates sign-in input and runs the login flow, exposing the outcome as Compose state.
 * checkAndValidateField rejects blank or malformed input at once. Otherwise it checks the network,
 * logs in through the repository, checks block status, then opens the dashboard or raises a
 * dialog. Dialog title, message and id are plain fields written before dialogState flips to true,
 * so the screen sees them when that state changes.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.signIn

import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalralia.bkpraj.rajasthanrevenue.data.repository.FirebaseRepository
import com.jalralia.bkpraj.rajasthanrevenue.presentation.dashboard.DashboardActivity
import com.jalralia.bkpraj.rajasthanrevenue.utils.GlobalFunction
import com.jalralia.bkpraj.rajasthanrevenue.utils.NetworkUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SignInViewModel @Inject constructor(
    private val firebaseRepository: FirebaseRepository
) : ViewModel() {
    /**
     * Set true when the async path starts and cleared on every exit from the coroutine.
     */
    var isLoading by mutableStateOf(false)
    var dialogState by mutableStateOf(false)
    /**
     * Tag of the last dialog: 1 for missing fields or no internet, 2 for a bad email, 3 for
     * blocked, 4 for failed login.
     */
    var dialogId = 0
    var dialogTitle = ""
    var dialogMessage = ""

    private fun showDialog(title: String, message: String, id: Int) {
        dialogTitle = title
        dialogMessage = message
        dialogId = id
        dialogState = true
    }

    fun checkAndValidateField(
        email: String,
        password: String,
        componentActivity: ComponentActivity
    ) {
        // Because of trimming, a password with surrounding spaces is sent without them.
        val emailText = email.trim()
        val passText = password.trim()
        // Accepts a@b but rejects a@ or text without @, and the domain part needs no dot.
        val emailRegex = Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+$")

        when {
            emailText.isBlank() || passText.isBlank() -> {
                showDialog("Incomplete Information", "Please fill in all fields.", 1)
            }

            !emailText.matches(emailRegex) -> {
                showDialog(
                    "Invalid Email",
                    "Please enter a valid email address (e.g., example@domain.com).",
                    2
                )
            }

            else -> {
                isLoading = true
                viewModelScope.launch {
                    val isConnected = NetworkUtils.isInternetAvailable(componentActivity)
                    if (!isConnected) {
                        showDialog("No Internet", "Please check your internet connection.", 1)
                        isLoading = false
                        return@launch
                    }

                    val loginResult = firebaseRepository.loginWithEmail(emailText, passText)
                    if (loginResult.isSuccess) {
                        // The block check runs only after a successful login.
                        val isBlocked = firebaseRepository.userBlockStatus()
                        if (isBlocked) {
                            showDialog("User Blocked", "Your account has been blocked.", 3)
                        } else {
                            GlobalFunction.navigateToActivity(componentActivity, DashboardActivity::class.java)
                        }
                    } else {
                        showDialog("Login Failed", "Invalid email or password.", 4)
                    }
                    isLoading = false
                }
            }
        }
    }
}
