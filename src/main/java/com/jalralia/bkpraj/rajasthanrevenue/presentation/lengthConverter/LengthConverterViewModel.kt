/*
 * Keeps the state of a length-conversion screen in state flows and recomputes the output text
 * whenever the source unit, target unit or input value changes. Each public setter stores its
 * value and then calls convertLength, which reads all three current values, so the output always
 * reflects the latest of them.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.lengthConverter

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class LengthConverterViewModel : ViewModel() {

    /**
     * Unit names offered for selection; each must match a key in the conversion rate map,
     * otherwise the output becomes "Invalid conversion".
     */
    val units = listOf("Meter", "Kilometer", "Decimeter", "Centimeter", "Millimeter", "Mile", "Yard", "Foot", "Inch")

    private val _selectedFromUnit = MutableStateFlow("Meter")
    val selectedFromUnit: StateFlow<String> = _selectedFromUnit

    private val _selectedToUnit = MutableStateFlow("Kilometer")
    val selectedToUnit: StateFlow<String> = _selectedToUnit

    private val _fromValue = MutableStateFlow("")
    val fromValue: StateFlow<String> = _fromValue

    /**
     * Holds either a four-decimal number or an error message.
     */
    private val _toValue = MutableStateFlow("")
    val toValue: StateFlow<String> = _toValue

    fun onFromUnitSelected(unit: String) {
        _selectedFromUnit.value = unit
        convertLength()
    }

    fun onToUnitSelected(unit: String) {
        _selectedToUnit.value = unit
        convertLength()
    }

    fun onFromValueChanged(value: String) {
        _fromValue.value = value
        convertLength()
    }

    private fun convertLength() {
        // An empty or non-numeric entry fails to parse here and the output shows "Invalid input".
        val inputValue = _fromValue.value.toDoubleOrNull()
        if (inputValue == null) {
            _toValue.value = "Invalid input"
            return
        }

        val fromUnit = _selectedFromUnit.value
        val toUnit = _selectedToUnit.value

        // Conversion rates (base unit is Meter)
        val conversionRates = mapOf(
            "Meter" to 1.0,
            "Kilometer" to 1000.0,
            "Decimeter" to 0.1,
            "Centimeter" to 0.01,
            "Millimeter" to 0.001,
            "Mile" to 1609.344,
            "Yard" to 0.9144,
            "Foot" to 0.3048,
            "Inch" to 0.0254
        )

        val fromRate = conversionRates[fromUnit]
        val toRate = conversionRates[toUnit]

        if (fromRate == null || toRate == null) {
            _toValue.value = "Invalid conversion"
            return
        }

        // The same unit on both sides skips the arithmetic and only reformats the input.
        if (fromUnit == toUnit) {
            _toValue.value = String.format("%.4f", inputValue)
            return
        }

        // Converts through meters: for 2 Mile to Kilometer, 2 * (1609.344 / 1000.0) = 3.218688,
        // shown as "3.2187".
        val result = inputValue * (fromRate / toRate)

        _toValue.value = String.format("%.4f", result)
    }
}
