/*
 * Shows an email and password form on a white screen and hands both strings, with the host
 * activity, to the view model when Sign In is pressed. The view model's isLoading flag disables
 * the button and overlays a progress indicator. Its dialog fields drive a message dialog that this
 * screen can only close. Field text lives in plain remember state, so it is lost if the activity
 * is recreated.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.signIn

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalralia.bkpraj.rajasthanrevenue.presentation.ui.DialogView

/**
 * The activity is passed on to the view model, which checks the network and opens the dashboard
 * from it.
 */
@Composable
fun SignInScreen(activity: ComponentActivity, model: SignInViewModel = hiltViewModel()) {
    var email by remember { mutableStateOf("") }
    // PasswordVisualTransformation on the field masks only the drawn characters. This state holds
    // the password as typed and passes it unchanged to the view model.
    var password by remember { mutableStateOf("") }
    // Rebuilt on each recomposition and shared by both fields, fixing black text and the accent
    // focus border whatever the theme.
    val fieldColors = OutlinedTextFieldDefaults.colors(
        focusedTextColor = Color.Black,
        unfocusedTextColor = Color.Black,
        focusedBorderColor = Color(0xFF3B82F6)
    )

    // The Box centres the full-width Column vertically. The progress indicator is drawn after the
    // Column, so it sits over the form at the same centre.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The email keyboard type changes only the keyboard that is offered. No format check
            // happens on this screen, and the text is sent exactly as typed, surrounding spaces
            // included.
            OutlinedTextField(
                value = email,
                onValueChange = { email = it },
                label = { Text("Email") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                colors = fieldColors,
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = password,
                onValueChange = { password = it },
                label = { Text("Password") },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                colors = fieldColors,
                modifier = Modifier.fillMaxWidth()
            )
            // Disabled while a login runs, so it is not sent twice.
            Button(
                onClick = { model.checkAndValidateField(email, password, activity) },
                enabled = !model.isLoading,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF3B82F6))
            ) { Text(text = "Sign In", color = Color.White, fontSize = 16.sp) }
        }

        if (model.isLoading) {
            CircularProgressIndicator(color = Color(0xFF3B82F6))
        }
    }

    // The Ok button and a dismiss both just hide the dialog; the fields keep their text.
    if (model.dialogState) {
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
