// Stand-in for the maker's library com.brarora.mvpkit (not served): buttons.
package com.brarora.mvpkit.core.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.brarora.mvpkit.R
import com.brarora.mvpkit.core.util.tools.addBounce

/** A button whose label bounces on touch. */
open class BouncyButtonView(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {
    init {
        addBounce(this)
    }
}

/** A button with the label from android:text that shows progress, and takes no taps, while loading. */
class LoadingButtonView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val label = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(0xFFFFFFFF.toInt())
        text = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).run {
            getText(0).also { recycle() }
        }
    }
    private val progress = ProgressBar(context).apply { visibility = GONE }

    init {
        setBackgroundResource(R.color.flat_alizarin)
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addBounce(this)
    }

    fun setLoading(loading: Boolean) {
        progress.visibility = if (loading) VISIBLE else GONE
        label.visibility = if (loading) INVISIBLE else VISIBLE
        isEnabled = !loading
        alpha = if (loading) 0.6f else 1f
    }
}
