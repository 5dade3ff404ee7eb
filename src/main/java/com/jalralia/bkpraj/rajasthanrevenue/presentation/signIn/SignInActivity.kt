/*
 * Hosts sign-in: the activity turns on edge-to-edge drawing, then sets its Compose content to the
 * sign-in screen wrapped in the app theme, passing itself in.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.signIn

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.jalralia.bkpraj.rajasthanrevenue.ui.theme.RRevenueNewTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SignInActivity : Hilt_SignInActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            RRevenueNewTheme {
                SignInScreen(this)
            }
        }
    }
}
