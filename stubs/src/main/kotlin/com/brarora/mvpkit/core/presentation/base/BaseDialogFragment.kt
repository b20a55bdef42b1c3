// Stand-in for the maker's library com.brarora.mvpkit (not served): the dialog bases.
package com.brarora.mvpkit.core.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseDialogFragment(@LayoutRes layout: Int) : DialogFragment(layout) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
        setupViews()
        attachListeners()
    }

    open fun setup() {}
    open fun setupViews() {}
    open fun attachListeners() {}

    /** Sizes the dialog to percent of the screen width. */
    fun setWidthPercent(percent: Int) {
        val width = resources.displayMetrics.widthPixels * percent / 100
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}

abstract class BaseBottomSheetDialogFragment(@LayoutRes private val layout: Int) : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
        setupViews()
        attachListeners()
    }

    open fun setup() {}
    open fun setupViews() {}
    open fun attachListeners() {}
}
