package com.google.android.gms.ads

// Stand-in for the AdMob banner view (an ad service, not served here): a light grey box of the
// banner's size with the word "Ad".

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import kotlin.math.roundToInt

class AdView(context: Context) : View(context) {
    private var size: AdSize? = null

    var adUnitId: String = ""

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textAlign = Paint.Align.CENTER
        textSize = 14 * resources.displayMetrics.density
    }

    fun setAdSize(adSize: AdSize) {
        size = adSize
        requestLayout()
    }

    // There is no ad network to ask, so the placeholder stays.
    fun loadAd(adRequest: AdRequest) {
        invalidate()
    }

    // Nothing was loaded or started, so there is nothing to release.
    fun destroy() {
    }

    // The banner's size is in dp.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val adSize = size ?: return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val density = resources.displayMetrics.density
        setMeasuredDimension(
            (adSize.width * density).roundToInt(),
            (adSize.height * density).roundToInt()
        )
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(0xFFEEEEEE.toInt())
        // The baseline is moved so the word is centred vertically.
        val baseline = height / 2f - (textPaint.ascent() + textPaint.descent()) / 2
        canvas.drawText("Ad", width / 2f, baseline, textPaint)
    }
}
