/*
 * Renders a length converter screen that reads four state flows from a Hilt-provided view model
 * and shows a top bar with a back button, a "From" unit picker, a numeric input, a "To" unit
 * picker and the converted result. Every user action goes back through a view model callback, and
 * the screen does no conversion itself, so the result text changes only when the model emits a new
 * toValue. Both pickers use UnitSelectionDropdown, which keeps only its own open or closed flag
 * and reports each pick through a lambda.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.lengthConverter

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalralia.bkpraj.rajasthanrevenue.R

/**
 * The model defaults to hiltViewModel(), so a caller normally passes only onBackPressed; the
 * screen hands back navigation to that caller and does none itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LengthConverterScreen(
    model: LengthConverterViewModel = hiltViewModel(),
    onBackPressed: () -> Unit
) {
    // Each collectAsState subscribes to a model flow and recomposes the screen on every emission,
    // and the by delegation lets the four values be read as plain values below.
    val fromValue by model.fromValue.collectAsState()
    val toValue by model.toValue.collectAsState()
    val selectedFromUnit by model.selectedFromUnit.collectAsState()
    val selectedToUnit by model.selectedToUnit.collectAsState()

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        "Length Converter",
                        fontWeight = FontWeight.Bold,
                        fontSize = 22.sp,
                        color = Color.Black
                    )
                },
                modifier = Modifier.shadow(2.dp),
                navigationIcon = {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.padding(4.dp)
                    ) {
                        // The click calls onBackPressed directly, with no check or state change on
                        // the model first.
                        IconButton(onClick = onBackPressed) {
                            Icon(
                                painter = painterResource(id = R.drawable.baseline_arrow_back_24),
                                contentDescription = "Back",
                                modifier = Modifier
                                    .size(24.dp)
                                    .align(Alignment.CenterVertically)
                            )
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color(0xFF3B82F6),
                    titleContentColor = Color.Black,
                    actionIconContentColor = Color.Black
                )
            )
        },
        containerColor = Color.White
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both pickers draw from the same model.units list, but the "From" pick goes to
            // onFromUnitSelected while the "To" pick below goes to onToUnitSelected.
            UnitSelectionDropdown(
                label = "From",
                units = model.units,
                selectedUnit = selectedFromUnit,
                onUnitSelected = { unit -> model.onFromUnitSelected(unit) }
            )

            // KeyboardType.Number only asks for a numeric soft keyboard; it does not limit what
            // text reaches onValueChange, so the character filter below is still what decides
            // which edits get through.
            val keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number
            )
            TextField(
                value = fromValue,
                onValueChange = { value ->
                    if (value.all { it.isDigit() || it == '.' }) {
                        model.onFromValueChanged(value)
                    }
                },
                label = {
                    Text(
                        "Enter Value",
                        color = Color(0xFFacacac),
                    )
                },
                keyboardOptions = keyboardOptions,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 6.dp)
                    .border(
                        width = 1.dp,
                        color = Color.Black,
                        shape = MaterialTheme.shapes.medium
                    )
                    .padding(4.dp),
                colors = TextFieldDefaults.colors(
                    focusedTextColor = Color.Black,
                    unfocusedTextColor = Color.Black,
                    focusedContainerColor = Color.White,
                    unfocusedContainerColor = Color.White,
                    cursorColor = Color.Black,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledContainerColor = Color.White
                )
            )

            // This picker feeds the target unit; it shows selectedToUnit and changes it only
            // through the model.
            UnitSelectionDropdown(
                label = "To",
                units = model.units,
                selectedUnit = selectedToUnit,
                onUnitSelected = { unit -> model.onToUnitSelected(unit) }
            )

            // toValue is inserted into the text exactly as the model holds it, so any rounding or
            // formatting must already be applied there.
            Text(
                text = "Converted Value: $toValue",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 16.dp),
                color = Color(0xFF3B82F6),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * The picker shows whatever selectedUnit its parent passes in and never stores a choice; after a
 * pick, the text changes only once the parent supplies a new selectedUnit. The only local state is
 * whether the menu is open.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UnitSelectionDropdown(
    label: String,
    units: List<String>,
    selectedUnit: String,
    onUnitSelected: (String) -> Unit
) {
    // remember keeps the open flag across recompositions but not across a configuration change, so
    // the menu comes back closed after a rotation.
    val expanded = remember { mutableStateOf(false) }
    // The icon is picked again on every recomposition, so it flips between up and down arrows as
    // soon as expanded changes.
    val icon = if (expanded.value) {
        Icons.Filled.KeyboardArrowUp
    } else {
        Icons.Filled.ArrowDropDown
    }

    Column {
        Text(
            text = label,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .padding(bottom = 2.dp)
                .align(Alignment.CenterHorizontally)
        )

        // onExpandedChange flips the flag instead of using the value it is given, so each tap on
        // the anchor field toggles the menu open or shut.
        ExposedDropdownMenuBox(
            expanded = expanded.value,
            onExpandedChange = { expanded.value = !expanded.value }
        ) {
            // readOnly stops typing, which leaves the no-op onValueChange harmless, and menuAnchor
            // ties the menu's position to this field and is only reachable inside the
            // ExposedDropdownMenuBox scope.
            TextField(
                value = selectedUnit,
                onValueChange = { /* No-op for readOnly */ },
                readOnly = true,
                label = { Text("Select Unit") },
                trailingIcon = {
                    Icon(
                        imageVector = icon,
                        contentDescription = null
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .menuAnchor()
                    .padding(horizontal = 6.dp, vertical = 8.dp)
                    .border(
                        width = 1.dp,
                        color = Color.Gray,
                        shape = MaterialTheme.shapes.medium
                    )
                    .padding(8.dp),
                colors = TextFieldDefaults.colors(
                    focusedTextColor = Color.Black,
                    unfocusedTextColor = Color.Black,
                    focusedContainerColor = Color.White,
                    unfocusedContainerColor = Color.White,
                    cursorColor = Color.Black,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledContainerColor = Color.White
                )
            )
            // ExposedDropdownMenu comes from the box's scope, so it needs no import; a dismissal
            // by tapping outside closes the menu without calling onUnitSelected.
            ExposedDropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
            ) {
                // One item is built per entry, in list order, and a click reports the unit before
                // closing the menu; duplicate entries each get their own item.
                units.forEach { unit ->
                    DropdownMenuItem(
                        text = { Text(unit, color = Color.Black) },
                        onClick = {
                            onUnitSelected(unit)
                            expanded.value = false
                        },
                        modifier = Modifier.background(Color.White)
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewLengthConverterScreen() {
    // Only a no-op back handler is passed, so the preview takes its model from the hiltViewModel()
    // default.
    LengthConverterScreen(onBackPressed = {})
}
