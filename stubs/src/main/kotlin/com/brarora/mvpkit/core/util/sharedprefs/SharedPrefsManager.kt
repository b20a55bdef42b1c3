// Stand-in for the maker's library com.brarora.mvpkit (not served): the app's preferences.
package com.brarora.mvpkit.core.util.sharedprefs

import android.content.Context
import com.brarora.mvpkit.core.presentation.base.BaseApplication

class SharedPrefsManager {
    private val prefs = BaseApplication.appContext.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    val analytics = Analytics()

    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getInt(key: String): Int = prefs.getInt(key, 0)

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    inner class Analytics {
        var appOpenCount: Int
            get() = getInt("appOpenCount")
            set(value) = putInt("appOpenCount", value)
    }
}
