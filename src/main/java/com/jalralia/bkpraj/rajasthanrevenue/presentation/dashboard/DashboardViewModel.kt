/*
 * Holds the dashboard's document list as a UiState flow and routes document taps. getDocument
 * checks connectivity and sets Loading, then fetchDocuments runs a repository query chosen by
 * format id on viewModelScope. searchDocuments writes its results into the same flow, so whichever
 * coroutine finishes last decides what the screen shows. openDocument sends PDFs to
 * PdfViewerActivity and passes every other extension to the repository download.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.dashboard

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalralia.bkpraj.rajasthanrevenue.data.repository.FirebaseRepository
import com.jalralia.bkpraj.rajasthanrevenue.domain.model.Document
import com.jalralia.bkpraj.rajasthanrevenue.presentation.pdfViewer.PdfViewerActivity
import com.jalralia.bkpraj.rajasthanrevenue.presentation.state.UiState
import com.jalralia.bkpraj.rajasthanrevenue.utils.NetworkUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DashboardViewModel @Inject constructor(
    private val repository: FirebaseRepository,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Starts as Loading, so the UI shows progress before the first getDocument call.
     */
    private val _uiState = MutableStateFlow<UiState<List<Document>>>(UiState.Loading)
    val uiState: StateFlow<UiState<List<Document>>> = _uiState

    fun getDocument(formatId: Int) {
        // With no connection, no fetch is started and the UI gets an Error with a fixed message.
        if (NetworkUtils.isInternetAvailable(context)) {
            _uiState.value = UiState.Loading
            fetchDocuments(formatId)
        } else {
            _uiState.value = UiState.Error("Network Error")
        }

    }

    private fun fetchDocuments(formatId: Int) {
        viewModelScope.launch {
            try {
                // Format id 1 maps to PDF, 2 to Doc and 3 to Excel. Any other id, for example 0 or
                // 4, gives an empty Success list rather than an Error.
                val documents = when (formatId) {
                    1 -> repository.getPdfDocuments()
                    2 -> repository.getDocDocuments()
                    3 -> repository.getExcelDocuments()
                    else -> emptyList()
                }
                _uiState.value = UiState.Success(documents)
            } catch (e: Exception) {
                // Any exception from the repository becomes an Error, with a generic text when the
                // exception message is null.
                _uiState.value = UiState.Error(e.message ?: "Unknown error occurred")
            }
        }
    }

    fun openDocument(document: Document, fileExtension: String) {
        // The match ignores case but needs the leading dot, so ".PDF" opens in the viewer while
        // "pdf" goes to download.
        if (fileExtension.equals(".pdf", ignoreCase = true)) {
            openPdfDocument(document)
        } else {
            downloadDocument(document, fileExtension)
        }
    }

    private fun openPdfDocument(document: Document) {
        val intent = Intent(context,PdfViewerActivity::class.java).apply {
            putExtra("PdfUrl",document.url)
            putExtra("PdfName",document.name)
            putExtra("isPdfUri",false)
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    fun downloadDocument(document: Document, fileExtension: String) {
        Toast.makeText(context,"Downloading...",Toast.LENGTH_LONG).show()
        repository.downloadFile(
            context = context,
            fileName = document.name,
            fileExtension = fileExtension,
            url = document.url
        )
    }

    fun searchDocuments(formatId: Int, query: String) {
        viewModelScope.launch {
            // The results replace the current list directly; unlike getDocument, this path does
            // not set Loading first.
            val results = repository.searchDocuments(formatId, query)
            _uiState.value = UiState.Success(results)
        }
    }
}
