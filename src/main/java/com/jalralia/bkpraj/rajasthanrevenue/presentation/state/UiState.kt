/*
 * Models a loaded value, an error message, or loading, for screens.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.state

sealed class UiState<out T> {
    data class Success<T>(val data: T) : UiState<T>()
    data class Error(val message: String) : UiState<Nothing>()
    object Loading : UiState<Nothing>()
}
