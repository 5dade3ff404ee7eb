/*
 * Holds the name, email and message text sent through sendMessage. All three fields default to
 * empty strings.
 */
package com.jalralia.bkpraj.rajasthanrevenue.domain.model

data class HelpCenterMessage(
    val name: String = "",
    val email: String = "",
    val message: String = ""
)
