/*
 * Shows a bottom sheet where the user picks up to three topics, exactly one tone and a prompt
 * count, then hands the choices back as a Prompt. The topic and tone adapters report selection
 * changes into two flags, and updateUI enables the generate button only when both are set. Tapping
 * the button dismisses the sheet and passes the Prompt to onPromptGenerated. reset() can be called
 * before the view exists; it then stores the reset in resetBlock, and setup() runs it once views
 * are ready.
 */
package com.brarora.online_dating_ai.presentation.createprompt

import android.app.Dialog
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.brarora.mvpkit.core.presentation.base.BaseApplication
import com.brarora.mvpkit.core.presentation.base.BaseBottomSheetDialogFragment
import com.brarora.mvpkit.core.presentation.view.BouncyButtonView
import com.brarora.mvpkit.core.presentation.view.SingleSelectionPillAdapter
import com.brarora.mvpkit.core.presentation.view.TogglePillAdapter
import com.brarora.mvpkit.core.util.tools.addBounce
import com.brarora.online_dating_ai.R
import com.brarora.online_dating_ai.domain.model.Prompt
import com.brarora.online_dating_ai.domain.model.PromptCount
import com.brarora.online_dating_ai.domain.model.Tone
import com.brarora.online_dating_ai.domain.model.Topic
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class CreatePromptBottomSheet :
    BaseBottomSheetDialogFragment(R.layout.bottom_sheet_create_prompt) {

    /**
     * Starts as a no-op and is replaced by reset() when there is no view yet.
     */
    private var resetBlock: () -> Unit = {}

    /**
     * Limits topics to three, and filters hidden topics out of the list. Each change updates
     * isInterestSelected and refreshes the button state.
     */
    private val topicAdapter = TogglePillAdapter<Topic>(
        onSelectionChanged = { items ->
            isInterestSelected = items.isNotEmpty()
            updateUI()
        },
        strokeColor = { BaseApplication.getColor(com.brarora.mvpkit.R.color.flat_midnight_blue) },
        fillColor = { BaseApplication.getColor(R.color.flyrt_red) },
        maxSelection = 3
    ).apply {
        setData(
            Topic.values().filter { !it.isHidden }
        )
    }

    /**
     * Reports the single chosen tone, or null when none is chosen, so isToneSelected tracks
     * whether a tone is picked.
     */
    private val toneAdapter = SingleSelectionPillAdapter<Tone>(
        onSelectionChanged = { item ->
            isToneSelected = item != null
            updateUI()
        },
        strokeColor = { BaseApplication.getColor(com.brarora.mvpkit.R.color.flat_midnight_blue) },
        fillColor = { BaseApplication.getColor(R.color.flyrt_red) }
    ).apply {
        setData(
            Tone.values().toList()
        )
    }

    /**
     * Has no selection callback, so the count never affects whether the button is enabled. Each
     * pill's fill color comes from that count's own colorRes.
     */
    private val countAdapter: SingleSelectionPillAdapter<PromptCount> =
        SingleSelectionPillAdapter<PromptCount>(
            strokeColor = { BaseApplication.getColor(com.brarora.mvpkit.R.color.flat_midnight_blue) },
            fillColor = { BaseApplication.getColor(it.colorRes) }
        ).apply {
            setData(PromptCount.values().toList())
        }

    /**
     * Together with isToneSelected, this decides whether generation is allowed. Both must be true.
     */
    private var isInterestSelected = false
    private var isToneSelected = false
    /**
     * All three lists use the same centered, wrapping flex layout, so the pills flow onto new
     * rows.
     */
    override fun setupViews() {

        super.setupViews()

        val btGenerate = requireView().findViewById<BouncyButtonView>(R.id.btGenerate)
        addBounce(btGenerate)

        requireView().findViewById<RecyclerView>(R.id.rvInterests).apply {
            adapter = topicAdapter
            layoutManager = FlexboxLayoutManager(requireContext()).apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.CENTER
                flexWrap = FlexWrap.WRAP
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rvTone).apply {
            adapter = toneAdapter
            layoutManager = FlexboxLayoutManager(requireContext()).apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.CENTER
                flexWrap = FlexWrap.WRAP
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rvDuration).apply {
            adapter = countAdapter
            layoutManager = FlexboxLayoutManager(requireContext()).apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.CENTER
                flexWrap = FlexWrap.WRAP
            }
        }
    }

    override fun setup() {
        // resetBlock is not cleared after it runs, so a deferred reset repeats on every later
        // setup() call.
        resetBlock.invoke()
    }

    override fun attachListeners() {
        // The topic and tone !! assertions rely on the button being enabled only when updateUI
        // finds both selected. The count's selection is the one resetState sets to COUNT_2. The
        // sheet is dismissed before the callback runs.
        requireView().findViewById<BouncyButtonView>(R.id.btGenerate).setOnClickListener {
            dismiss()
            onPromptGenerated?.invoke(
                Prompt(
                    topics = topicAdapter.getSelection()!!,
                    tone = toneAdapter.getSelection()!!,
                    count = countAdapter.getSelection()!!
                )
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener {
                // Opens the sheet fully expanded instead of at its peek height.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    var onPromptGenerated: ((Prompt) -> Unit)? = null

    /**
     * Clears topics and tone and picks COUNT_2 as the default count. updateUI then recomputes the
     * button from the two flags.
     */
    private fun resetState() {
        topicAdapter.setSelection(listOf())
        toneAdapter.setSelection(null)
        countAdapter.setSelection(PromptCount.COUNT_2)
        updateUI()
    }

    // Without views yet, the reset is deferred until setup() runs.
    fun reset() {
        // The button lookup serves only as a check that the view hierarchy exists.
        view?.findViewById<BouncyButtonView>(R.id.btGenerate)?.let {
            resetState()
        } ?: run {
            this.resetBlock = {
                resetState()
            }
        }
    }
    /**
     * For example, two topics with no tone leaves the button disabled, and adding a tone enables
     * it.
     */
    private fun updateUI() {
        requireView().findViewById<BouncyButtonView>(R.id.btGenerate).isEnabled =
            isInterestSelected && isToneSelected
    }
}
