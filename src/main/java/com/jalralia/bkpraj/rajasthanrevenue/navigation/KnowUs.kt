/*
 * Declares a serializable singleton object with no fields; it carries no data.
 */
package com.jalralia.bkpraj.rajasthanrevenue.navigation

import kotlinx.serialization.Serializable

@Serializable
object KnowUs
