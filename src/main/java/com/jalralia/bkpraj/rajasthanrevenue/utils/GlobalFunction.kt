/*
 * Gathers app-wide helpers in one stateless singleton: a version check, launchers for the Play
 * Store, another app, interstitial ads and activity switches, date and file-name formatting,
 * day-boundary math, and a work-report PDF builder. The update check reads the installed version
 * name and compares it part by part with a server string. generatePdf picks a storage target by
 * API level, then hands the open stream to writePdfToStream. That function lays out WorkInfoEntity
 * rows as a paged table, drawing the watermark and header again on each new page.
 */
package com.jalralia.bkpraj.rajasthanrevenue.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.text.TextPaint

import androidx.activity.ComponentActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.net.toUri

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.jalralia.bkpraj.rajasthanrevenue.data.local.WorkInfoEntity

import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object GlobalFunction {

    /**
     * True only when the server string is strictly newer than the installed versionName; equal
     * versions give false.
     */
    fun isUpdateAvailable(serverVersion: String, context: Context): Boolean {
        val currentVersion = getCurrentVersion(context)
        return compareVersions(serverVersion, currentVersion)
    }

    private fun getCurrentVersion(context: Context): String {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // A null versionName becomes "0", which compareVersions treats like any all-zero
            // version.
            packageInfo.versionName ?: "0"
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /**
     * Returns true only when serverVersion is newer than currentVersion, comparing their
     * dot-separated parts as numbers from the left ("1.10" is newer than "1.9"). A missing or
     * non-numeric part, such as the empty current version when the package is not found, counts
     * as 0.
     */
    private fun compareVersions(serverVersion: String, currentVersion: String): Boolean {
        val serverParts = serverVersion.split(".").map { it.toIntOrNull() ?: 0 }
        val currentParts = currentVersion.split(".").map { it.toIntOrNull() ?: 0 }
        // The loop runs to the longer list and pads the shorter one with zeros, so "1.2" against
        // "1.2.0" compares 1-1, 2-2 and 0-0, then returns false.
        for (i in 0 until maxOf(serverParts.size, currentParts.size)) {
            val difference = serverParts.getOrElse(i) { 0 } - currentParts.getOrElse(i) { 0 }
            if (difference != 0) return difference > 0
        }
        return false
    }

    fun openPlayStore(context: Context, packageName: String) {
        try {
            // The market scheme is tried first. If starting it throws, for example because no app
            // handles that URI, the https store page is opened instead. That second start is not
            // guarded.
            context.startActivity(Intent(Intent.ACTION_VIEW, "market://details?id=$packageName".toUri()))
        } catch (e: Exception) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "https://play.google.com/store/apps/details?id=$packageName".toUri()
                )
            )
        }
    }

    private fun isAppInstalled(context: Context, packageName: String): Boolean {
        return try {
            // getPackageInfo throws NameNotFoundException for a package it cannot see, which is
            // mapped to false.
            context.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (_: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun openBighaBiswaConverter(context: Context) {
        val packageName = "com.bigha_biswa_hectare_converter"
        if (isAppInstalled(context, packageName)) {
            // getLaunchIntentForPackage can return null for a package without a launcher entry,
            // and then nothing is started.
            val intent = context.packageManager.getLaunchIntentForPackage(packageName)
            intent?.let { context.startActivity(it) }
        } else {
            openPlayStore(context, packageName)
        }
    }

    fun showInterstitialAd(context: Context, adUnitId: String) {
        // Loads an ad and shows it as soon as it arrives. It is only shown when the context is a
        // ComponentActivity; otherwise the loaded ad is dropped.
        InterstitialAd.load(
            context,
            adUnitId,
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    val activity = context as? ComponentActivity
                    if (activity != null) {
                        ad.show(activity)
                    }
                }

                // A failed load is ignored, so the caller gets no signal and nothing is shown.
                override fun onAdFailedToLoad(error: LoadAdError) {
                }
            }
        )
    }

    fun <T> navigateToActivity(
        componentActivity: ComponentActivity,
        activity: Class<T>,
    ) {
        val intent = Intent(componentActivity, activity).apply {
            // NEW_TASK together with CLEAR_TASK empties the existing task, so the target becomes
            // its only activity and Back does not return to the caller.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        componentActivity.startActivity(
            intent,
            ActivityOptionsCompat.makeCustomAnimation(
                componentActivity,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            ).toBundle()
        )
        // The caller is finished after starting the target, with the fade animations passed in the
        // options bundle.
        componentActivity.finish()
    }

    fun formatDate(timestamp: Long): String {
        // Pattern gives an abbreviated weekday, two-digit day, abbreviated month and four-digit
        // year, named in the default locale and shown in the default time zone.
        val format = SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault())
        return format.format(Date(timestamp))
    }

    fun optimizeFileName(name: String, maxLength: Int = 30): String {
        // Spaces are replaced before truncation, so underscores count toward maxLength: "My Work
        // Report" becomes "My_Work_Report" (14 chars), while a longer name is cut after its 30th
        // character. Other characters are left unchanged.
        return name
            .replace(" ", "_")
            .take(maxLength)
    }

    fun isDainikDiaryUnlocked(): Boolean {
        // Compares the current time with one fixed moment built in the default time zone, so the
        // result flips from false to true once and stays true.
        val unlockCalendar = Calendar.getInstance().apply {
            set(2025, Calendar.JULY, 16, 18, 0, 0)
        }.timeInMillis
        return System.currentTimeMillis() >= unlockCalendar
    }

    fun generatePdf(context: Context, works: List<WorkInfoEntity>, startDate: Long, endDate: Long): File {
        // The millisecond timestamp gives each call its own name, so reports do not overwrite each
        // other.
        val fileName = "WorkReport_${System.currentTimeMillis()}.pdf"

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ MediaStore
            val resolver = context.contentResolver
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                // IS_PENDING=1 hides the new Downloads entry from other apps until it is cleared
                // to 0 after the PDF has been written.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
            val uri = resolver.insert(
                MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                contentValues
            ) ?: throw IOException("Failed to create MediaStore entry")

            // use closes the stream even when writing throws. The null check is needed because
            // openOutputStream may return null.
            resolver.openOutputStream(uri).use { outputStream ->
                if (outputStream == null) throw IOException("Failed to get output stream")

                writePdfToStream(context, outputStream, works, startDate, endDate)

                contentValues.clear()
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                resolver.update(uri, contentValues, null, null)
            }

            // Try to return actual File path
            File("/storage/emulated/0/Download/$fileName")
        } else {
            // Android 9 and below
            val downloadDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            )
            // On older versions the file is written straight into the public Downloads folder,
            // which is created first if it is missing.
            if (!downloadDir.exists()) downloadDir.mkdirs()
            val file = File(downloadDir, fileName)
            file.outputStream().use { writePdfToStream(context, it, works, startDate, endDate) }
            file
        }
    }

    private fun writePdfToStream(
        context: Context,
        outputStream: OutputStream,
        works: List<WorkInfoEntity>,
        startDate: Long,
        endDate: Long
    ) {
        // Pages are A4 in PostScript points (595 x 842). Only one page is open at a time, held in
        // currentPage and canvas, which startNewPage swaps.
        val document = PdfDocument()

        // Load Fonts
        val devanagariFont = Typeface.createFromAsset(context.assets, "fonts/NotoSansDevanagari-Regular.ttf")
        val englishFont = Typeface.createFromAsset(context.assets, "fonts/OpenSans-Regular.ttf")

        // Styles
        val watermarkStyle = Paint().apply {
            color = Color.LTGRAY
            textSize = 40f
            isFakeBoldText = true
            typeface = englishFont
            textAlign = Paint.Align.CENTER
        }

        val headerStyle = Paint().apply {
            color = Color.BLACK
            textSize = 18f
            typeface = englishFont
            textAlign = Paint.Align.CENTER
        }

        val headerHindiStyle = Paint().apply {
            color = Color.BLACK
            textSize = 18f
            typeface = devanagariFont
            textAlign = Paint.Align.CENTER
        }

        val textPaint = TextPaint().apply {
            color = Color.BLACK
            textSize = 12f
            typeface = devanagariFont
            isAntiAlias = true
        }

        val tableHeaderPaint = Paint().apply {
            color = Color.LTGRAY
            style = Paint.Style.FILL
        }

        val linePaint = Paint().apply {
            color = Color.DKGRAY
            strokeWidth = 1f
            style = Paint.Style.STROKE
        }

        // Column Widths & Headers
        val pageWidth = 595
        val pageHeight = 842
        val margin = 20
        val padding = 8

        // The seven widths must line up with headers and with the seven rowData values. They sum
        // to 570, so with the 20 margin the table spans x=20..590.
        val columnWidths = listOf(70, 90, 90, 70, 100, 40, 110)
        val headers = listOf("Date", "Worked For", "Location", "Type", "Detail", "S. No.", "Other Detail")

        // Shared cursor: drawHeader and the row loop advance it, and startNewPage resets it.
        // Starting at 50, the header lines sit at 50, 80 and 110, the column-heading band at
        // 150..190, and the first row at 190.
        var yPosition = 50
        var pageNumber = 1
        var currentPage = document.startPage(
            PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create()
        )
        var canvas = currentPage.canvas

        // Rotates -45 degrees about (297, 420), roughly the page centre. save/restore keeps the
        // rotation from affecting later drawing. It is drawn before the header and rows, so they
        // paint over it.
        fun drawWatermark(canvas: Canvas, pageWidth: Int, watermarkStyle: Paint) {
            canvas.save()
            canvas.rotate(-45f, (pageWidth / 2).toFloat(), 420f)
            canvas.drawText("RAJASTHAN REVENUE APP", (pageWidth / 2).toFloat(), 420f, watermarkStyle)
            canvas.restore()
        }

        // A local function that mutates the enclosing yPosition, so it must be called right after
        // a page starts, with yPosition at 50.
        fun drawHeader(
            canvas: Canvas,
            pageWidth: Int,
            headerStyle: Paint,
            headerHindiStyle: Paint,
            startDate: Long,
            endDate: Long,
            margin: Int,
            headers: List<String>,
            columnWidths: List<Int>,
            tableHeaderPaint: Paint,
            linePaint: Paint,
            textPaint: TextPaint,
            padding: Int
        ) {
            // Header Text
            canvas.drawText(
                "दैनिक डायरी",
                (pageWidth / 2).toFloat(),
                yPosition.toFloat(),
                headerStyle
            )
            yPosition += 30

            val bottomText = "वृत..........   तहसील.........."
            canvas.drawText(bottomText, (pageWidth / 2).toFloat(), yPosition.toFloat(), headerHindiStyle)
            yPosition += 30



            val dateText = "${formatDate(startDate)} - ${formatDate(endDate)}"
            canvas.drawText(dateText, (pageWidth / 2).toFloat(), yPosition.toFloat(), headerStyle)
            yPosition += 40

            // Table Header Row
            var xPosition = margin
            for ((index, header) in headers.withIndex()) {
                val colWidth = columnWidths[index]
                val rect = RectF(
                    xPosition.toFloat(),
                    yPosition.toFloat(),
                    (xPosition + colWidth).toFloat(),
                    (yPosition + 40).toFloat()
                )
                canvas.drawRect(rect, tableHeaderPaint)
                canvas.drawRect(rect, linePaint)
                // Each heading is wrapped within colWidth minus both paddings (40 - 16 = 24 for
                // "S. No.").
                val headerLayout = StaticLayout.Builder.obtain(
                    header,
                    0,
                    header.length,
                    TextPaint(textPaint),
                    colWidth - padding * 2
                )
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setLineSpacing(0f, 1f)
                    .setIncludePad(false)
                    .setTextDirection(TextDirectionHeuristics.LOCALE)
                    .build()
                canvas.save()
                // Centres the wrapped heading in the 40-high band; for example, a layout 17 high
                // is offset by (40 - 17) / 2 = 11, using integer division.
                val headerYOffset = (40 - headerLayout.height) / 2
                canvas.translate((xPosition + padding).toFloat(), (yPosition + headerYOffset).toFloat())
                headerLayout.draw(canvas)
                canvas.restore()
                xPosition += colWidth
            }
            yPosition += 40
        }

        fun startNewPage() {
            // The current page must be finished before the next is started. canvas is then
            // reassigned so the row loop draws on the new page.
            document.finishPage(currentPage)
            pageNumber++
            val newPageInfo = PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create()
            currentPage = document.startPage(newPageInfo)
            canvas = currentPage.canvas
            yPosition = 50

            // Each continuation page repeats the watermark, title, date range and column headings.
            // Rows therefore resume at y=190.
            drawWatermark(canvas, pageWidth, watermarkStyle)
            drawHeader(
                canvas, pageWidth, headerStyle, headerHindiStyle,
                startDate, endDate, margin, headers, columnWidths, tableHeaderPaint,
                linePaint, textPaint, padding
            )
        }

        // First Page Watermark & Header
        drawWatermark(canvas, pageWidth, watermarkStyle)
        drawHeader(
            canvas, pageWidth, headerStyle, headerHindiStyle,
            startDate, endDate, margin, headers, columnWidths, tableHeaderPaint,
            linePaint, textPaint, padding
        )

        // Work Details Rows
        for (work in works) {
            // Order matches headers. A null createdAt is formatted as timestamp 0, and other null
            // fields print "-".
            val rowData = listOf(
                formatDate(work.createdAt ?: 0),
                work.workedForLocation ?: "-",
                work.workLocation ?: "-",
                work.workType ?: "-",
                work.workDetails ?: "-",
                work.otherSerialNo ?: "-",
                work.otherDetails ?: "-"
            )

            val staticLayouts = rowData.mapIndexed { index, text ->
                StaticLayout.Builder.obtain(
                    text, 0, text.length, textPaint, columnWidths[index] - (padding * 2)
                )
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(0f, 1f)
                    .setIncludePad(false)
                    .setTextDirection(TextDirectionHeuristics.LOCALE)
                    .build()
            }

            // Height is the tallest wrapped cell plus top and bottom padding; a tallest layout of
            // 45 gives a row of 61, applied to every cell in the row.
            val rowHeight = staticLayouts.maxOf { it.height } + padding * 2

            // Page Break if needed
            if (yPosition + rowHeight > pageHeight - 50) {
                startNewPage()
            }

            // Draw cells
            var currentX = margin
            for ((i, cell) in staticLayouts.withIndex()) {
                val colWidth = columnWidths[i]
                val rect = RectF(
                    currentX.toFloat(),
                    yPosition.toFloat(),
                    (currentX + colWidth).toFloat(),
                    (yPosition + rowHeight).toFloat()
                )
                // Cells are outlined only, unlike the filled heading band, and text is offset by
                // padding from the cell's top-left corner.
                canvas.drawRect(rect, linePaint)

                canvas.save()
                canvas.translate((currentX + padding).toFloat(), (yPosition + padding).toFloat())
                cell.draw(canvas)
                canvas.restore()

                currentX += colWidth
            }
            yPosition += rowHeight
        }

        // Finish Document
        document.finishPage(currentPage)
        document.writeTo(outputStream)
        document.close()
    }


    fun getEndOfDay(millis: Long): Long {
        // Keeps the calendar date in the default time zone and moves to its last millisecond,
        // 23:59:59.999.
        return Calendar.getInstance().apply {
            timeInMillis = millis

            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }.timeInMillis
    }

    fun getStartOfDay(millis: Long): Long {
        // Same date moved to 00:00:00.000, so together with getEndOfDay it bounds one whole day
        // inclusively.
        return Calendar.getInstance().apply {
            timeInMillis = millis

            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }
}
