/*
 * Shows a searchable list of circular documents in one of three file formats, backed by
 * DashboardViewModel. The chosen format lives in local composable state, and each change to it
 * restarts an effect that asks the model to load documents for that format. The model's uiState
 * flow then decides whether the body shows a spinner, the list or an error snackbar. The search
 * bar and the overflow menu both feed the model with the current format, so a query runs against
 * the format on screen. The list draws one card type per format, puts banner ads between items and
 * shows an interstitial ad before a download.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.circularScreen

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalralia.bkpraj.rajasthanrevenue.R
import com.jalralia.bkpraj.rajasthanrevenue.presentation.dashboard.DashboardViewModel
import com.jalralia.bkpraj.rajasthanrevenue.presentation.state.UiState
import com.jalralia.bkpraj.rajasthanrevenue.presentation.ui.BannerAdView
import com.jalralia.bkpraj.rajasthanrevenue.presentation.ui.CustomSearchBar
import com.jalralia.bkpraj.rajasthanrevenue.presentation.ui.ExcelCardView
import com.jalralia.bkpraj.rajasthanrevenue.presentation.ui.PdfCardView
import com.jalralia.bkpraj.rajasthanrevenue.presentation.ui.SnackBarView
import com.jalralia.bkpraj.rajasthanrevenue.presentation.ui.WordCardView
import com.jalralia.bkpraj.rajasthanrevenue.utils.GlobalFunction

/**
 * The screen keeps no document data of its own; it only holds the selected format and the menu's
 * open flag, and reads everything else from the shared view model.
 */
@Composable
fun CircularScreen(
    initialFormatId: Int,
    onBackPressed: () -> Unit,
    model: DashboardViewModel = hiltViewModel()
) {
    // formatId: 1 = PDF, 2 = Doc, 3 = Excel
    var formatId by remember { mutableIntStateOf(initialFormatId) }
    // Controls whether the format dropdown is expanded; the menu icon toggles it, while choosing
    // an item or dismissing the popup closes it.
    var showMenu by remember { mutableStateOf(false) }
    // The activity is captured once per composition and passed to the interstitial ad call in each
    // download handler.
    val activity = LocalActivity.current as ComponentActivity


    // Keyed on formatId, so the load runs on first composition and again only when the selected
    // format changes, not on every recomposition.
    LaunchedEffect(formatId) {
        model.getDocument(formatId)
    }

    // Collecting here makes each new UiState the model emits recompose the body below, whether it
    // comes from the initial load, a format switch or a search.
    val uiState by model.uiState.collectAsState()



    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Circular") },
                modifier = Modifier.shadow(2.dp),
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color(0xFF3B82F6),
                    titleContentColor = Color.Black,
                    actionIconContentColor = Color.Black
                ),
                navigationIcon = {
                    IconButton(onClick = onBackPressed) {
                        Icon(painter = painterResource(R.drawable.back_arrow), contentDescription = "Back")
                    }
                }
            )
        },
        containerColor = Color.White
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 8.dp,
                        vertical = 12.dp
                    )
            ) {
                // SpaceBetween with the search bar weighted at 1f lets the bar take all width left
                // over after the menu icon.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each query change is sent together with the current formatId, so a search
                    // after switching to Excel searches Excel documents.
                    CustomSearchBar(
                        modifier = Modifier.weight(1f),
                        onQueryChange = { query ->
                            model.searchDocuments(formatId, query)
                        }
                    )
                    Box {
                        Icon(
                            imageVector = Icons.Default.MoreVert,
                            contentDescription = "Menu",
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .clickable { showMenu = !showMenu }
                        )
                        // Focusable popup properties let the menu take focus and be dismissed by
                        // an outside tap or back press through onDismissRequest.
                        DropdownMenu(
                            expanded = showMenu,
                            onDismissRequest = { showMenu = false },
                            properties = PopupProperties(focusable = true),
                            containerColor = Color.White
                        ) {
                            // Menu positions are zero-based while formatId starts at 1, hence
                            // index + 1 for both the highlight and the selection; tapping "Excel"
                            // at index 2 sets formatId to 3, which restarts the load effect above.
                            listOf("PDF", "Doc", "Excel").forEachIndexed { index, string ->
                                DropdownMenuItem(
                                    text = {
                                        Text(
                                            text = string,
                                            color = if (index + 1 == formatId) Color(0xFF3B82F6) else Color.Black,
                                            fontWeight = if (index + 1 == formatId) FontWeight.Bold else FontWeight.Normal
                                        )
                                    },
                                    onClick = {
                                        formatId = index + 1
                                        showMenu = false
                                    }
                                )
                            }
                        }
                    }
                }
            }

            // Copying uiState into a local val lets the smart cast to each UiState subtype work on
            // a single read of the delegated property.
            when (val state = uiState) {
                is UiState.Loading -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator()
                    }
                }
                is UiState.Success -> {
                    // The list is taken from the Success state as is; an empty list renders an
                    // empty LazyColumn with no message.
                    val documents = state.data
                    LazyColumn {
                        // The index is used only for ad placement; the card shown depends on
                        // formatId, not on the document.
                        itemsIndexed(documents) { index, document ->
                            // Banner ad before every fifth item
                            if (index % 5 == 0 && index != 0) {
                                // With 12 documents the check is true at indices 5 and 10, so two
                                // banners appear, one above the sixth item and one above the
                                // eleventh; index 0 is excluded because 0 % 5 is also 0.
                                Spacer(modifier = Modifier.height(2.dp))
                                BannerAdView()
                                Spacer(modifier = Modifier.height(2.dp))
                            }
                            // A formatId outside 1 to 3 matches no branch, so the item renders
                            // only its banner, if any, and no card.
                            when (formatId) {
                                // Only the PDF card routes its open action to openDocument; its
                                // download first shows an interstitial and then starts the
                                // download with the .pdf extension.
                                1 -> PdfCardView(
                                    name = document.name,
                                    onOpen = { model.openDocument(document, ".pdf") },
                                    onDownload = {
                                        GlobalFunction.showInterstitialAd(activity, "ca-app-pub-0000000000000000/0000000000")
                                        model.downloadDocument(document, ".pdf")
                                    }
                                )

                                // For Word documents both open and download call downloadDocument
                                // with .docx; only the download path shows the interstitial first.
                                2 -> WordCardView(
                                    name = document.name,
                                    onOpen = { model.downloadDocument(document, ".docx") },
                                    onDownload = {
                                        GlobalFunction.showInterstitialAd(activity, "ca-app-pub-0000000000000000/0000000000")
                                        model.downloadDocument(document, ".docx")
                                    }
                                )

                                // Excel follows the same pattern as Word, with the .xlsx extension
                                // passed to downloadDocument for both actions.
                                3 -> ExcelCardView(
                                    name = document.name,
                                    onOpen = { model.downloadDocument(document, ".xlsx") },
                                    onDownload = {
                                        GlobalFunction.showInterstitialAd(activity, "ca-app-pub-0000000000000000/0000000000")
                                        model.downloadDocument(document, ".xlsx")
                                    }
                                )
                            }
                        }
                    }
                }
                is UiState.Error -> {
                    // In the error state the list is replaced by a snackbar built from the model's
                    // message, and the search bar and menu stay usable above it.
                    val errorMessage = state.message
                    SnackBarView(message = errorMessage)
                }
            }
        }
    }

}
