/*
 * Hosts the launcher screen. It renders LauncherScreen against a LauncherViewModel and starts that
 * view model's user check. On Android 13 and later it also asks for notification permission. A
 * refusal writes an alert into the view model's dialog fields, the same ones its checks use.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.launcher

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.jalralia.bkpraj.rajasthanrevenue.ui.theme.RRevenueNewTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LauncherActivity : Hilt_LauncherActivity() {
    private val launcherViewModel: LauncherViewModel by viewModels()

    /**
     * Registered as a property so it exists before the activity starts, as the result API
     * requires; only a denial leads to the dialog.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (!isGranted) {
            showDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            RRevenueNewTheme {
                LauncherScreen(launcherViewModel)
            }
        }
        // Runs on every onCreate, so a recreated activity starts the check again.
        launcherViewModel.checkAndValidateUser(this)
        askNotificationPermission()
    }

    private fun askNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
                && !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
            ) {
                // Directly ask for the permission
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    private fun showDialog() {
        launcherViewModel.apply {
            dialogTitle = "Alert"
            dialogMessage = "Please grant notification access to keep you updated."
            // Id 7 sits outside the 1 to 6 the view model assigns; dialogState goes last so the
            // other fields are filled first.
            dialogId = 7
            dialogState = true
        }
    }

}
