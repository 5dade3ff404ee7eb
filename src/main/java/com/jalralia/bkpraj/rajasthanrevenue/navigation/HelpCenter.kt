/*
 * Declares a serializable singleton object with no properties to pass along.
 */
package com.jalralia.bkpraj.rajasthanrevenue.navigation

import kotlinx.serialization.Serializable

@Serializable
object HelpCenter
