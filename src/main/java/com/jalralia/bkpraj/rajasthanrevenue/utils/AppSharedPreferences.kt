/*
 * Saves and reads long values by key through one shared instance, which is created on the first
 * call to getInstance.
 */
package com.jalralia.bkpraj.rajasthanrevenue.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * One preferences file for the whole app, held through the application context.
 */
class AppSharedPreferences private constructor(context: Context) {
    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    fun saveLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

    companion object {
        @Volatile
        private var instance: AppSharedPreferences? = null

        // Double-checked locking: the volatile read skips the lock once the instance is set. The
        // second check inside synchronized stops two threads that both saw null from building two
        // instances.
        fun getInstance(context: Context): AppSharedPreferences =
            instance ?: synchronized(this) {
                instance ?: AppSharedPreferences(context).also { instance = it }
            }
    }
}
