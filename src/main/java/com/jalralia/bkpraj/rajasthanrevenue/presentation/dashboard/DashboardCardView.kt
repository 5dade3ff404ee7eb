/*
 * Draws one clickable feature card from text, a drawable and colours that the caller supplies,
 * with a fixed 48 dp image beside a title and a subtitle. Only the sizes and spacing are fixed
 * here. The enabled flag does two things: it switches off the click and it halves the card's
 * opacity.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One dashboard entry: image, title and subtitle. A disabled card keeps its colour but is dimmed
 * and ignores clicks.
 */
@Composable
fun DashboardCardView(
    title: String,
    subtitle: String,
    imageId: Int,
    backgroundColor: Color,
    textColor: Color,
    isCardEnabled: Boolean = true,
    onCardClick: () -> Unit
) {
    // Giving disabledContainerColor the same value stops Material3 from swapping in its own
    // disabled colour. The dimming is done instead by the alpha modifier, which covers the whole
    // card and its content.
    Card(
        onClick = onCardClick,
        enabled = isCardEnabled,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .alpha(if (isCardEnabled) 1f else 0.5f),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = backgroundColor,
            disabledContainerColor = backgroundColor
        )
    ) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // imageId must be a drawable resource id, because painterResource loads it. The null
            // content description leaves the image out of accessibility, so the title text carries
            // the meaning.
            Image(
                painter = painterResource(id = imageId),
                contentDescription = null,
                modifier = Modifier.size(48.dp)
            )
            Spacer(Modifier.width(16.dp))
            Column {
                Text(text = title, color = textColor, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Text(text = subtitle, color = textColor, fontSize = 14.sp)
            }
        }
    }
}
