/*
 * Declares a serializable value with an optional Int work id that defaults to null when omitted.
 */
package com.jalralia.bkpraj.rajasthanrevenue.navigation

import kotlinx.serialization.Serializable

@Serializable
data class AddEditWork(val workId:Int? = null)
