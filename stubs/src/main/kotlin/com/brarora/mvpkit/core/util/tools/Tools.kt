// Stand-in for the maker's library com.brarora.mvpkit (not served): small tools.
package com.brarora.mvpkit.core.util.tools

import android.annotation.SuppressLint
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import java.math.BigInteger
import java.security.SecureRandom

private const val DEBOUNCE_MS = 500L
private val lastRuns = HashMap<Class<*>, Long>()

/** Runs block unless the same block ran less than a moment ago (taps in quick succession run once). */
fun debounce(block: () -> Unit) {
    val now = SystemClock.elapsedRealtime()
    val last = lastRuns[block.javaClass]
    if (last != null && now - last in 0 until DEBOUNCE_MS) return
    lastRuns[block.javaClass] = now
    block()
}

fun addBounce(vararg views: View) = bounce(0.9f, views)

fun addSmallBounce(vararg views: View) = bounce(0.95f, views)

/** Shrinks each view to scale while it is pressed; clicks still go through. */
@SuppressLint("ClickableViewAccessibility")
private fun bounce(scale: Float, views: Array<out View>) = views.forEach { view ->
    view.setOnTouchListener { v, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> v.animate().scaleX(scale).scaleY(scale).setDuration(100).start()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
        }
        false
    }
}

fun View.setVisibleIf(condition: Boolean) {
    visibility = if (condition) View.VISIBLE else View.GONE
}

/** Now, UTC, in milliseconds. */
fun getUTCTime(): Long = System.currentTimeMillis()

/** Price micros to units. */
fun Long.parseMicros(): Double = this / 1_000_000.0

private const val KSUID_EPOCH = 1_400_000_000L
private const val BASE62 = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
private val random = SecureRandom()

/** A KSUID: 4 bytes of seconds since the KSUID epoch and 16 random bytes, as 27 base62 characters. */
fun getKsuid(): String {
    val bytes = ByteArray(20)
    random.nextBytes(bytes)
    val seconds = getUTCTime() / 1000 - KSUID_EPOCH
    for (i in 0 until 4) bytes[i] = (seconds shr (24 - 8 * i)).toByte()
    var n = BigInteger(1, bytes)
    val out = StringBuilder()
    val base = BigInteger.valueOf(62)
    while (n.signum() > 0) {
        val (q, r) = n.divideAndRemainder(base)
        out.append(BASE62[r.toInt()])
        n = q
    }
    return out.reverse().toString().padStart(27, '0')
}
