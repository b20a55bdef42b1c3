// Stand-in for the maker's library com.brarora.mvpkit (not served): the activity base.
package com.brarora.mvpkit.core.presentation.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity(@LayoutRes private val layout: Int) : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layout)
        setup()
    }

    open fun setup() {}
}
