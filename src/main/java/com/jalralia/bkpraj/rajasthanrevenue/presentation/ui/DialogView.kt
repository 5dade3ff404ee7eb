/*
 * Shows a modal dialog in a white rounded card with a title, a message and action buttons. It
 * holds no visibility state, so it stays on screen for as long as the caller keeps composing it,
 * and the caller must stop doing so inside its callbacks. Back presses, taps outside the card and
 * the Cancel button all call onDismiss. showConfirmCancel picks between a Cancel-plus-confirm row
 * and a single full-width confirm button.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

/**
 * onConfirm is nullable and defaults to null; with null the confirm button still shows but a tap
 * does nothing.
 */
@Composable
fun DialogView(title: String = "Confirmation", message: String = "Are you sure you want to proceed?", showConfirmCancel: Boolean = true, onConfirmText: String = "Confirm", onConfirm: (() -> Unit)? = null, onDismiss: () -> Unit) {
    // The dialog dismisses through onDismissRequest, which fires on back press or an outside tap,
    // not through onConfirm.
    Dialog(onDismissRequest = onDismiss) {
        Card(modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White)) {
            Column(modifier = Modifier.padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = title,
                    color = Color(0xFF3B82F6),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge
                )
                Spacer(Modifier.height(10.dp))
                Text(
                    text = message,
                    color = Color.Black,
                    fontSize = 16.sp,
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(Modifier.height(20.dp))
                // With true, Cancel sits at the left edge and confirm at the right because of
                // SpaceBetween.
                if (showConfirmCancel){
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                        TextButton(onClick = onDismiss) { Text(text = "Cancel", color = Color.Gray, fontSize = 16.sp) }
                        // Confirm never calls onDismiss, so onConfirm has to close the dialog
                        // itself if it should disappear.
                        Button(onClick = { onConfirm?.invoke() }, colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF3B82F6))) { Text(text = onConfirmText, color = Color.White, fontSize = 16.sp) }
                    }
                }else{
                    // With no Cancel shown, back press or an outside tap is the only way to reach
                    // onDismiss.
                    Button(onClick = { onConfirm?.invoke() }, modifier = Modifier.fillMaxWidth(), colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF3B82F6))) { Text(text = onConfirmText, color = Color.White, fontSize = 16.sp) }
                }
            }
        }
    }
}

@Composable
@Preview
fun PreviewDialogView() {
    // Previews the single-button form with the default title, message and "Confirm" label.
    DialogView(showConfirmCancel = false, onDismiss = { })
}
