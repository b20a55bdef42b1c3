// Stand-in for the maker's library com.brarora.mvpkit (not served): the application base.
package com.brarora.mvpkit.core.presentation.base

import android.app.Application
import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.brarora.mvpkit.core.util.sharedprefs.SharedPrefsManager

/** Holds the application context for code outside views, and counts each app start. */
open class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        SharedPrefsManager().analytics.appOpenCount++
    }

    companion object {
        lateinit var appContext: Context

        fun getString(@StringRes res: Int): String = appContext.getString(res)

        fun getColor(@ColorRes res: Int): Int = ContextCompat.getColor(appContext, res)
    }
}
