package com.jalralia.bkpraj.rajasthanrevenue.presentation.signIn

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SignInActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge is enabled before setContent so the Compose content can draw behind the
        // system bars.
        enableEdgeToEdge()
        setContent {
            SignInScreen(this)
        }
    }
}
