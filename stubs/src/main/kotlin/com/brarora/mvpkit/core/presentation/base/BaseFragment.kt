// Stand-in for the maker's library com.brarora.mvpkit (not served): the fragment base.
package com.brarora.mvpkit.core.presentation.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Sets itself up once its view exists; observers are attached at each resume and disposed at the next pause. */
abstract class BaseFragment(@LayoutRes layoutResId: Int) : Fragment(layoutResId) {
    private val pauseDisposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
        setupViews()
        attachListeners()
    }

    override fun onResume() {
        super.onResume()
        attachObservers()
    }

    override fun onPause() {
        pauseDisposables.clear()
        super.onPause()
    }

    open fun setup() {}
    open fun setupViews() {}
    open fun attachListeners() {}
    open fun attachObservers() {}

    fun Disposable.disposeOnPause() {
        pauseDisposables.add(this)
    }
}
