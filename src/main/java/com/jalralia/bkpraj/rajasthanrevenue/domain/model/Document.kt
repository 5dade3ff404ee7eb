/*
 * Holds a name and URL pair returned by the document list and search calls. Both fields default to
 * empty strings.
 */
package com.jalralia.bkpraj.rajasthanrevenue.domain.model

data class Document(
    val name: String = "",

    val url: String = ""
)
