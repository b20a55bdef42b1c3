/*
 * Shows the user's saved openers in a list that can be filtered to all or favourites, and runs the
 * flow that generates new lines. Each emission from the presenter's opener stream replaces the
 * openers list, and updateUI filters that list by selectedSection before giving it to the adapter
 * and switching the empty-state views. Tapping add opens the prompt sheet, whose callback fades in
 * the generation spinner and asks the presenter for lines. The presenter then answers through
 * onLinesGenerated, onShowPaywall or onError, and each of these hides the spinner. The presenter
 * is lateinit, so setup has to run before the observer and listener hooks use it.
 */
package com.brarora.online_dating_ai.presentation.main.fragment

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarora.mvpkit.core.util.tools.Alerts
import com.brarora.mvpkit.core.util.tools.addBounce
import com.brarora.mvpkit.core.util.tools.debounce
import com.brarora.mvpkit.core.util.tools.setVisibleIf
import com.brarora.online_dating_ai.R
import com.brarora.online_dating_ai.constants.BillingConstants
import com.brarora.online_dating_ai.domain.model.Opener
import com.brarora.online_dating_ai.presentation.base.FlyrtFragment
import com.brarora.online_dating_ai.presentation.createprompt.CreatePromptBottomSheet
import com.brarora.online_dating_ai.presentation.main.MainActivity
import com.brarora.online_dating_ai.presentation.newlines.NewLinesDialog
import com.github.florent37.viewanimator.ViewAnimator
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.android.synthetic.main.fragment_main.*

class MainFragment : FlyrtFragment(
    layoutResId = R.layout.fragment_main
), MainFragmentPresenter.View {

    private lateinit var presenter: MainFragmentPresenter

    private val newLinesDialog = NewLinesDialog()
    val createPromptBottomSheet = CreatePromptBottomSheet()

    // Holds the last full, unfiltered emission, so switching between all and favourites only
    // filters again locally and needs no reload.
    private val openers = arrayListOf<Opener>()
    private val openerCategoryAdapter = OpenerCategoriesAdapter(
        onOpenerFavourited = this::onOpenerFavourited,
        onOpenerCopied = { opener -> opener.toClipboard() },
        onDeleteOpener = this::onOpenerDeleted,
    )

    private var selectedSection = SelectedSection.ALL_OPENERS

    override fun setup() {
        // Because the provider is scoped to this fragment, the same presenter instance is returned
        // for as long as the fragment's ViewModel store lives.
        presenter = ViewModelProvider(this).get(MainFragmentPresenter::class.java)
        presenter.attach(this)
    }

    override fun setupViews() {
        super.setupViews()
        addBounce(btAdd)

        rvOpeners.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        rvOpeners.adapter = openerCategoryAdapter
        // Favourites toggled inside the new-lines dialog go through the same presenter call as
        // those toggled in the list.
        newLinesDialog.onOpenerFavourited = this::onOpenerFavourited
    }

    override fun attachObservers() {
        super.attachObservers()
        presenter.getUserOpeners()
            .subscribe({
                // The list is cleared before adding, so each emission fully replaces the previous
                // one instead of being appended to it.
                openers.clear()
                openers.addAll(it)
                updateUI()
                // The loading view is hidden on both the success and the error path, so it never
                // stays up after the stream answers.
                loading.visibility = View.GONE
            }) {
                loading.visibility = View.GONE
                Alerts.showErrorBanner(requireActivity())
            }
            .disposeOnPause()
    }

    override fun attachListeners() {
        super.attachListeners()
        btAdd.setOnClickListener {
            debounce {
                createPromptBottomSheet.reset()
                createPromptBottomSheet.show(parentFragmentManager, "createPromptBottomSheet")
            }
        }

        // Alpha is set to 0 before the view becomes visible, so the spinner fades in over 500 ms
        // instead of flashing at full opacity.
        createPromptBottomSheet.onPromptGenerated = { prompt ->
            loading_generation.alpha = 0f
            loading_generation.visibility = View.VISIBLE
            ViewAnimator.animate(loading_generation)
                .alpha(0f, 1f)
                .duration(500)
                .start()

            presenter.generateLines(
                prompt = prompt,
            )
        }

        // Changing the section only changes which filter updateUI applies to the stored openers.
        selector.onAllClicked = {
            selectedSection = SelectedSection.ALL_OPENERS
            updateUI()
        }
        selector.onFavouritesClicked = {
            selectedSection = SelectedSection.FAVOURITES
            updateUI()
        }
    }

    private fun showLines(lines: List<Opener>) {
        loading_generation.visibility = View.GONE
        newLinesDialog.setLines(lines)
        newLinesDialog.show(parentFragmentManager, "newLinesDialog")
    }

    // Non-pro users see an interstitial ad before the generated lines are shown
    private fun showAd(lines: List<Opener>) {
        InterstitialAd.load(
            requireContext(),
            "YOUR_AD_UNIT_ID",
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                // Generation succeeded, so the lines are shown without the ad, unless the user has
                // left the screen meanwhile.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    if (isAdded) showLines(lines)
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    // The dismiss callback is set before show() so the generated lines appear only
                    // after the user closes the ad, or at once when the ad can't be shown.
                    ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            showLines(lines)
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            showLines(lines)
                        }
                    }
                    // Showing needs a host activity, so the ad is shown only while the fragment is
                    // added.
                    if (isAdded) ad.show(requireActivity())
                }
            }
        )
    }

    override fun onLinesGenerated(lines: List<Opener>) {
        // The pro flag is read when the result arrives, not when generation started.
        if (BillingConstants.isPro) {
            showLines(lines)
        } else {
            showAd(lines)
        }
    }

    override fun onShowPaywall() {
        loading_generation.visibility = View.GONE
        (requireActivity() as MainActivity).showPaywall()
    }

    override fun onError() {
        loading_generation.visibility = View.GONE
        Alerts.showErrorBanner(requireActivity())
    }

    fun onOpenerFavourited(opener: Opener, isFavourite: Boolean) {
        presenter.setOpenerFavourited(opener, isFavourite)
    }

    fun onOpenerDeleted(opener: Opener) {
        debounce {
            presenter.deleteOpener(opener)
        }
    }

    // The local openers shadows the field. For example, with 5 openers of which 2 are favourites,
    // FAVOURITES passes 2 to the adapter and ALL_OPENERS passes all 5.
    private fun updateUI() {
        val openers = openers.filter {
            if (selectedSection == SelectedSection.FAVOURITES) it.isFavourite else true
        }
        openerCategoryAdapter.setData(openers)

        // At most one empty-state view is visible. With FAVOURITES selected and no favourites,
        // only noDataFavourites shows, even when the full list is not empty.
        noDataAllOpeners.setVisibleIf(selectedSection == SelectedSection.ALL_OPENERS && openers.isEmpty())
        noDataFavourites.setVisibleIf(selectedSection == SelectedSection.FAVOURITES && openers.isEmpty())
    }

    // Chooses the filter that updateUI applies. It starts as ALL_OPENERS and changes only when a
    // selector callback fires.
    private enum class SelectedSection {
        FAVOURITES,
        ALL_OPENERS,
    }
}
