/*
 * Holds the settings that FirebaseService.getConfig returns. Every field has a default, so an
 * instance can be built with no arguments.
 */
package com.jalralia.bkpraj.rajasthanrevenue.domain.model

data class Config(
    val underMaintenance: Boolean = false,

    val currentVersion: String = "0",

    val imp: String = "",

    )
