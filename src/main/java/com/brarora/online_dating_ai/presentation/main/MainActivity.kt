/*
 * Main screen activity that can open a paywall dialog and publishes its most recently set-up
 * instance through a static accessor for other code. setup fetches the view model, whose creation
 * starts the credit load, then records this activity as current.
 */
package com.brarora.online_dating_ai.presentation.main

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.brarora.mvpkit.core.presentation.base.BaseApplication
import com.brarora.mvpkit.core.util.tools.debounce
import com.brarora.online_dating_ai.R
import com.brarora.online_dating_ai.presentation.paywall.DefaultPayWallDialog
import com.brarora.online_dating_ai.presentation.paywall.PayWallActivity

class MainActivity : PayWallActivity(R.layout.activity_main) {
    private lateinit var viewModel: MainActivityViewModel

    private val payWallDialog = DefaultPayWallDialog()

    override fun setup() {
        viewModel = ViewModelProvider(this).get(MainActivityViewModel::class.java)

        currentInstance = this
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the reference only when it still points here, so destroying an older instance
        // does not drop a newer one.
        if (currentInstance === this) currentInstance = null
    }

    fun showPaywall() {
        debounce {
            payWallDialog.show(supportFragmentManager, "payWallDialog")
        }
    }

    companion object {
        /**
         * Holds the last activity whose setup ran, and is null until one has or once it is destroyed.
         */
        private var currentInstance: MainActivity? = null
        val instance: MainActivity? get() = currentInstance

        fun newInstance() = Intent(BaseApplication.appContext, MainActivity::class.java).apply {
            // Clearing the task and starting a new one leaves this activity as the only screen on
            // the back stack.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
    }
}
