/*
 * Launches MainActivity on an empty store and checks its first screen: the all-openers empty state
 * shows, the favourites one is hidden, and the cached credits value becomes -1.
 */
package com.brarora.online_dating_ai

import android.view.View
import com.brarora.mvpkit.core.util.sharedprefs.SharedPrefsManager
import com.brarora.online_dating_ai.presentation.base.FlyrtApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchTest : AppTest() {
    @Test
    fun startsOnTheEmptyOpenersScreenAndMarksFailedCreditsLoad() {
        val activity = launch()
        // Robolectric creates the application class named in the manifest, so this checks that
        // FlyrtApplication is the one wired in.
        assertTrue(activity.application is FlyrtApplication)
        val root = mainView(activity)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.noDataAllOpeners).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.noDataFavourites).visibility)
        // No credits stored for the user: the view model caches -1.
        waitUntil { SharedPrefsManager().getInt("flyrt-credits") == -1 }
    }
}
