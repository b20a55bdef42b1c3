// Stand-in for the maker's library com.brarora.mvpkit (not served): analytics, logged to the Android log.
package com.brarora.mvpkit.core.util.analytics

import android.util.Log

class AnalyticsManager {
    fun logEvent(name: String) {
        Log.i("Analytics", name)
    }

    companion object {
        val default = AnalyticsManager()
    }
}
