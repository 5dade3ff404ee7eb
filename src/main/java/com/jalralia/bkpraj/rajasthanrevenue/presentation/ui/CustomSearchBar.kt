/*
 * A search field that holds its own query in remembered state and reports every edit to the caller
 * through onQueryChange. The caller cannot set the text, so the bar starts empty each time it
 * enters the composition. Its look comes from fixed colours: a white container, black text, and a
 * blue border and cursor while focused.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun CustomSearchBar(modifier: Modifier = Modifier, onQueryChange: (String) -> Unit) {
    // The bar keeps its own text; the caller only hears each change.
    var query by remember { mutableStateOf("") }
    // Each edit updates the local state first and then passes the same string to onQueryChange, so
    // the shown text and the caller's copy stay in step. singleLine keeps Enter from adding a
    // newline.
    OutlinedTextField(
        value = query,
        onValueChange = {
            query = it
            onQueryChange(it)
        },
        modifier = modifier,
        placeholder = { Text("Search", color = Color(0xFF546E7A)) },
        leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
        singleLine = true,
        shape = RoundedCornerShape(10.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = Color.Black,
            unfocusedTextColor = Color.Black,
            focusedContainerColor = Color.White,
            unfocusedContainerColor = Color.White,
            cursorColor = Color(0xFF3B82F6),
            focusedBorderColor = Color(0xFF3B82F6),
            unfocusedBorderColor = Color(0xFF242627)
        )
    )
}
