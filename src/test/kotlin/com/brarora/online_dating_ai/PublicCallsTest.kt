/*
 * Checks that credit updates add to the stored total, 7 then -2 giving 5. It also checks that
 * after one launch the user data reports those credits, an open count of 1 and the fresh_user uid.
 */
package com.brarora.online_dating_ai

import com.brarora.online_dating_ai.domain.usecase.GetUserDataUseCase
import com.brarora.online_dating_ai.domain.usecase.UpdateCreditsUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PublicCallsTest : AppTest() {
    @Test
    fun creditUpdatesAddUpInTheStoreAndAreCachedForTheUserData() {
        UpdateCreditsUseCase()(7)
        UpdateCreditsUseCase()(-2)
        assertEquals(5L, read("userData/fresh_user/credits").value)

        launch()
        waitUntil { GetUserDataUseCase()().credits == 5 }
        val user = GetUserDataUseCase()()
        assertEquals(1, user.openCount)
        assertEquals("fresh_user", user.uuid)
    }
}
