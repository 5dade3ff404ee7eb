package com.jalralia.bkpraj.rajasthanrevenue.shadows;

// Stand-in for PdfDocument's natives, which the Robolectric host lacks: each page is drawn on a
// Bitmap (needs GraphicsMode NATIVE) and written as one JPEG image per page of a small, valid PDF.

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PdfDocument.class)
public class RasterPdfDocumentShadow {
  // The handle nativeCreateDocument gives out leads the static nativeStartPage to its document.
  private static final Map<Long, RasterPdfDocumentShadow> DOCUMENTS = new HashMap<>();
  private static long nextHandle = 1;

  private final List<Bitmap> pages = new ArrayList<>();
  private Bitmap currentPage;

  @Implementation
  protected long nativeCreateDocument() {
    synchronized (DOCUMENTS) {
      long handle = nextHandle++;
      DOCUMENTS.put(handle, this);
      return handle;
    }
  }

  // The content rectangle is not applied: GlobalFunction draws on the whole page.
  @Implementation
  protected static long nativeStartPage(long document, int pageWidth, int pageHeight,
      int contentLeft, int contentTop, int contentRight, int contentBottom) {
    RasterPdfDocumentShadow shadow;
    synchronized (DOCUMENTS) {
      shadow = DOCUMENTS.get(document);
    }
    if (shadow == null) throw new IllegalStateException("document is closed!");
    Bitmap page = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);
    page.eraseColor(Color.WHITE);
    shadow.currentPage = page;
    // A raster canvas on the page's Bitmap; the page's PdfCanvas owns it and frees it in finishPage.
    try {
      Method initRaster = Canvas.class.getDeclaredMethod("nInitRaster", long.class);
      initRaster.setAccessible(true);
      return (Long) initRaster.invoke(null, page.getNativeInstance());
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  @Implementation
  protected void nativeFinishPage(long document) {
    pages.add(currentPage);
    currentPage = null;
  }

  @Implementation
  protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) {
    try {
      writePdf(pages, out);
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  @Implementation
  protected void nativeClose(long document) {
    synchronized (DOCUMENTS) {
      DOCUMENTS.remove(document);
    }
    pages.clear();
  }

  /**
   * Objects: 1 the catalog, 2 the page tree, then per page its page, content stream and image.
   * The cross-reference table lists each object's byte offset.
   */
  private static void writePdf(List<Bitmap> pages, OutputStream out) throws IOException {
    ByteArrayOutputStream pdf = new ByteArrayOutputStream();
    List<Integer> offsets = new ArrayList<>();
    write(pdf, "%PDF-1.4\n");
    offsets.add(pdf.size());
    write(pdf, "1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n");
    StringBuilder kids = new StringBuilder();
    for (int i = 0; i < pages.size(); i++) kids.append(3 + 3 * i).append(" 0 R ");
    offsets.add(pdf.size());
    write(pdf, "2 0 obj\n<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>\nendobj\n");
    for (int i = 0; i < pages.size(); i++) {
      Bitmap page = pages.get(i);
      int width = page.getWidth();
      int height = page.getHeight();
      int pageObject = 3 + 3 * i;
      ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
      page.compress(Bitmap.CompressFormat.JPEG, 92, jpeg);
      // The image is scaled onto the whole page: one pixel per point.
      String content = "q " + width + " 0 0 " + height + " 0 0 cm /Im0 Do Q\n";
      offsets.add(pdf.size());
      write(pdf, pageObject + " 0 obj\n<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height
          + "] /Resources << /XObject << /Im0 " + (pageObject + 2) + " 0 R >> >> /Contents "
          + (pageObject + 1) + " 0 R >>\nendobj\n");
      offsets.add(pdf.size());
      write(pdf, (pageObject + 1) + " 0 obj\n<< /Length " + content.length() + " >>\nstream\n" + content
          + "endstream\nendobj\n");
      offsets.add(pdf.size());
      write(pdf, (pageObject + 2) + " 0 obj\n<< /Type /XObject /Subtype /Image /Width " + width + " /Height "
          + height + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length " + jpeg.size()
          + " >>\nstream\n");
      jpeg.writeTo(pdf);
      write(pdf, "\nendstream\nendobj\n");
    }
    int xref = pdf.size();
    // Each entry is exactly 20 bytes; Locale.ROOT keeps the digits ASCII.
    StringBuilder table = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
    for (int offset : offsets) table.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
    table.append("trailer\n<< /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
        .append(xref).append("\n%%EOF\n");
    write(pdf, table.toString());
    pdf.writeTo(out);
  }

  private static void write(ByteArrayOutputStream out, String text) {
    out.writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
  }
}
