package com.jalralia.bkpraj.rajasthanrevenue

import dagger.hilt.android.HiltAndroidApp

/**
 * Builds the singleton component on first use; every @AndroidEntryPoint activity reaches it.
 */
@HiltAndroidApp
class App : Hilt_App()
