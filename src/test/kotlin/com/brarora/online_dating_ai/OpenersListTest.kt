/*
 * Tests the main screen's list of the user's saved openers, which are seeded straight into the
 * store under fresh_user before launch. It covers grouping and numbering by topic, the Favourites
 * and All openers sections, live updates from store changes, and the favourite, copy and delete
 * actions on a row.
 */
package com.brarora.online_dating_ai

import android.content.ClipboardManager
import android.view.View
import com.brarora.online_dating_ai.data.repository.DefaultUserOpenerRepository
import com.brarora.online_dating_ai.domain.model.Opener
import com.brarora.online_dating_ai.domain.model.Topic
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OpenersListTest : AppTest() {
    /**
     * blockingAwait returns once the write finishes, so launch sees the seeded openers.
     */
    private fun seed(vararg openers: Opener) =
        DefaultUserOpenerRepository("fresh_user").insertAll(openers.toList()).blockingAwait()

    private fun View.isVisible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun browseGroupsByTopicInTopicOrderAndSwitchesSections() {
        val music = Opener(Topic.MUSIC, "Favourite band?", isFavourite = true)
        seed(music, Opener(Topic.PHOTOGRAPHY, "Film or digital?"), Opener(Topic.PHOTOGRAPHY, "Best shot?"))
        val root = mainView(launch())
        // Music was seeded first but Photography is listed first, so groups follow topic order,
        // not insertion order; numbering restarts at 1. in each group.
        assertEquals(listOf("Photography", "Music"), root.texts(R.id.category))
        assertEquals(listOf("1.", "2.", "1."), root.texts(R.id.index))
        assertEquals("Favourite band?", root.texts(R.id.line).last())

        root.withText("Favourites").performClick()
        idle()
        assertEquals(listOf("Favourite band?"), root.texts(R.id.line))
        // Written directly to the store rather than through the UI, so the shown Favourites list
        // must follow store changes.
        store.child("userData/fresh_user/openers/${music.uuid}/favourite").setValue(false)
        idle()
        assertEquals(emptyList<String>(), root.texts(R.id.line))
        assertEquals(true, root.isVisible(R.id.noDataFavourites))

        root.withText("All openers").performClick()
        idle()
        assertEquals(3, root.texts(R.id.line).size)
        assertFalse(root.isVisible(R.id.noDataFavourites) || root.isVisible(R.id.noDataAllOpeners))
    }

    @Test
    fun rowActionsFavouriteCopyAndDelete() {
        val opener = Opener(Topic.FOOD, "Pizza or pasta?")
        seed(opener)
        val activity = launch()
        val root = mainView(activity)
        // Climbs from the line's text view to the enclosing view with id root, so the buttons
        // found belong to this row only.
        val row = generateSequence(root.withText(opener.line)) { it.parent as? View }.first { it.id == R.id.root }

        row.findViewById<View>(R.id.favourite).performClick()
        idle()
        assertEquals(true, read("userData/fresh_user/openers/${opener.uuid}/favourite").value)

        row.findViewById<View>(R.id.copy).performClick()
        assertEquals("Copied!", ShadowToast.getTextOfLatestToast())
        val clip = activity.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals(opener.line, clip.getItemAt(0).text)

        row.findViewById<View>(R.id.delete).performClick()
        idle()
        assertFalse(read("userData/fresh_user/openers/${opener.uuid}").exists())
        assertEquals(emptyList<String>(), root.texts(R.id.line))
        assertEquals(true, root.isVisible(R.id.noDataAllOpeners))
    }

    @Test
    fun openersThatCannotBeReadEndTheLoadingWithTheErrorBanner() {
        // A plain string where an opener is expected cannot be mapped; launch still returns
        // because loading ends, and the banner shows.
        store.child("userData/fresh_user/openers/unreadable").setValue("not an opener")
        assertTrue(showsErrorBanner(launch()))
    }
}
