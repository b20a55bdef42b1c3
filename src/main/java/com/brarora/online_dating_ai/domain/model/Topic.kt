/*
 * Lists the interests an opener can be about; each value has a display string resource, a token
 * that reads naturally inside a prompt sentence, and an isHidden flag that defaults to false.
 */
package com.brarora.online_dating_ai.domain.model

import androidx.annotation.StringRes
import com.brarora.mvpkit.core.presentation.base.BaseApplication
import com.brarora.online_dating_ai.R

enum class Topic(@StringRes val nameRes: Int, val token: String, val isHidden: Boolean = false) {
    PHOTOGRAPHY(R.string.interest_photography, "photography"),
    GAMING(R.string.interest_gaming, "video games"),
    FOOD(R.string.interest_food, "food"),
    COMEDY(R.string.interest_comedy, "comedy"),
    COOKING(R.string.interest_cooking, "cooking"),
    OUTDOORS(R.string.interest_outdoors, "the outdoors"),
    DANCING(R.string.interest_dancing, "dancing"),
    TRAVEL(R.string.interest_travel, "travelling"),
    MUSIC(R.string.interest_music, "music"),
    ART(R.string.interest_art, "art"),
    FASHION(R.string.interest_fashion, "fashion"),
    SHOPPING(R.string.interest_shopping, "shopping"),
    SHOWS(R.string.interest_shows, "tv shows"),
    SPORTS(R.string.interest_sports, "sports"),
    FITNESS(R.string.interest_fitness, "fitness"),
    READING(R.string.interest_reading, "reading"),
    /**
     * The only hidden value, with a blank resource and an empty token, so a prompt built for it
     * gets nothing where {topic} sits.
     */
    OTHER(R.string.blank, "", true);

    /**
     * Returns the localized name rather than the constant name.
     */
    override fun toString(): String {
        return BaseApplication.getString(nameRes)
    }
}
