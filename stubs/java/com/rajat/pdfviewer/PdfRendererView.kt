package com.rajat.pdfviewer

// Stand-in for the PDF viewer library's view (a renderer, not served in the version used here):
// only the callback interfaces that the Compose viewer takes.

object PdfRendererView {
    interface StatusCallBack {
        fun onPdfLoadStart()

        fun onPdfLoadProgress(progress: Int, downloadedBytes: Long, totalBytes: Long?)

        fun onPdfLoadSuccess(absolutePath: String)

        fun onError(error: Throwable)

        fun onPdfRenderStart()

        fun onPdfRenderSuccess()

        fun onPageChanged(currentPage: Int, totalPage: Int)
    }

    interface ZoomListener {
        fun onZoomChanged(isZoomedIn: Boolean, scale: Float)
    }
}
