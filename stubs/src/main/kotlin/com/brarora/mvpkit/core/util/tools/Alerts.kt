// Stand-in for the maker's library com.brarora.mvpkit (not served): alerts.
package com.brarora.mvpkit.core.util.tools

import android.app.Activity
import com.google.android.material.snackbar.Snackbar

object Alerts {
    /** Shows text in a banner at the bottom of the activity, from any thread. */
    fun showErrorBanner(activity: Activity, text: String = "Something went wrong, please try again") {
        activity.runOnUiThread {
            Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG).show()
        }
    }
}
