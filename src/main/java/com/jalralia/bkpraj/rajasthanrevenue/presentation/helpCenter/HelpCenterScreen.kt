/*
 * Lays out a contact form of name, email and message fields with a Send button, under a top bar
 * that offers Back and Sign Out. Send passes the three strings to the view model. Its isLoading
 * flag disables the button and shows a centred progress indicator, and its dialog title, message
 * and flag drive a result dialog. Back only calls the caller's onNavigateToDashboard. Sign Out
 * calls the view model and then leaves for SignInActivity from the host activity, which must be a
 * ComponentActivity for the cast to succeed.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.helpCenter

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalralia.bkpraj.rajasthanrevenue.presentation.signIn.SignInActivity
import com.jalralia.bkpraj.rajasthanrevenue.presentation.ui.DialogView
import com.jalralia.bkpraj.rajasthanrevenue.utils.GlobalFunction

/**
 * Contact form that stores a message through the view model, plus the sign-out action.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HelpCenterScreen(onNavigateToDashboard: () -> Unit, model: HelpCenterViewModel = hiltViewModel()) {
    // Sign-out replaces this activity's task with SignInActivity.
    val activity = LocalActivity.current as ComponentActivity
    // Plain remember keeps the text only across recompositions; if the activity is recreated, all
    // three fields start empty again.
    var name by remember { mutableStateOf("") }
    var email by remember { mutableStateOf("") }
    var message by remember { mutableStateOf("") }
    // One colour set is shared by all three fields, fixing black text and the accent border on
    // focus whatever the theme.
    val fieldColors = OutlinedTextFieldDefaults.colors(
        focusedTextColor = Color.Black,
        unfocusedTextColor = Color.Black,
        focusedBorderColor = Color(0xFF3B82F6)
    )

    // The Scaffold's padding values are applied to the Box below, so the form starts under the top
    // bar rather than behind it.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Help Center") },
                modifier = Modifier.shadow(2.dp),
                navigationIcon = {
                    IconButton(onClick = onNavigateToDashboard) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
                actions = {
                    TextButton(onClick = {
                        model.signOut()
                        GlobalFunction.navigateToActivity(activity, SignInActivity::class.java)
                    }) { Text(text = "Sign Out", color = Color.Black) }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color(0xFF3B82F6),
                    titleContentColor = Color.Black,
                    actionIconContentColor = Color.Black
                )
            )
        },
        containerColor = Color.White
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.Center
        ) {
            // The Column fills the Box, so the Box's centre alignment places only the progress
            // indicator, which is drawn after the form and so sits on top of it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                OutlinedTextField(
                    value = name,
                    onValueChange = { name = it },
                    label = { Text("Name") },
                    singleLine = true,
                    colors = fieldColors,
                    modifier = Modifier.fillMaxWidth()
                )
                // The email keyboard type changes only the keyboard that is offered. Nothing on
                // this screen checks the address, and all three values go to sendMessage exactly
                // as typed, blank ones included.
                OutlinedTextField(
                    value = email,
                    onValueChange = { email = it },
                    label = { Text("Email") },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    colors = fieldColors,
                    modifier = Modifier.fillMaxWidth()
                )
                // The field is not single-line, so minLines = 4 sets a starting height of four
                // lines and the field grows as the message gets longer.
                OutlinedTextField(
                    value = message,
                    onValueChange = { message = it },
                    label = { Text("Message") },
                    minLines = 4,
                    colors = fieldColors,
                    modifier = Modifier.fillMaxWidth()
                )
                // Disabled while a message is being stored, so it is not sent twice.
                Button(
                    onClick = { model.sendMessage(name, email, message) },
                    enabled = !model.isLoading,
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF3B82F6))
                ) { Text(text = "Send", color = Color.White, fontSize = 16.sp) }
            }

            if (model.isLoading) {
                CircularProgressIndicator(color = Color(0xFF3B82F6))
            }
        }
    }

    // Ok and a dismiss both just hide the dialog; the fields keep their text.
    if (model.dialogState) {
        // Title and message are read from the view model on each composition, so the dialog shows
        // whatever the view model holds once dialogState turns true.
        DialogView(
            title = model.dialogTitle,
            message = model.dialogMessage,
            showConfirmCancel = false,
            onConfirmText = "Ok",
            onConfirm = { model.dialogState = false },
            onDismiss = { model.dialogState = false }
        )
    }
}
