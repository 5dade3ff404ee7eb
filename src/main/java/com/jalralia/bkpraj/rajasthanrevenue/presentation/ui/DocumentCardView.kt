/*
 * Draws one document row: a square coloured badge with a short label, the document name, and Open
 * and Download text buttons. The caller supplies both actions. The card and the Open button run
 * the same onOpen, so a tap on the badge or name opens the document just as Open does.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// One document row: a format badge, the name, and Open and Download actions. Tapping the card opens.
@Composable
internal fun DocumentCardView(
    name: String,
    badge: String,
    badgeColor: Color,
    onOpen: () -> Unit,
    onDownload: () -> Unit
) {
    Card(
        onClick = onOpen,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Row(modifier = Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The badge is a fixed 44dp square, so the names line up in every row whatever the
            // label's length.
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .background(badgeColor, RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.Center
            ) {
                Text(text = badge, color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
            }
            // weight(1f) gives the name all the width left after the badge and the two buttons. A
            // long name wraps to two lines and then ends in an ellipsis instead of pushing the
            // buttons off the card.
            Text(
                text = name,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp),
                color = Color.Black,
                fontSize = 16.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            TextButton(onClick = onOpen) { Text(text = "Open", color = Color(0xFF3B82F6)) }
            TextButton(onClick = onDownload) { Text(text = "Download", color = Color(0xFF3B82F6)) }
        }
    }
}
