/*
 * A two-section selector whose taps go to the replaceable onAllClicked and onFavouritesClicked
 * callbacks, which default to no-ops until assigned.
 */
package com.brarora.online_dating_ai.presentation.main.fragment

import android.content.Context
import android.util.AttributeSet
import com.brarora.mvpkit.core.presentation.view.sectionedselector.SectionedSelectorView
import com.brarora.online_dating_ai.R

class OpenersSectionedSelectorView(context: Context, attrs: AttributeSet) :
    SectionedSelectorView(context, attrs) {

    var onAllClicked: () -> Unit = {}
    var onFavouritesClicked: () -> Unit = {}

    init {
        // Sections appear in argument order, with all openers first and favourites second.
        setSections(
            SectionInfo(R.string.all_openers, 0, this::clickAll),
            SectionInfo(R.string.favourite_openers, 0, this::clickFavourites),
        )
    }

    private fun clickFavourites() {
        onFavouritesClicked()
    }

    private fun clickAll() {
        onAllClicked()
    }
}
