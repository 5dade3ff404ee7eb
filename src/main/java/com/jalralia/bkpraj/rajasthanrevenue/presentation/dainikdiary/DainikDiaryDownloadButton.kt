/*
 * Confirm button for the date dialog that asks the view model to download work between the two
 * picked dates, then clears showDateDialog.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.dainikdiary

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun DainikDiaryDownloadButton(
    dainikDiaryViewModel: DainikDiaryViewModel,
    fromDate: MutableState<Long?>,
    toDate: MutableState<Long?>,
    showDateDialog: MutableState<Boolean>
) {
    TextButton(
        onClick = {
            val from = fromDate.value
            val to = toDate.value
            if (from != null && to != null) {
                dainikDiaryViewModel.downloadWorkByDates(from, to)
                showDateDialog.value = false
            }
        },
        content = { Text("Download") }
    )
}
