package com.jalralia.bkpraj.rajasthanrevenue.presentation.dainikdiary

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalralia.bkpraj.rajasthanrevenue.data.local.WorkInfoEntity
import com.jalralia.bkpraj.rajasthanrevenue.data.repository.DainikDiaryRepository
import com.jalralia.bkpraj.rajasthanrevenue.presentation.pdfViewer.PdfViewerActivity
import com.jalralia.bkpraj.rajasthanrevenue.presentation.state.UiState
import com.jalralia.bkpraj.rajasthanrevenue.utils.GlobalFunction
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for the Dainik Diary screen.
 *
 * Handles:
 * - Loading work entries
 * - Adding work entries
 * - Deleting one or all entries
 * - Managing dialog state
 * - UI state exposure
 * - Exporting work entries as PDF (date range based)
 */
@HiltViewModel
class DainikDiaryViewModel @Inject constructor(
    private val repository: DainikDiaryRepository,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Represents current UI state (Loading, Success, Error).
     */
    private val _uiState = MutableStateFlow<UiState<List<WorkInfoEntity>>>(UiState.Loading)
    val uiState: StateFlow<UiState<List<WorkInfoEntity>>> = _uiState

    /**
     * Controls visibility of confirmation dialog.
     */
    var dialogState by mutableStateOf(false)

    /**
     * Dialog title text.
     */
    var dialogTitle = ""

    /**
     * Dialog message text.
     */
    var dialogMessage = ""

    /**
     * Tracks which dialog action is currently active (e.g., Delete All).
     */
    var dialogId = 0

    /**
     * Loads all saved work entries from database.
     */
    fun loadWorks() {
        viewModelScope.launch {

            // Loading is emitted on every reload, including after add and delete, so the list
            // briefly leaves Success each time.
            _uiState.value = UiState.Loading

            try {

                val works = repository.getAllWorks()

                _uiState.value = UiState.Success(works)

            } catch (e: Exception) {

                // The exception's own message is dropped, and the UI only gets this fixed text.
                _uiState.value = UiState.Error("Failed to load work entries")

            }
        }
    }

    /**
     * Adds a new work entry to database.
     *
     * Steps:
     * 1. Save work in database
     * 2. Reload updated list
     */
    fun addWork(work: WorkInfoEntity) {

        viewModelScope.launch {

            repository.saveWork(work)

            // loadWorks starts its own coroutine, but it runs only after saveWork returns, so the
            // reload includes the new entry.
            loadWorks()

        }
    }

    /**
     * Fetches a work entry using its ID.
     */
    suspend fun getWorkById(id: Int): WorkInfoEntity? {

        return repository.getWorkById(id)

    }

    /**
     * Triggered when user taps "Delete All" button.
     * Shows confirmation dialog.
     */
    fun deleteAllButtonClicked() {

        dialogState = true
        dialogTitle = "Delete All"
        dialogMessage = "Are you sure you want to delete all work entries?"
        // 1 marks the Delete All action, and resetDialogState sets it back to 0.
        dialogId = 1

    }

    /**
     * Deletes all work entries after confirmation.
     *
     * Steps:
     * 1. Delete all works from database
     * 2. Reload list
     */
    fun deleteAllWork() {

        // The dialog closes at once, before the deletion coroutine runs.
        resetDialogState()

        viewModelScope.launch {

            repository.deleteAllWorks()

            loadWorks()

        }
    }

    /**
     * Deletes a single work entry.
     *
     * @param workId ID of the work to delete
     */
    fun deleteWork(workId: Int) {

        viewModelScope.launch {

            repository.deleteWorkById(workId)

            loadWorks()

        }
    }

    /**
     * Resets dialog UI state.
     */
    fun resetDialogState() {

        dialogState = false
        dialogTitle = ""
        dialogMessage = ""
        dialogId = 0

    }

    /**
     * Downloads work entries between selected dates as PDF.
     *
     * Steps:
     * 1. Check storage permission (for older android)
     * 2. Convert dates to start/end of day
     * 3. Fetch work entries from database
     * 4. Generate PDF
     * 5. Convert file path to URI
     * 6. Open PDF using PdfViewerActivity
     *
     * @param startDate start date of report
     * @param endDate end date of report
     */
    fun downloadWorkByDates(startDate: Long, endDate: Long) {

        // The write-permission check runs only below Android 12 (API 31). On newer versions the
        // export goes ahead without it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {

            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {

                Toast.makeText(
                    context,
                    "Storage permission required to save PDF",
                    Toast.LENGTH_LONG
                ).show()

                // Nothing is queried or generated until the permission is granted.
                return
            }
        }

        viewModelScope.launch {

            // Only the query uses these adjusted bounds. generatePdf below receives the raw
            // startDate and endDate.
            val formattedStartDate = GlobalFunction.getStartOfDay(startDate)
            val formattedEndDate = GlobalFunction.getEndOfDay(endDate)

            val works = repository.getWorkByDates(formattedStartDate, formattedEndDate)

            // An empty range produces no file, only the toast.
            if (works.isNotEmpty()) {

                val file = GlobalFunction.generatePdf(context, works, startDate, endDate)

                // The authority must match the FileProvider declared for this package.
                // getUriForFile throws if the file lies outside the provider's configured paths.
                val uri: Uri = FileProvider.getUriForFile(
                    context,
                    context.packageName + ".fileprovider",
                    file
                )

                // This toast shows before the viewer is started.
                Toast.makeText(context, "PDF downloaded successfully", Toast.LENGTH_SHORT).show()

                openPdfDocument(uri, file.name)

            } else {

                Toast.makeText(context, "Data not found", Toast.LENGTH_SHORT).show()

            }
        }
    }

    /**
     * Opens generated PDF inside internal PDF viewer.
     */
    private fun openPdfDocument(uri: Uri, name: String) {

        val intent = Intent(context, PdfViewerActivity::class.java).apply {

            putExtra("PdfName", name)

            putExtra("PdfUri", uri.toString())

            putExtra("isPdfUri", true)

            // The context is the application context, not an Activity, so starting an activity
            // from it needs NEW_TASK. The read grant lets the viewer open the content URI.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)

        }

        context.startActivity(intent)

    }

}
