package com.brarora.online_dating_ai

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.billingclient.api.BillingStandIn
import com.brarora.online_dating_ai.constants.BillingConstants
import com.brarora.online_dating_ai.presentation.main.MainActivity
import com.brarora.online_dating_ai.presentation.main.fragment.MainFragment
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Starts each test on an empty store, as a user who is not pro. */
abstract class AppTest {
    protected val store = FirebaseDatabase.getInstance().reference

    @Before
    fun emptyStore() {
        store.setValue(null)
        // The clock restarts with each test, but debounce remembers the taps of earlier tests.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(++tests))
        RxJavaPlugins.setErrorHandler { synchronized(crashes) { crashes += it } }
    }

    /** Errors that nothing handled: on a device each one ends the app. */
    private val crashes = mutableListOf<Throwable>()

    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun notPro() {
        BillingConstants.isPro = false
        BillingStandIn.paysPurchases = false
    }

    @After
    fun closeActivitiesAndCheckNothingCrashed() {
        started.forEach { it.close() }
        RxJavaPlugins.setErrorHandler(null)
        assertEquals(emptyList<Throwable>(), synchronized(crashes) { crashes.toList() })
    }

    /** Runs the main thread's queue, a second on. */
    protected fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Waits for background work to post its results and runs them, until check holds. */
    protected fun waitUntil(check: () -> Boolean) {
        repeat(250) {
            idle()
            if (check()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    /** MainActivity, created, started and resumed; it is closed after the test. */
    protected fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it }

    /** MainActivity, set up and shown, its openers loaded. */
    protected fun launch(): MainActivity {
        val activity = start().get()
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

    /** What the store holds at path now. */
    protected fun read(path: String): DataSnapshot {
        var result: DataSnapshot? = null
        store.child(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                result = snapshot
            }

            override fun onCancelled(error: DatabaseError) = fail(error.message)
        })
        return result!!
    }

    /** Whether the app's error banner is on screen. */
    protected fun showsErrorBanner(activity: MainActivity) = activity.window.decorView.all()
        .any { it.isShown && (it as? TextView)?.text == "Something went wrong, please try again" }

    /** This view and all below it, in layout order. */
    protected fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /** The texts shown by views with this id, in layout order. */
    protected fun View.texts(id: Int): List<String> =
        all().filter { it.id == id && it.isShown }.map { (it as TextView).text.toString() }

    /** The shown view that has the given text. */
    protected fun View.withText(text: String): View = all().single { it is TextView && it.isShown && it.text.toString() == text }

    private companion object {
        var tests = 0L
    }
}
