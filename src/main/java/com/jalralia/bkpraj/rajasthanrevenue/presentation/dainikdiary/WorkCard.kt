/*
 * Renders one saved work entry as a white card: a date heading when the entry has a creation time,
 * then one "Label: value" line per field in a fixed order, and an edit icon on the right. The card
 * itself takes no clicks; only the icon calls onEditClick, so the caller decides what editing
 * does.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.dainikdiary

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalralia.bkpraj.rajasthanrevenue.data.local.WorkInfoEntity
import com.jalralia.bkpraj.rajasthanrevenue.utils.GlobalFunction

@Composable
fun WorkCard(
    work: WorkInfoEntity,
    onEditClick: () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.Top) {
            // weight(1f) gives the text column all the width the edit button leaves, so long
            // values wrap inside it instead of pushing the button off the card.
            Column(modifier = Modifier.weight(1f)) {
                // A null createdAt skips the heading entirely, so an entry with no creation time
                // and every field blank shows nothing but the edit button.
                work.createdAt?.let {
                    Text(
                        text = GlobalFunction.formatDate(it),
                        color = Color(0xFF3B82F6),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                // Only the filled-in fields are shown, each as "Label: value".
                listOf(
                    "Worked for location" to work.workedForLocation,
                    "Work location" to work.workLocation,
                    "Work type" to work.workType,
                    "Work details" to work.workDetails,
                    "Other serial no." to work.otherSerialNo,
                    "Other details" to work.otherDetails
                ).forEach { (label, value) ->
                    if (!value.isNullOrBlank()) {
                        // Null and whitespace-only values are both dropped, so a work type of "  "
                        // produces no line; the lines that remain keep the order of the list
                        // above.
                        Text(text = "$label: $value", color = Color.Black, fontSize = 14.sp)
                    }
                }
            }
            // Alignment.Top keeps the icon level with the first line of the column, however many
            // lines the column grows to.
            IconButton(onClick = onEditClick) {
                Icon(
                    imageVector = Icons.Default.Edit,
                    contentDescription = "Edit",
                    tint = Color(0xFF3B82F6)
                )
            }
        }
    }
}
