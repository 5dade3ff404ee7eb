/*
 * Shows "From" and "To" date selectors that write straight into two MutableState values owned by
 * the caller, so the caller reads the chosen range from its own state.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.dainikdiary

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalralia.bkpraj.rajasthanrevenue.presentation.ui.DateSelector

class DainikDiaryDateRangeContent(
    private val fromDate: MutableState<Long?>,
    private val toDate: MutableState<Long?>,
) {
    @Composable
    operator fun invoke() {
        Column {
            DateSelector("From", fromDate.value, null) { selectedDate ->
                fromDate.value = selectedDate
                // Reset "to" date if it's now invalid
                if (toDate.value != null && selectedDate > toDate.value!!) {
                    // Example: if "to" is 100 and the new "from" is 150, "to" is cleared. A "from"
                    // equal to "to" keeps it, because the check is strictly greater.
                    toDate.value = null
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            // Gets the current "from" date as its third argument, where the "From" selector gets
            // null.
            DateSelector("To", toDate.value, fromDate.value) { selectedDate ->
                toDate.value = selectedDate
            }
        }
    }
}
