/*
 * Stores one user's name, phone and address in a private SharedPreferences file and reads them
 * back. A saved non-empty name counts as an existing user.
 */
package com.solravia.sys.afayranafamilylaundry.utils

import android.content.Context
import android.content.SharedPreferences

class UserPreferences(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("afayrana_user_data", Context.MODE_PRIVATE)

    fun saveUser(name: String, phone: String, address: String) {
        prefs.edit().apply {
            putString("KEY_NAME", name)
            putString("KEY_PHONE", phone)
            putString("KEY_ADDRESS", address)
            // apply writes to disk in the background, but the in-memory values change at once, so
            // getUser right after sees them.
            apply()
        }
    }

    fun getUser(): Map<String, String> {
        // Missing keys come back as empty strings, never null.
        return mapOf(
            "name" to (prefs.getString("KEY_NAME", "") ?: ""),
            "phone" to (prefs.getString("KEY_PHONE", "") ?: ""),
            "address" to (prefs.getString("KEY_ADDRESS", "") ?: "")
        )
    }

    fun isUserExist(): Boolean {
        val name = prefs.getString("KEY_NAME", "")
        // Only the name is checked, so a user saved with an empty name counts as absent.
        return !name.isNullOrEmpty()
    }
}
