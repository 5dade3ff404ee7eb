/*
 * Declares a serializable singleton object with no properties; only one instance exists.
 */
package com.jalralia.bkpraj.rajasthanrevenue.navigation

import kotlinx.serialization.Serializable

@Serializable
object Dashboard
