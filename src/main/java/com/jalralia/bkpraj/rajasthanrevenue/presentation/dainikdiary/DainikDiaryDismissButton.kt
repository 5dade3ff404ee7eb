/*
 * Cancel button for the date dialog: a click only sets the caller's shared showDateDialog flag to
 * false, leaving the picked dates untouched.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.dainikdiary

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun DainikDiaryDismissButton(
    showDateDialog: MutableState<Boolean>
) {
    TextButton(
        onClick = { showDateDialog.value = false },
        content = { Text("Cancel") }
    )
}
