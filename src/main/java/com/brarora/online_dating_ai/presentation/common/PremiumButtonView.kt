/*
 * Custom FrameLayout that inflates a shimmering premium button and starts its shimmer as soon as
 * it is built. It is hidden when BillingConstants.isPro is already true at construction. Taps go
 * through debounce and ask the running MainActivity to show the paywall.
 */
package com.brarora.online_dating_ai.presentation.common

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.brarora.mvpkit.core.util.tools.addBounce
import com.brarora.mvpkit.core.util.tools.debounce
import com.brarora.mvpkit.core.util.tools.setVisibleIf
import com.brarora.online_dating_ai.R
import com.brarora.online_dating_ai.constants.BillingConstants
import com.brarora.online_dating_ai.presentation.main.MainActivity
import com.facebook.shimmer.ShimmerFrameLayout

class PremiumButtonView
@JvmOverloads
constructor(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {

    init {

        // Visibility is decided once during construction, so later changes to isPro do not hide or
        // show this view.
        setVisibleIf(!BillingConstants.isPro)
        inflate(context, R.layout.view_premium_button, this)

        addBounce(findViewById<ShimmerFrameLayout>(R.id.root))

        findViewById<ShimmerFrameLayout>(R.id.root).setOnClickListener {
            debounce {
                // The safe call does nothing when no MainActivity instance is set.
                MainActivity.instance?.showPaywall()
            }
        }

        findViewById<ShimmerFrameLayout>(R.id.root).startShimmer()
    }
}
