/*
 * Declares a serializable value with one required Int id and no default.
 */
package com.jalralia.bkpraj.rajasthanrevenue.navigation

import kotlinx.serialization.Serializable

@Serializable
data class Circular(val id:Int)
