/*
 * Robolectric tests of opener generation, driven through the main screen as a user who is not
 * signed in. They open the create-prompt sheet, click chips by their shown text, press generate,
 * and then check the new-lines dialog and the store's openers and userData/fresh_user/openers
 * nodes. Other tests break the request, the public save or the activity's lifecycle, and check
 * that errors show only as the banner and that nothing crashes.
 */
package com.brarora.online_dating_ai

import android.content.ClipboardManager
import android.view.View
import com.brarora.mvpkit.core.util.remoteconfig.RemoteConfigManager
import com.brarora.online_dating_ai.domain.model.Opener
import com.brarora.online_dating_ai.domain.model.PromptCount
import com.brarora.online_dating_ai.domain.model.Prompt
import com.brarora.online_dating_ai.domain.model.PublicOpener
import com.brarora.online_dating_ai.domain.model.Tone
import com.brarora.online_dating_ai.domain.model.Topic
import com.brarora.online_dating_ai.domain.repository.PublicOpenerRepository
import com.brarora.online_dating_ai.presentation.createprompt.CreatePromptBottomSheet
import com.brarora.online_dating_ai.presentation.main.MainActivity
import com.brarora.online_dating_ai.presentation.main.fragment.MainFragmentPresenter
import com.brarora.online_dating_ai.presentation.newlines.NewLinesDialog
import io.reactivex.Completable
import io.reactivex.Observable
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GenerateTest : AppTest() {
    private fun openSheet(activity: MainActivity): CreatePromptBottomSheet {
        mainView(activity).findViewById<View>(R.id.btAdd).performClick()
        idle()
        return mainFragment(activity).createPromptBottomSheet
    }

    /**
     * Idles after each click so a chip's selected state is updated before the next click; withText
     * throws unless exactly one shown view has the label.
     */
    private fun CreatePromptBottomSheet.pick(vararg labels: String) = labels.forEach {
        requireView().withText(it).performClick()
        idle()
    }

    private fun CreatePromptBottomSheet.isPicked(label: String) = requireView().withText(label).isSelected

    private fun generate(activity: MainActivity, vararg labels: String) {
        val sheet = openSheet(activity)
        sheet.pick(*labels)
        // No idle here: callers wait for the result themselves with newLines or waitUntil.
        sheet.requireView().findViewById<View>(R.id.btGenerate).performClick()
    }

    private fun newLines(activity: MainActivity): NewLinesDialog {
        // Waits through posted results until the dialog tagged newLinesDialog is added, and fails
        // after 250 rounds.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("newLinesDialog") != null }
        return activity.supportFragmentManager.findFragmentByTag("newLinesDialog") as NewLinesDialog
    }

    @Test
    fun createPromptSheetNeedsAnInterestAndAToneAndTakesThreeInterests() {
        val activity = launch()
        val sheet = openSheet(activity)
        assertTrue(sheet.dialog!!.isShowing)
        // The count label 5 starts picked; an interest alone leaves generate disabled, and adding
        // a tone enables it.
        assertTrue(sheet.isPicked("5"))
        val generate = sheet.requireView().findViewById<View>(R.id.btGenerate)
        sheet.pick("Food")
        assertFalse(generate.isEnabled)
        sheet.pick("Funny")
        assertTrue(generate.isEnabled)
        sheet.pick("Music", "Art", "Travel")
        // Travel, the fourth interest, is refused once three are picked.
        assertEquals(listOf(true, true, true, false), listOf("Food", "Music", "Art", "Travel").map { sheet.isPicked(it) })

        sheet.dismiss()
        idle()
        // Dismissing clears the picks, so the reopened sheet is disabled again.
        val again = openSheet(activity)
        assertFalse(again.isPicked("Food") || again.isPicked("Funny"))
        assertFalse(again.requireView().findViewById<View>(R.id.btGenerate).isEnabled)
    }

    @Test
    fun generatesNumberedOpenersAndSavesThemPubliclyAndForTheUser() {
        val activity = launch()
        generate(activity, "Food", "Music", "Funny", "3")
        val lines = newLines(activity).requireView()
        // The count label 3 gives three rows numbered 1. to 3., and every line is expected to
        // carry the chosen tone word.
        assertEquals(listOf("1.", "2.", "3."), lines.texts(R.id.index))
        assertTrue(lines.texts(R.id.line).all { "funny" in it })
        assertEquals(View.GONE, mainView(activity).findViewById<View>(R.id.loading_generation).visibility)
        waitUntil { read("userData/fresh_user/openers").children.count() == 3 }
        // Read right after the user copies appear, so the three public openers must already be
        // saved by then.
        assertEquals(3, read("openers").children.count())
    }

    @Test
    fun newLinesDialogFavouritesCopiesAndCloses() {
        val activity = launch()
        generate(activity, "Food", "Funny", "3")
        val dialog = newLines(activity)
        waitUntil { read("userData/fresh_user/openers").children.count() == 3 }
        val shown = dialog.requireView().texts(R.id.line)[0]
        // Finds the store key of the first shown line by its text, so the favourite flag can be
        // checked at that opener's own path.
        val key = read("userData/fresh_user/openers").children.first { (it.value as Map<*, *>)["line"] == shown }.key

        dialog.requireView().all().first { it.id == R.id.favourite }.performClick()
        idle()
        assertEquals(true, read("userData/fresh_user/openers/$key/favourite").value)

        dialog.requireView().all().first { it.id == R.id.copy }.performClick()
        assertEquals("Copied!", ShadowToast.getTextOfLatestToast())
        val clip = activity.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals(shown, clip.getItemAt(0).text)

        dialog.requireView().findViewById<View>(R.id.btClose).performClick()
        idle()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun failedRequestShowsTheErrorBanner() {
        val config = RemoteConfigManager.getDefault().values
        val key = config.getProperty("GPT3ApiKey")
        // An empty API key makes the request fail; the old value is restored in finally so later
        // tests in the same process see it.
        config["GPT3ApiKey"] = ""
        try {
            val activity = launch()
            generate(activity, "Food", "Funny")
            waitUntil { showsErrorBanner(activity) }
            assertEquals(View.GONE, mainView(activity).findViewById<View>(R.id.loading_generation).visibility)
        } finally {
            config["GPT3ApiKey"] = key
        }
    }

    @Test
    fun failedPublicSaveSkipsTheUserCopiesQuietly() {
        var failed = false
        val shown = mutableListOf<Opener>()
        val presenter = MainFragmentPresenter(publicOpenerRepository = object : PublicOpenerRepository {
            override fun getAll() = Observable.never<List<PublicOpener>>()
            // insertAll fails and getAll never emits, so only the presenter's handling of a failed
            // public save is exercised.
            override fun insertAll(items: List<PublicOpener>) = Completable.error(IOException("offline")).doOnError { failed = true }
        })
        presenter.attach(object : MainFragmentPresenter.View {
            override fun onLinesGenerated(lines: List<Opener>) { shown += lines }
            override fun onShowPaywall() {}
            // onError fails the test, because a failed public save must not reach the view as an
            // error.
            override fun onError() = fail()
        })
        presenter.generateLines(Prompt(listOf(Topic.FOOD), Tone.FUNNY, PromptCount.COUNT_1))
        waitUntil { failed }
        // Leaves time for any user save that would follow before checking that none happened; the
        // three lines are still shown.
        Thread.sleep(100)
        idle()
        assertEquals(3, shown.size)
        assertFalse(read("userData/fresh_user/openers").exists())
    }

    @Test
    fun linesShowWhenTheAdCannotAndNothingBreaksOnceTheUserHasLeft() {
        val lines = listOf(Opener(Topic.FOOD, "Pizza or pasta?"))
        // Paused after setup, so the ad cannot show; delivered lines must still add the dialog.
        val paused = start().pause().get()
        mainFragment(paused).onLinesGenerated(lines)
        idle()
        assertTrue(paused.supportFragmentManager.findFragmentByTag("newLinesDialog")!!.isAdded)

        val left = start()
        mainFragment(left.get()).onLinesGenerated(lines)
        // Lines are delivered, then the activity is destroyed before the queue runs; AppTest's
        // checks fail the test if that crashes.
        left.pause().stop().destroy()
        idle()
    }
}
