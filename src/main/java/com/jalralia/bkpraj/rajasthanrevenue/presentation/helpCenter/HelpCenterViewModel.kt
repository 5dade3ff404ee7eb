/*
 * Validates a help-center contact form and sends it through the repository, reporting every
 * outcome as a dialog. sendMessage trims the inputs, stops at the first failed check and fills the
 * dialog fields, and only when all checks pass does it set isLoading and send in a coroutine, then
 * reports success or failure the same way.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.helpCenter

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalralia.bkpraj.rajasthanrevenue.data.repository.FirebaseRepository
import com.jalralia.bkpraj.rajasthanrevenue.domain.model.HelpCenterMessage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class HelpCenterViewModel @Inject constructor(private val repository : FirebaseRepository): ViewModel(){

    /**
     * Values 1 to 4 mark validation failures in check order, 5 a sent message and 6 a failed send.
     */
    var dialogId = 0
    var isLoading by mutableStateOf(false)
    /**
     * dialogTitle, dialogMessage and dialogId are not Compose state, so each branch writes them
     * before setting this flag, whose change is what prompts recomposition.
     */
    var dialogState by mutableStateOf(false)
    var dialogTitle = ""
    var dialogMessage = ""

    fun sendMessage(name: String, email: String, message: String) {
        val trimmedName = name.trim()
        val trimmedEmail = email.trim()
        val trimmedMessage = message.trim()

        // यह एक सही REGEX पैटर्न है इमेल के लिए। यह तय करेगा कि इमेल वैध है या नहीं।
        val emailPattern = Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+$")

        // Only the first failing check is reported: a name of "Al" with a blank email yields
        // dialog 1, not 2.
        when {
            trimmedName.isBlank() || trimmedEmail.isBlank() || trimmedMessage.isBlank() -> {
                dialogTitle = "Incomplete Information"
                dialogMessage = "Please fill in all fields before submitting."
                dialogId = 1
                dialogState = true
                return
            }
            trimmedName.length < 3 -> {
                dialogTitle = "Invalid Name"
                dialogMessage = "Name must be at least 3 characters long."
                dialogId = 2
                dialogState = true
                return
            }

            !trimmedEmail.matches(emailPattern) -> {
                dialogTitle = "Invalid Email"
                dialogMessage = "Please enter a valid email address (e.g., example@domain.com)."
                dialogId = 3
                dialogState = true
                return
            }
            trimmedMessage.length < 5 -> {
                dialogTitle = "Message Too Short"
                dialogMessage = "Your message should be at least 5 characters long."
                dialogId = 4
                dialogState = true
                return
            }
        }

        // Cleared once the repository call returns, before either result dialog is raised.
        isLoading = true
        viewModelScope.launch {
            val isSuccess = repository.sendMessage(HelpCenterMessage(trimmedName, trimmedEmail, trimmedMessage))
            isLoading = false

            if (isSuccess) {
                dialogTitle = "Message Sent Successfully"
                dialogMessage = "Thank you for reaching out! We will get back to you as soon as possible."
                dialogId = 5
                dialogState = true
            } else {
                dialogTitle = "Submission Failed"
                dialogMessage = "Oops! Something went wrong. Please check your internet connection and try again."
                dialogId = 6
                dialogState = true
            }
        }
    }

    fun signOut(){
        repository.signOut()
    }
}
