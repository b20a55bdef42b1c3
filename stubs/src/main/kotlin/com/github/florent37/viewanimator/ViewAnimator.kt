// Stand-in for florent37 ViewAnimator (not served here): an alpha fade on Android's ObjectAnimator.
package com.github.florent37.viewanimator

import android.animation.ObjectAnimator
import android.view.View

class ViewAnimator private constructor(private val view: View) {
    private var alphaValues: FloatArray? = null
    private var durationMs = 300L

    fun alpha(vararg values: Float): ViewAnimator = apply { alphaValues = values }

    fun duration(ms: Long): ViewAnimator = apply { durationMs = ms }

    /**
     * Only alpha is animated here; the library also animates scale, rotation and translation.
     */
    fun start(): ViewAnimator = apply {
        alphaValues?.let { ObjectAnimator.ofFloat(view, View.ALPHA, *it).setDuration(durationMs).start() }
    }

    companion object {
        @JvmStatic
        fun animate(view: View): ViewAnimator = ViewAnimator(view)
    }
}
