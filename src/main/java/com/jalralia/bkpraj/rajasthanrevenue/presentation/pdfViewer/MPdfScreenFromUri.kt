/*
 * Shows a PDF from a local content URI with the PdfRendererViewCompose viewer and reports loading
 * state to the caller through onLoading. The status callback sets onLoading(true) when loading
 * starts and false on success or error. Progress, rendering, page and zoom events are only written
 * to the log.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.pdfViewer

import android.net.Uri
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.rajat.pdfviewer.PdfRendererView
import com.rajat.pdfviewer.compose.PdfRendererViewCompose
import com.rajat.pdfviewer.util.PdfSource

@Composable
fun MPdfScreenFromUri(
    uri: Uri,
    modifier: Modifier = Modifier,
    onLoading: (Boolean) -> Unit
) {
    // Keyed on uri, so a new source is built only when the URI changes, not on every
    // recomposition.
    val pdfSource = remember(uri) { PdfSource.LocalUri(uri) }

    // Remembered without a key, so the same callback object is kept for as long as this composable
    // stays in the composition.
    val statusCallback = remember {
        object : PdfRendererView.StatusCallBack {
            override fun onPdfLoadSuccess(absolutePath: String) {
                onLoading(false)
                Log.i("PDF Viewer", "Loaded: $absolutePath")
            }

            override fun onPdfLoadProgress(
                progress: Int,
                downloadedBytes: Long,
                totalBytes: Long?
            ) {
                Log.i("PDF Viewer", "Progress: $progress%")
            }

            override fun onPdfLoadStart() {
                onLoading(true)
                Log.i("PDF Viewer", "Loading started")
            }

            /**
             * Also clears the loading flag on failure, so the caller's loading indicator does not
             * stay on; only the error message is logged, not the stack trace.
             */
            override fun onError(error: Throwable) {
                onLoading(false)
                Log.e("PDF Viewer", "Error: ${error.message}")
            }

            override fun onPdfRenderStart() {
                Log.i("PDF Viewer", "Rendering started")
            }

            override fun onPdfRenderSuccess() {
                Log.i("PDF Viewer", "Rendering completed")
            }

            override fun onPageChanged(currentPage: Int, totalPage: Int) {
                Log.i("PDF Viewer", "Page $currentPage of $totalPage")
            }
        }
    }

    val zoomListener = remember {
        object : PdfRendererView.ZoomListener {
            override fun onZoomChanged(isZoomedIn: Boolean, scale: Float) {
                Log.i("PDF Viewer", "Zoom changed: $isZoomedIn, Scale: $scale")
            }
        }
    }

    PdfRendererViewCompose(
        source = pdfSource,
        modifier = modifier,
        jumpToPage = 0,
        statusCallBack = statusCallback,
        zoomListener = zoomListener
    )
}
