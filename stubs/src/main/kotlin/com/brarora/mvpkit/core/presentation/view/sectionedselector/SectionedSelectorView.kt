// Stand-in for the maker's library com.brarora.mvpkit (not served): a row of tabs.
package com.brarora.mvpkit.core.presentation.view.sectionedselector

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.brarora.mvpkit.R

/** Tabs side by side; the tapped one is shown selected and runs its onClick. */
open class SectionedSelectorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    class SectionInfo(@StringRes val title: Int, @DrawableRes val icon: Int, val onClick: () -> Unit)

    fun setSections(vararg sections: SectionInfo) {
        removeAllViews()
        sections.forEachIndexed { index, section ->
            val tab = TextView(context).apply {
                setText(section.title)
                gravity = Gravity.CENTER
                setPadding(0, 24, 0, 24)
                setTextColor(0xFFFFFFFF.toInt())
                if (section.icon != 0) setCompoundDrawablesWithIntrinsicBounds(section.icon, 0, 0, 0)
                setOnClickListener {
                    select(this)
                    section.onClick()
                }
            }
            addView(tab, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            if (index == 0) select(tab)
        }
    }

    private fun select(tab: TextView) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.isSelected = child == tab
            child.setBackgroundColor(
                if (child == tab) ContextCompat.getColor(context, R.color.flat_peter_river) else 0
            )
        }
    }
}
