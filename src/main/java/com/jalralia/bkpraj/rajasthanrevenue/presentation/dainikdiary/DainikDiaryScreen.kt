/*
 * Renders the diary from the view model's uiState flow: a spinner while loading, the error text on
 * failure, and on success either a placeholder for an empty list or a LazyColumn of entries. Each
 * entry's edit action is reduced to its id before onNavigateToEditWork is called. The date-range
 * dialog keeps its from and to dates in state owned by this screen and hands them to the download
 * button. Delete All goes through the view model's dialog fields, so this screen shows the
 * confirmation only when the model raises it.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.dainikdiary

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalralia.bkpraj.rajasthanrevenue.presentation.state.UiState
import com.jalralia.bkpraj.rajasthanrevenue.presentation.ui.DialogView

/**
 * Lists the work entries, opens the add and edit screens, deletes all entries and downloads a date
 * range as PDF.
 */
@Composable
fun DainikDiaryScreen(
    onNavigateToDashboard: () -> Unit,
    onNavigateToAddWork: () -> Unit,
    onNavigateToEditWork: (Int) -> Unit,
    model: DainikDiaryViewModel = hiltViewModel()
) {
    // Runs each time the screen enters composition, so returning from the add/edit screen reloads.
    LaunchedEffect(Unit) { model.loadWorks() }

    // collectAsState recomposes the screen each time the view model emits a new state.
    val uiState = model.uiState.collectAsState()
    // remember keeps the dialog flag and the chosen range across recompositions only; they start
    // again as false and null when the screen re-enters composition.
    val showDateDialog = remember { mutableStateOf(false) }
    val fromDate = remember { mutableStateOf<Long?>(null) }
    val toDate = remember { mutableStateOf<Long?>(null) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Dainik Diary") },
                navigationIcon = { DainikDiaryBackButton(onNavigateToDashboard) },
                actions = {
                    DainikDiaryTopBarActions(uiState, showDateDialog)
                    IconButton(onClick = { model.deleteAllButtonClicked() }) {
                        Icon(Icons.Default.Delete, contentDescription = "Delete All", tint = Color.White)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color(0xFF3B82F6),
                    titleContentColor = Color.White
                )
            )
        },
        floatingActionButton = {
            FloatingActionButton(onClick = onNavigateToAddWork, containerColor = Color(0xFF3B82F6)) {
                Icon(Icons.Default.Add, contentDescription = "Add Work", tint = Color.White)
            }
        },
        containerColor = Color.White
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.Center
        ) {
            when (val state = uiState.value) {
                is UiState.Loading -> CircularProgressIndicator()
                is UiState.Error -> Text(state.message, color = Color.Red)
                is UiState.Success -> {
                    val works = state.data
                    if (works.isEmpty()) {
                        Text("No work entries yet", color = Color.Gray)
                    } else {
                        // DainikDiaryItemContent returns a composable for the list scope, which
                        // each row calls with this scope and its index.
                        LazyColumn(modifier = Modifier.fillMaxSize()) {
                            // Keys come from entry ids, so a row's composition state follows its
                            // entry when entries are added or removed, rather than staying at its
                            // position.
                            items(
                                count = works.size,
                                // ::invoke gives the non-null key type that items expects
                                key = DainikDiaryItemKey({ it.id }, works)::invoke,
                                contentType = DainikDiaryItemContentType(NullContentType, works)
                            ) { index ->
                                DainikDiaryItemContent(works, { onNavigateToEditWork(it.id) })(this, index)
                            }
                        }
                    }
                }
            }
        }
    }

    // fromDate and toDate live outside the dialog, so their values remain after it is dismissed
    // and are what the download button receives.
    if (showDateDialog.value) {
        AlertDialog(
            onDismissRequest = { showDateDialog.value = false },
            title = { Text("Select Date Range") },
            text = { DainikDiaryDateRangeContent(fromDate, toDate)() },
            confirmButton = { DainikDiaryDownloadButton(model, fromDate, toDate, showDateDialog) },
            dismissButton = { DainikDiaryDismissButton(showDateDialog) }
        )
    }

    // dialogId 1 is the Delete All confirmation set by deleteAllButtonClicked.
    if (model.dialogState && model.dialogId == 1) {
        // Confirm calls deleteAllWork and dismiss calls resetDialogState; the dialog is shown only
        // while dialogState is true and dialogId is 1.
        DialogView(
            title = model.dialogTitle,
            message = model.dialogMessage,
            showConfirmCancel = true,
            onConfirmText = "Delete",
            onConfirm = { model.deleteAllWork() },
            onDismiss = { model.resetDialogState() }
        )
    }
}
