/*
 * Holds one team member's name, role, and photo resource id.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.knowUs

data class TeamMember(
    val name: String,
    val position: String,
    val imageRes: Int,
)
