/*
 * Interface whose one method lets a component inject dependencies into a PdfViewerActivity.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.pdfViewer;

public interface PdfViewerActivity_GeneratedInjector {
  void injectPdfViewerActivity(PdfViewerActivity unsafeCasted);
}
