/*
 * Sets up the dashboard screen. On Android versions below 12 (API 31) it asks for write access to
 * external storage if that permission is not yet granted. It then turns on edge-to-edge drawing
 * and hands the window to the AppContent composable, which appears whether or not the request is
 * granted.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.dashboard

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DashboardActivity : Hilt_DashboardActivity() {

    /**
     * Identifies this permission request among any results returned to the activity.
     */
    private val STORAGE_PERMISSION_REQUEST_CODE = 101
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 31 and later this branch is skipped, so no storage permission is asked for.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (!hasStoragePermission()) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    STORAGE_PERMISSION_REQUEST_CODE
                )
            }
        }
        enableEdgeToEdge()

        setContent {

            AppContent()
        }
    }

    private fun hasStoragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

}
