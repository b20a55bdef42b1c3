/*
 * Checks the app's rules under Robolectric: splitting a prompt's count over its topics, parsing
 * the model's numbered reply, mapping DTOs with missing fields, parcelling an opener, and the
 * freePass override of isPro.
 */
package com.brarora.online_dating_ai

import android.os.Parcel
import com.brarora.mvpkit.core.util.remoteconfig.RemoteConfigManager
import com.brarora.online_dating_ai.constants.BillingConstants
import com.brarora.online_dating_ai.data.dto.OpenerDTO
import com.brarora.online_dating_ai.data.dto.OpenerDTOMapper
import com.brarora.online_dating_ai.data.dto.PublicOpenerDTO
import com.brarora.online_dating_ai.data.dto.PublicOpenerDTOMapper
import com.brarora.online_dating_ai.domain.model.Opener
import com.brarora.online_dating_ai.domain.model.Prompt
import com.brarora.online_dating_ai.domain.model.PromptCount
import com.brarora.online_dating_ai.domain.model.PublicOpener
import com.brarora.online_dating_ai.domain.model.Tone
import com.brarora.online_dating_ai.domain.model.Topic
import com.brarora.online_dating_ai.domain.usecase.GenerateTextPromptUseCase
import com.brarora.online_dating_ai.domain.usecase.ParseGPT3ResultUsecase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RulesTest : AppTest() {
    @Test
    fun promptCountIsSplitOverTopicsWithTheRemainderGivenOutAndThePatternFilled() {
        val topics = listOf(Topic.FOOD, Topic.MUSIC, Topic.ART)
        // Three topics with COUNT_2 must ask for 5 openers in all, with each topic getting at
        // least one, so the counts come out as a split such as 2, 2 and 1.
        val prompts = GenerateTextPromptUseCase().invoke(Prompt(topics, Tone.FLIRTY, PromptCount.COUNT_2))
        assertEquals(topics, prompts.map { it.first })
        // The first number in each prompt text is taken as its count.
        val counts = prompts.map { Regex("\\d+").find(it.second)!!.value.toInt() }
        assertEquals(5, counts.sum())
        assertTrue(counts.all { it >= 1 })
        assertEquals(
            "Write ${counts[0]} flirty conversation openers for a dating app about food, as a numbered list.",
            prompts[0].second
        )
    }

    @Test
    fun resultParsingDropsNumberingQuotesAndBlankLinesButKeepsDotsInALine() {
        // The quotes around Hi there. are dropped, and the dot after Mr stays because only the
        // leading number is removed. Empty and whitespace-only lines are skipped, and an
        // unnumbered line is kept.
        val openers = ParseGPT3ResultUsecase()("1. \"Hi there.\"\n\n2. Mr. Smith, I presume?\n   \nNo number here", Topic.ART)
        assertEquals(listOf("Hi there.", "Mr. Smith, I presume?", "No number here"), openers.map { it.line })
        assertTrue(openers.all { it.topic == Topic.ART && !it.isFavourite })
    }

    @Test
    fun mappersFallBackToOtherAndEmptyValues() {
        // Null fields become empty or default values and the topic falls back to OTHER; the third
        // check is a round trip through toDTO and back.
        assertEquals(Opener(Topic.OTHER, "", false, 0L, ""), OpenerDTOMapper().toDomain(OpenerDTO(null, "SPACE", null, null, null)))
        assertEquals(PublicOpener(Topic.OTHER, "Hi", "u1"), PublicOpenerDTOMapper().toDomain(PublicOpenerDTO("Hi", null, "u1")))
        val opener = Opener(Topic.FOOD, "Tacos?", true)
        assertEquals(opener, OpenerDTOMapper().run { toDomain(toDTO(opener)) })
    }

    @Test
    fun openerSurvivesAParcel() {
        val opener = Opener(Topic.GAMING, "Co-op or solo?", isFavourite = true)
        val parcel = Parcel.obtain()
        opener.writeToParcel(parcel, 0)
        // Rewinds to the start so the read begins at the first written value.
        parcel.setDataPosition(0)
        assertEquals(opener, Opener.createFromParcel(parcel))
    }

    @Test
    fun freePassMakesEveryoneProWhateverIsStored() {
        BillingConstants.isPro = true
        assertTrue(BillingConstants.isPro)
        BillingConstants.isPro = false
        assertFalse(BillingConstants.isPro)
        val config = RemoteConfigManager.getDefault().values
        // With freePass set in remote config, isPro reads true right after being set false;
        // finally puts it back so other tests are not pro.
        config["freePass"] = "true"
        try {
            assertTrue(BillingConstants.isPro)
        } finally {
            config["freePass"] = "false"
        }
    }
}
