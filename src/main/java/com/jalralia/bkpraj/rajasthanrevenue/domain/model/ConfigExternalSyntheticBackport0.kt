/*
 * Declares an empty class with no constructor parameters, fields or methods.
 */
package com.jalralia.bkpraj.rajasthanrevenue.domain.model

class ConfigExternalSyntheticBackport0
