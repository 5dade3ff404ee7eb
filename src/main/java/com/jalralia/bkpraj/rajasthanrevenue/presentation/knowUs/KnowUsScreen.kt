/*
 * Draws a white screen with a blue, shadowed top bar whose only control is a back arrow, which
 * hands back navigation to the caller through onBackPressed. TeamMemberCard lays out one
 * TeamMember as a row: a round photo loaded with Coil, then the member's name and position stacked
 * on the right. PreviewKnowUsScreen renders the screen in the editor.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.knowUs

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun KnowUsScreen(
    onBackPressed: () -> Unit,
) {
    // Scaffold gives the top bar a fixed slot above the content area, and the white container
    // color fills the space behind both.
    Scaffold(
        containerColor = Color.White,
        topBar = {

            TopAppBar(
                navigationIcon = {
                    IconButton(onClick = onBackPressed) {
                        // The "Back" description is what screen readers announce, since the icon
                        // shows no text.
                        Icon(Icons.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
                title = {

                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color(0xFF3B82F6), titleContentColor = Color.Black, actionIconContentColor = Color.Black
                ),
                modifier = Modifier.shadow(2.dp))
        },
        content = {
        }
    )
}

@Composable
fun TeamMemberCard(member: TeamMember) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // imageRes is an Int, which Coil loads as an Android resource id, so local drawables work
        // without a network fetch.
        Image(
            painter = rememberAsyncImagePainter(model = member.imageRes),
            contentDescription = member.name,
            modifier = Modifier
                .size(80.dp)
                .clip(CircleShape).border(
                    3.dp, Color.White, CircleShape
                ),
            contentScale = ContentScale.Crop
        )
        // This leaves a 12dp gap between the photo and the text column.
        Spacer(Modifier.width(12.dp))
        Column {
            // The name uses the same blue as the top bar.
            Text(
                text = member.name,
                color = Color(0xFF3B82F6),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = member.position,
                color = Color.Gray,
                fontSize = 14.sp
            )
        }
    }
}

@Preview
@Composable
fun PreviewKnowUsScreen() {
    // The preview has no navigation, so it passes an empty back handler.
    KnowUsScreen(
        onBackPressed = {})
}
