package com.brarora.online_dating_ai

import android.os.Looper
import android.view.View
import com.android.billingclient.api.BillingStandIn
import com.brarora.online_dating_ai.constants.BillingConstants
import com.brarora.online_dating_ai.presentation.main.MainActivity
import com.brarora.online_dating_ai.presentation.main.fragment.MainFragment
import com.google.firebase.database.FirebaseDatabase
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts each test on an empty store, as a user who is not pro. */
abstract class AppTest {
    protected val store = FirebaseDatabase.getInstance().reference

    @Before
    fun emptyStore() = store.setValue(null)

    @After
    fun notPro() {
        BillingConstants.isPro = false
        BillingStandIn.paysPurchases = false
    }

    /** Runs the main thread's queue, a second on. */
    protected fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Waits for background work to post its results and runs them, until check holds. */
    protected fun waitUntil(check: () -> Boolean) {
        repeat(200) {
            idle()
            if (check()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /** MainActivity, set up and shown, its openers loaded. */
    protected fun launch(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Robolectric leaves the window GONE; show it as the window manager would.
        val decor = activity.window.decorView
        val root = decor.javaClass.getMethod("getViewRootImpl").invoke(decor)
        root.javaClass.getDeclaredMethod("handleAppVisibility", Boolean::class.javaPrimitiveType)
            .apply { isAccessible = true }.invoke(root, true)
        waitUntil { mainView(activity).findViewById<View>(R.id.loading).visibility == View.GONE }
        return activity
    }

    protected fun mainFragment(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.mainFragment) as MainFragment

    protected fun mainView(activity: MainActivity): View = mainFragment(activity).requireView()
}
