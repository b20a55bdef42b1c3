/*
 * A dialog that the user can't cancel, showing a confetti animation over a list of openers; only
 * its close button dismisses it. Lines can be passed in before or after the view exists. Favourite
 * toggles go to the optional onOpenerFavourited property, and copy actions put the opener on the
 * clipboard.
 */
package com.brarora.online_dating_ai.presentation.newlines

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.brarora.mvpkit.core.presentation.base.BaseDialogFragment
import com.brarora.mvpkit.core.presentation.view.BouncyButtonView
import com.brarora.online_dating_ai.R
import com.brarora.online_dating_ai.domain.model.Opener

class NewLinesDialog : BaseDialogFragment(R.layout.dialog_new_lines) {

    var onOpenerFavourited: ((opener: Opener, isFavourite: Boolean) -> Unit)? = null
    private var setupBlock: (() -> Unit)? = null

    /**
     * The adapter is created with the fragment, so setLines can hand it data before any views
     * exist.
     */
    private val linesAdapter = NewLinesAdapter(
        onOpenerFavourited = this::onOpenerFavourited,
        onOpenerCopied = { it.toClipboard() })

    override fun setup() {
        setWidthPercent(95)
        // This runs the lines deferred by setLines. Only the latest call made before setup is
        // kept.
        setupBlock?.invoke()
        isCancelable = false
        dialog?.window?.setBackgroundDrawableResource(com.brarora.mvpkit.R.color.translucent)
    }

    override fun setupViews() {
        requireView().findViewById<RecyclerView>(R.id.rvLines).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = linesAdapter
        }
        requireView().findViewById<LottieAnimationView>(R.id.confetti).playAnimation()
        // Returning false means this listener does not consume the touch.
        requireView().findViewById<LottieAnimationView>(R.id.confetti).setOnTouchListener { _, _ ->
            false
        }
    }

    override fun attachListeners() {
        requireView().findViewById<BouncyButtonView>(R.id.btClose).apply {
            setOnClickListener {
                dismiss()
            }
        }
    }

    fun setLines(lines: List<Opener>) {
        // Views not created yet: apply the lines once setup() runs
        if (view?.findViewById<RecyclerView>(R.id.rvLines) == null) {
            setupBlock = {
                linesAdapter.setData(lines)
            }
        } else {
            linesAdapter.setData(lines)
        }
    }

    private fun onOpenerFavourited(opener: Opener, isFavourite: Boolean) {
        // Nothing happens when no listener has been set.
        onOpenerFavourited?.invoke(opener, isFavourite)
    }

}
