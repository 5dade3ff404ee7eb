/*
 * Shows a form for adding a work entry or editing one, chosen by whether `workId` is given. In
 * edit mode a `LaunchedEffect` fetches the entity through the view model, and a spinner is shown
 * until it arrives. Once it has arrived, each remembered field is seeded from the entity. The
 * field values and their error flags are passed as `MutableState` objects to
 * `AddEditWorkScreenActions` in the floating action slot, so that composable reads and writes the
 * same state the text fields show. A confirm dialog, opened through `showDeleteDialog`, deletes
 * the loaded entry by id and then calls `onBackPressed`.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.dainikdiary

import android.app.DatePickerDialog
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalralia.bkpraj.rajasthanrevenue.data.local.WorkInfoEntity
import com.jalralia.bkpraj.rajasthanrevenue.presentation.ui.DialogView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Passing null for `workId` opens an empty form. A non-null `workId` loads that entry first.
 * `onBackPressed` is used both by the top bar and after a delete is confirmed.
 */
@Composable
fun AddEditWorkScreen(
    dainikDiaryViewModel: DainikDiaryViewModel = hiltViewModel(),
    workId: Int? = null,
    onBackPressed: () -> Unit
) {
    val scrollState = rememberScrollState()
    // Holds the entry loaded for editing. It stays null in add mode and until the load finishes.
    // `isEditing` is derived from it, not from `workId`.
    val existingWork = remember { mutableStateOf<WorkInfoEntity?>(null) }

    val context = LocalContext.current
    // This `Calendar` is not remembered, so each recomposition gets a fresh one. The date picker's
    // callback keeps the instance from the composition that built the remembered dialog.
    val calendar = Calendar.getInstance()
    // The date starts at the current time. In edit mode the effect below replaces it with the
    // entry's `createdAt`, so the date field shows the stored date.
    val selectedDateMillis = remember { mutableLongStateOf(calendar.timeInMillis) }
    // The format gives a two-digit day, an abbreviated month name in the device's default locale
    // and a four-digit year. It is remembered so it is not rebuilt on every recomposition.
    val dateFormat = remember { SimpleDateFormat("dd MMM yyyy", Locale.getDefault()) }

    // The effect is keyed on `workId`, so it runs once on entry and again only if `workId`
    // changes. The lookup runs inside the effect's coroutine rather than during composition.
    LaunchedEffect(workId) {
        if (workId != null) {
            // Setting this state triggers a recomposition that moves past the loading branch
            // below.
            existingWork.value = dainikDiaryViewModel.getWorkById(workId)
            // The selected date is copied from `createdAt` only when an entity came back.
            // Otherwise it keeps the current time.
            existingWork.value?.createdAt?.let { createdAt ->
                selectedDateMillis.longValue = createdAt
            }
        }
    }

    // Wait for the existing entry so the fields below start with its values
    if (workId != null && existingWork.value == null) {
        // The loading indicator fills the screen in place of the form while the entry is still
        // null.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        // Returning here skips every `remember` call below during this composition. Those calls
        // first run on the pass after the entry is loaded, so their initial values come from it.
        return
    }

    // `remember` runs these initializers only once, on the first composition that reaches them.
    // Later changes to `existingWork` do not reset what the user has typed. In add mode each field
    // starts as an empty string.
    val workedForLocation = remember { mutableStateOf(existingWork.value?.workedForLocation ?: "") }
    val workLocation = remember { mutableStateOf(existingWork.value?.workLocation ?: "") }
    val workType = remember { mutableStateOf(existingWork.value?.workType ?: "") }
    val workDetails = remember { mutableStateOf(existingWork.value?.workDetails ?: "") }

    // These two fields are optional. They have no error flag, and their text fields pass `isError
    // = false`.
    val otherSerialNo = remember { mutableStateOf(existingWork.value?.otherSerialNo ?: "") }
    val otherDetails = remember { mutableStateOf(existingWork.value?.otherDetails ?: "") }

    // The flags are handed to the actions composable, which can set them. Each matching text field
    // clears its flag as soon as the user types, which removes the red styling and the message
    // under the field.
    val workLocationError = remember { mutableStateOf(false) }
    val workedForError = remember { mutableStateOf(false) }
    val workTypeError = remember { mutableStateOf(false) }
    val workDetailsError = remember { mutableStateOf(false) }

    // No code in this composable sets `dateError` to true. It only drives the date field's red
    // colours and its message.
    val dateError = remember { mutableStateOf(false) }

    // The delete dialog's visibility is passed to the actions composable. Dismissing the dialog
    // sets it back to false.
    val showDeleteDialog = remember { mutableStateOf(false) }

    // The dialog is built once and kept across recompositions. Its initial year, month and day are
    // read from `calendar` at the moment it is created.
    val datePickerDialog = remember {
        DatePickerDialog(
            context,
            { _, year, month, dayOfMonth ->
                calendar.set(year, month, dayOfMonth)
                // `calendar.set(year, month, day)` changes only the date, so the time of day
                // already held by `calendar` is kept in the stored millis. `Calendar` months are
                // zero-based, and the picker passes them that way as well.
                selectedDateMillis.longValue = calendar.timeInMillis
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).apply {
            // The upper limit is taken when the dialog is built, which prevents picking any day
            // after that moment.
            datePicker.maxDate = System.currentTimeMillis()
        }
    }

    // This is true only once an entity has loaded. It switches the title and the actions between
    // add and edit behaviour.
    val isEditing = existingWork.value != null

    // The form sits in the content slot. Save and delete controls are delegated to
    // `AddEditWorkScreenActions`, which receives every field state so it can validate and persist
    // them.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { AddEditWorkTitle(isEditing) },
                navigationIcon = { AddEditWorkNavigationIcon(onBackPressed) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color(0xFF3B82F6))
            )
        },
        floatingActionButton = {
            AddEditWorkScreenActions(
                isEditing = isEditing,
                model = dainikDiaryViewModel,
                onBackPressed = onBackPressed,
                showDeleteDialog = showDeleteDialog,
                workLocation = workLocation,
                workLocationError = workLocationError,
                workType = workType,
                workTypeError = workTypeError,
                workDetails = workDetails,
                workDetailsError = workDetailsError,
                workedForLocation = workedForLocation,
                workedForError = workedForError,
                selectedDateMillis = selectedDateMillis,
                dateError = dateError,
                existingWork = existingWork,
                otherSerialNo = otherSerialNo,
                otherDetails = otherDetails
            )
        }
    ) { pv ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .padding(pv)
                .padding(16.dp)
                .verticalScroll(scrollState)
                .animateContentSize(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // `SimpleDateFormat.format` accepts a `Long` as epoch milliseconds. The text is
            // recomputed each time `selectedDateMillis` changes.
            val formattedDate = dateFormat.format(selectedDateMillis.longValue)
            // `enabled = false` keeps the field from taking focus or opening a keyboard, while the
            // `clickable` modifier still opens the date picker. The disabled colours are
            // overridden so the field looks active: blue normally, red when `dateError` is set.
            OutlinedTextField(
                value = formattedDate,
                onValueChange = { }, // Read-only
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { datePickerDialog.show() },
                enabled = false,
                readOnly = true,
                label = { AddEditDateLabel() },
                isError = dateError.value,
                shape = RoundedCornerShape(10.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    disabledTextColor = Color.Black,
                    disabledContainerColor = Color.White,
                    disabledBorderColor = if (dateError.value) Color.Red else Color(0xFF3B82F6),
                    disabledLabelColor = if (dateError.value) Color.Red else Color(0xFF3B82F6)
                )
            )
            // The message appears only while `dateError` is true.
            if (dateError.value) {
                Text("Date is required", color = Color.Red, style = MaterialTheme.typography.bodySmall)
            }

            // Worked for location
            OutlinedTextField(
                value = workedForLocation.value,
                onValueChange = { workedForLocation.value = it; workedForError.value = false; },
                modifier = Modifier.fillMaxWidth(),
                readOnly = false,
                label = { AddEditWorkedForLocationLabel() },
                isError = workedForError.value,
                shape = RoundedCornerShape(10.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = Color.Black,
                    unfocusedTextColor = Color.Black,
                    errorTextColor = Color.Red,
                    focusedContainerColor = Color.White,
                    unfocusedContainerColor = Color.White,
                    errorContainerColor = Color.White,
                    cursorColor = Color(0xFF3B82F6),
                    errorCursorColor = Color.Red,
                    focusedBorderColor = Color(0xFF3B82F6),
                    unfocusedBorderColor = Color(0xFF242627),
                    errorBorderColor = Color.Red,
                    focusedLabelColor = Color(0xFF3B82F6),
                    unfocusedLabelColor = Color(0xFF546E7A),
                    errorLabelColor = Color.Red
                )
            )
            // The message shows only after the actions composable raises `workedForError`. It
            // disappears on the next keystroke in this field.
            if (workedForError.value) {
                Text("Worked for location is required", color = Color.Red, style = MaterialTheme.typography.bodySmall)
            }

            // Work location
            OutlinedTextField(
                value = workLocation.value,
                onValueChange = { workLocation.value = it; workLocationError.value = false; },
                modifier = Modifier.fillMaxWidth(),
                readOnly = false,
                label = { AddEditWorkLocationLabel() },
                isError = workLocationError.value,
                shape = RoundedCornerShape(10.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = Color.Black,
                    unfocusedTextColor = Color.Black,
                    errorTextColor = Color.Red,
                    focusedContainerColor = Color.White,
                    unfocusedContainerColor = Color.White,
                    errorContainerColor = Color.White,
                    cursorColor = Color(0xFF3B82F6),
                    errorCursorColor = Color.Red,
                    focusedBorderColor = Color(0xFF3B82F6),
                    unfocusedBorderColor = Color(0xFF242627),
                    errorBorderColor = Color.Red,
                    focusedLabelColor = Color(0xFF3B82F6),
                    unfocusedLabelColor = Color(0xFF546E7A),
                    errorLabelColor = Color.Red
                )
            )
            // The message shows only after `workLocationError` is raised. Editing the work
            // location clears it.
            if (workLocationError.value) {
                Text("Work location is required", color = Color.Red, style = MaterialTheme.typography.bodySmall)
            }

            // Work type
            OutlinedTextField(
                value = workType.value,
                onValueChange = { workType.value = it; workTypeError.value = false; },
                modifier = Modifier.fillMaxWidth(),
                readOnly = false,
                label = { AddEditWorkTypeLabel() },
                isError = workTypeError.value,
                shape = RoundedCornerShape(10.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = Color.Black,
                    unfocusedTextColor = Color.Black,
                    errorTextColor = Color.Red,
                    focusedContainerColor = Color.White,
                    unfocusedContainerColor = Color.White,
                    errorContainerColor = Color.White,
                    cursorColor = Color(0xFF3B82F6),
                    errorCursorColor = Color.Red,
                    focusedBorderColor = Color(0xFF3B82F6),
                    unfocusedBorderColor = Color(0xFF242627),
                    errorBorderColor = Color.Red,
                    focusedLabelColor = Color(0xFF3B82F6),
                    unfocusedLabelColor = Color(0xFF546E7A),
                    errorLabelColor = Color.Red
                )
            )
            // The message shows only after `workTypeError` is raised. Editing the work type clears
            // it.
            if (workTypeError.value) {
                Text("Work type is required", color = Color.Red, style = MaterialTheme.typography.bodySmall)
            }

            // Work details
            OutlinedTextField(
                value = workDetails.value,
                onValueChange = { workDetails.value = it; workDetailsError.value = false; },
                modifier = Modifier.fillMaxWidth(),
                readOnly = false,
                label = { AddEditWorkDetailsLabel() },
                isError = workDetailsError.value,
                shape = RoundedCornerShape(10.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = Color.Black,
                    unfocusedTextColor = Color.Black,
                    errorTextColor = Color.Red,
                    focusedContainerColor = Color.White,
                    unfocusedContainerColor = Color.White,
                    errorContainerColor = Color.White,
                    cursorColor = Color(0xFF3B82F6),
                    errorCursorColor = Color.Red,
                    focusedBorderColor = Color(0xFF3B82F6),
                    unfocusedBorderColor = Color(0xFF242627),
                    errorBorderColor = Color.Red,
                    focusedLabelColor = Color(0xFF3B82F6),
                    unfocusedLabelColor = Color(0xFF546E7A),
                    errorLabelColor = Color.Red
                )
            )
            // The message shows only after `workDetailsError` is raised. Editing the work details
            // clears it.
            if (workDetailsError.value) {
                Text("Work Details is required", color = Color.Red, style = MaterialTheme.typography.bodySmall)
            }

            // Other serial No.
            OutlinedTextField(
                value = otherSerialNo.value,
                onValueChange = { otherSerialNo.value = it },
                modifier = Modifier.fillMaxWidth(),
                readOnly = false,
                label = { AddEditOtherSerialNoLabel() },
                isError = false,
                shape = RoundedCornerShape(10.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = Color.Black,
                    unfocusedTextColor = Color.Black,
                    errorTextColor = Color.Red,
                    focusedContainerColor = Color.White,
                    unfocusedContainerColor = Color.White,
                    errorContainerColor = Color.White,
                    cursorColor = Color(0xFF3B82F6),
                    errorCursorColor = Color.Red,
                    focusedBorderColor = Color(0xFF3B82F6),
                    unfocusedBorderColor = Color(0xFF242627),
                    errorBorderColor = Color.Red,
                    focusedLabelColor = Color(0xFF3B82F6),
                    unfocusedLabelColor = Color(0xFF546E7A),
                    errorLabelColor = Color.Red
                )
            )

            // Other details
                        OutlinedTextField(
                value = otherDetails.value,
                onValueChange = { otherDetails.value = it },
                modifier = Modifier.fillMaxWidth(),
                readOnly = false,
                label = { AddEditOtherDetailsLabel() },
                isError = false,
                shape = RoundedCornerShape(10.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = Color.Black,
                    unfocusedTextColor = Color.Black,
                    errorTextColor = Color.Red,
                    focusedContainerColor = Color.White,
                    unfocusedContainerColor = Color.White,
                    errorContainerColor = Color.White,
                    cursorColor = Color(0xFF3B82F6),
                    errorCursorColor = Color.Red,
                    focusedBorderColor = Color(0xFF3B82F6),
                    unfocusedBorderColor = Color(0xFF242627),
                    errorBorderColor = Color.Red,
                    focusedLabelColor = Color(0xFF3B82F6),
                    unfocusedLabelColor = Color(0xFF546E7A),
                    errorLabelColor = Color.Red
                )
            )


        }
    }

    // The dialog is emitted after the `Scaffold`, so it is drawn over the whole screen while the
    // flag is true.
    if (showDeleteDialog.value) {
        // On confirm, `deleteWork` runs only if an entry is loaded, using its id. The screen then
        // navigates back in every case, without waiting for the delete to finish. Cancel only
        // hides the dialog.
        DialogView(
            title = "Delete Work?",
            message = "Are you sure you want to permanently delete this work entry?",
            showConfirmCancel = true,
            onConfirmText = "Delete",
            onConfirm = {
                existingWork.value?.also { work ->
                    dainikDiaryViewModel.deleteWork(work.id)
                }
                onBackPressed()
            },
            onDismiss = { showDeleteDialog.value = false }
        )
    }
}
