package com.rajat.pdfviewer.util

// Stand-in for the PDF viewer library's document source (a renderer, not served in the version
// used here): a content Uri or a URL.

import android.net.Uri

sealed class PdfSource {
    data class LocalUri(val uri: Uri) : PdfSource()

    data class Remote(val url: String) : PdfSource()
}
