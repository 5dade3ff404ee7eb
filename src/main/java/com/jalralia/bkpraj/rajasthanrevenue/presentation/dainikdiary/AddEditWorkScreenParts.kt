/*
 * Supplies the pieces of the add/edit work screen: its title, back button, field labels and
 * floating buttons. Every field value and error flag arrives as MutableState held by the caller,
 * so flags written on save appear straight away in the caller's fields. Save builds a
 * WorkInfoEntity from trimmed text and passes it to DainikDiaryViewModel.addWork before navigating
 * back.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.dainikdiary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.jalralia.bkpraj.rajasthanrevenue.data.local.WorkInfoEntity

@Composable
fun AddEditWorkTitle(isEditing: Boolean) {
    Text(if (isEditing) "Edit Work" else "Add Work", color = Color.White)
}

@Composable
fun AddEditWorkNavigationIcon(onBackPressed: () -> Unit) {
    DainikDiaryBackButton(onBackPressed)
}

// Field labels, in the order of the fields on the screen
@Composable
fun AddEditDateLabel() = Text("Date")

@Composable
fun AddEditWorkedForLocationLabel() = Text("Worked for location")

@Composable
fun AddEditWorkLocationLabel() = Text("Work location")

@Composable
fun AddEditWorkTypeLabel() = Text("Work type")

@Composable
fun AddEditWorkDetailsLabel() = Text("Work details")

@Composable
fun AddEditOtherSerialNoLabel() = Text("Other serial no.")

@Composable
fun AddEditOtherDetailsLabel() = Text("Other details")

/**
 * Save checks the four required fields and the date, and saves only when none is flagged. When
 * editing, the entry keeps its id, so the save replaces it; delete only opens the dialog.
 */
@Composable
fun AddEditWorkScreenActions(
    isEditing: Boolean,
    model: DainikDiaryViewModel,
    onBackPressed: () -> Unit,
    showDeleteDialog: MutableState<Boolean>,
    workLocation: MutableState<String>,
    workLocationError: MutableState<Boolean>,
    workType: MutableState<String>,
    workTypeError: MutableState<Boolean>,
    workDetails: MutableState<String>,
    workDetailsError: MutableState<Boolean>,
    workedForLocation: MutableState<String>,
    workedForError: MutableState<Boolean>,
    selectedDateMillis: MutableLongState,
    dateError: MutableState<Boolean>,
    existingWork: MutableState<WorkInfoEntity?>,
    otherSerialNo: MutableState<String>,
    otherDetails: MutableState<String>
) {
    // Aligned to the end, with the red delete button stacked above save and present only in edit
    // mode.
    Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.End) {
        if (isEditing) {
            FloatingActionButton(onClick = { showDeleteDialog.value = true }, containerColor = Color.Red) {
                Icon(Icons.Default.Delete, contentDescription = "Delete", tint = Color.White)
            }
        }
        // All five flags are written before any is checked, so every invalid field is marked in
        // one press; a date of zero or less counts as missing. For example, a blank work type and
        // a date of 0 set workTypeError and dateError, nothing is saved and the screen stays open.
        FloatingActionButton(
            onClick = {
                workedForError.value = workedForLocation.value.isBlank()
                workLocationError.value = workLocation.value.isBlank()
                workTypeError.value = workType.value.isBlank()
                workDetailsError.value = workDetails.value.isBlank()
                dateError.value = selectedDateMillis.longValue <= 0
                val hasError = workedForError.value || workLocationError.value || workTypeError.value ||
                    workDetailsError.value || dateError.value
                if (!hasError) {
                    // A new entry gets id 0, which the DAO turns into NULL so SQLite assigns the
                    // next id; text is trimmed, so " road work " is stored as "road work";
                    // createdAt is the picked date, while lastUpdateAt is the moment of saving.
                    model.addWork(
                        WorkInfoEntity(
                            id = existingWork.value?.id ?: 0,
                            workedForLocation = workedForLocation.value.trim(),
                            workLocation = workLocation.value.trim(),
                            workType = workType.value.trim(),
                            workDetails = workDetails.value.trim(),
                            // Optional fields left empty are stored as null, which the report prints as "-".
                            otherSerialNo = otherSerialNo.value.trim().ifEmpty { null },
                            otherDetails = otherDetails.value.trim().ifEmpty { null },
                            createdAt = selectedDateMillis.longValue,
                            lastUpdateAt = System.currentTimeMillis()
                        )
                    )
                    // Navigation happens only after a valid save; on error the screen stays so the
                    // flagged fields can be corrected.
                    onBackPressed()
                }
            },
            containerColor = Color(0xFF3B82F6)
        ) {
            Icon(Icons.Default.Check, contentDescription = "Save", tint = Color.White)
        }
    }
}
