/*
 * Shows a PDF handed over through intent extras, loaded either from a remote URL or from a local
 * Uri, on a Compose screen with a spinner while it loads. onCreate marks the window secure, reads
 * the extras and closes the screen when neither source is given. It then builds a Scaffold with a
 * title bar, an optional share button and the PDF composable. That composable reports its loading
 * state through a callback, which updates one remembered flag that shows or hides the spinner. The
 * share button calls shareTheApp, which sends a link to the app's store listing, not the PDF
 * itself.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.pdfViewer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.jalralia.bkpraj.rajasthanrevenue.R
import com.jalralia.bkpraj.rajasthanrevenue.ui.theme.RRevenueNewTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PdfViewerActivity : Hilt_PdfViewerActivity() {

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_SECURE stops screenshots and screen recording, and the system shows the window
        // blank in recent apps and on non-secure displays. It is set before setContent, so the PDF
        // is never drawn without it.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        // Extras are read by exact key string, so a caller must use these same spellings. A
        // missing string extra comes back as null.
        val pdfUrl = intent.getStringExtra("PdfUrl")
        val pdfName = intent.getStringExtra("PdfName")
        val pdfUri = intent.getStringExtra("PdfUri")
        // This flag alone picks the Uri branch or the URL branch below, whichever string extras
        // are present. It defaults to false, which picks the URL branch.
        val isPdfUri = intent.getBooleanExtra("isPdfUri", false)

        // The screen is rejected only when both sources are null or empty. One non-empty source is
        // enough to continue.
        if (pdfUrl.isNullOrEmpty() && pdfUri.isNullOrEmpty()) {
            Toast.makeText(this, "Invalid PDF URL", Toast.LENGTH_LONG).show()
            finish()
            // Returning here skips setContent, so no UI is built for an activity that is already
            // finishing.
            return
        }

        setContent {
            RRevenueNewTheme {
                // State to track loading status
                var isLoading by remember { mutableStateOf(true) }

                // Scaffold passes its bar and button insets as paddingValues to the content
                // lambda. The Box applies them so the PDF is not hidden behind the top bar.
                Scaffold(
                    topBar = {
                        TopAppBar(
                            title = {
                                Text(
                                    text = pdfName ?: "Rajasthan Revenue",
                                    color = Color.White,
                                    style = MaterialTheme.typography.titleMedium,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            },
                            navigationIcon = {
                                IconButton(onClick = { finish() }) {
                                    // Tapping the back icon finishes the activity the same way the
                                    // system back action would.
                                    Icon(
                                        painter = painterResource(id = R.drawable.outline_arrow_back_ios_24),
                                        contentDescription = "Back",
                                        tint = Color.Black
                                    )
                                }
                            },
                            colors = TopAppBarDefaults.topAppBarColors(
                                containerColor = Color(0xFF3B82F6),
                                titleContentColor = Color.Black,
                                actionIconContentColor = Color.Black
                            ),
                            modifier = Modifier.shadow(2.dp),
                        )
                    },
                    floatingActionButton = {
                        // Show share button only for non-local PDFs
                        if (pdfUri.isNullOrEmpty()) {
                            // Shown only when the Uri extra is null or empty, and the button
                            // shares an app link rather than the document.
                            FloatingActionButton(
                                onClick = { shareTheApp() },
                                containerColor = Color(0xFF3B82F6)
                            ) {
                                Icon(
                                    imageVector = Icons.Default.Share,
                                    contentDescription = null
                                )
                            }
                        }
                    },
                    containerColor = Color.White
                ) { paddingValues ->
                    // Wrap PDF content in Box to show loading indicator
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color(0xFFF5F5F5))
                            .padding(paddingValues)
                    ) {
                        // PDF Content
                        if (isPdfUri) {
                            // Each loading value the viewer reports is written to isLoading, which
                            // recomposes the Box and toggles the spinner.
                            MPdfScreenFromUri(Uri.parse(pdfUri), Modifier.systemBarsPadding()) { loading ->
                                isLoading = loading
                            }
                        } else {
                            // In this branch the URL extra is used and the Uri extra is ignored.
                            MPdfScreenFromUrl(pdfUrl!!, Modifier.systemBarsPadding()) { loading ->
                                isLoading = loading
                            }
                        }

                        // Loading Indicator
                        if (isLoading) {
                            // The spinner is declared after the PDF content inside the Box, so it
                            // is drawn on top of the page, centred.
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .size(48.dp),
                                color = MaterialTheme.colorScheme.primary
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a plain-text ACTION_SEND intent whose link is formed from this app's packageName, so
     * it follows the installed application ID.
     */
    fun shareTheApp() {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(
                Intent.EXTRA_TEXT,
                "Check out the Rajasthan Revenue app: https://play.google.com/store/apps/details?id=${packageName}"
            )
            // The text/plain type makes the chooser list only apps that accept shared text.
            type = "text/plain"
        }
        // Wrapping the intent in a chooser shows the app picker on every share instead of going to
        // a saved default app.
        val shareIntent = Intent.createChooser(sendIntent, "Share App")
        startActivity(shareIntent)
    }
}
