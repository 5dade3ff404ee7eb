package com.rajat.pdfviewer.compose

// Stand-in for the PDF viewer library's Compose view (a renderer, not served in the version used
// here): it copies the document into the cache and reports it, but shows only its name, no pages.

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.rajat.pdfviewer.PdfRendererView
import com.rajat.pdfviewer.util.PdfSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.net.URL
import kotlin.coroutines.cancellation.CancellationException

/**
 * jumpToPage and zoomListener have nothing to act on, as no page is rendered.
 */
@Composable
fun PdfRendererViewCompose(
    source: PdfSource,
    modifier: Modifier = Modifier,
    jumpToPage: Int? = null,
    statusCallBack: PdfRendererView.StatusCallBack? = null,
    zoomListener: PdfRendererView.ZoomListener? = null
) {
    val context = LocalContext.current

    // Keyed on source, so a new document is read again. The bytes are read off the main thread;
    // the callbacks run on it.
    LaunchedEffect(source) {
        statusCallBack?.onPdfLoadStart()
        try {
            val file = withContext(Dispatchers.IO) { copyToCache(context, source) }
            statusCallBack?.onPdfLoadSuccess(file.absolutePath)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            statusCallBack?.onError(e)
        }
    }

    val name = when (source) {
        is PdfSource.LocalUri -> source.uri.lastPathSegment
        is PdfSource.Remote -> source.url.substringBefore('?').substringAfterLast('/')
    }
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text(text = if (name.isNullOrEmpty()) "PDF" else name)
    }
}

// A URL is opened as it is, so file: URLs work too.
private fun copyToCache(context: Context, source: PdfSource): File {
    val input = when (source) {
        is PdfSource.LocalUri -> context.contentResolver.openInputStream(source.uri)
            ?: throw IOException("Cannot open ${source.uri}")
        is PdfSource.Remote -> URL(source.url).openStream()
    }
    val file = File(context.cacheDir, "pdf_${Integer.toHexString(source.hashCode())}.pdf")
    input.use { stream -> file.outputStream().use { stream.copyTo(it) } }
    return file
}
