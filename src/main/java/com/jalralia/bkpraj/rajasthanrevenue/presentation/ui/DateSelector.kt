package com.jalralia.bkpraj.rajasthanrevenue.presentation.ui

import android.app.DatePickerDialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.jalralia.bkpraj.rajasthanrevenue.utils.GlobalFunction
import java.util.Calendar

/**
 * A read-only date field that opens a date picker on tap. Days before minDate and after today
 * cannot be picked. The picked day is handed back as its start-of-day millis.
 */
@Composable
fun DateSelector(
    label: String,
    selectedDate: Long?,
    minDate: Long?,
    onDateSelected: (Long) -> Unit
) {
    val context = LocalContext.current
    // enabled = false keeps focus and the keyboard away, so taps reach the clickable modifier.
    OutlinedTextField(
        value = selectedDate?.let { GlobalFunction.formatDate(it) } ?: "",
        onValueChange = { }, // Read-only
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // Built on each tap, so it opens on the current date and minDate
                val calendar = Calendar.getInstance().apply { selectedDate?.let { timeInMillis = it } }
                DatePickerDialog(
                    context,
                    { _, year, month, dayOfMonth ->
                        calendar.set(year, month, dayOfMonth)
                        onDateSelected(GlobalFunction.getStartOfDay(calendar.timeInMillis))
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                ).apply {
                    minDate?.let { datePicker.minDate = it }
                    datePicker.maxDate = System.currentTimeMillis()
                }.show()
            },
        enabled = false,
        readOnly = true,
        label = { Text(label) },
        shape = RoundedCornerShape(10.dp),
        colors = OutlinedTextFieldDefaults.colors(
            disabledTextColor = Color.Black,
            disabledContainerColor = Color.White,
            disabledBorderColor = Color(0xFF3B82F6),
            disabledLabelColor = Color(0xFF3B82F6)
        )
    )
}
