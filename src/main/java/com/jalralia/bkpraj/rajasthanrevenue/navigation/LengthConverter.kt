/*
 * Declares a serializable singleton object with no properties, so it holds no state.
 */
package com.jalralia.bkpraj.rajasthanrevenue.navigation

import kotlinx.serialization.Serializable

@Serializable
object LengthConverter
