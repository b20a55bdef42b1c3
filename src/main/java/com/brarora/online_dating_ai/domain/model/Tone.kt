/*
 * Lists the tones an opener can take; each value pairs a display string resource with a lowercase
 * token that is put into prompt text.
 */
package com.brarora.online_dating_ai.domain.model

import androidx.annotation.StringRes
import com.brarora.mvpkit.core.presentation.base.BaseApplication
import com.brarora.online_dating_ai.R

enum class Tone(@StringRes val nameRes: Int, val token: String) {
    FRIENDLY(R.string.tone_friendly, "friendly"),
    SEDUCTIVE(R.string.tone_seductive, "seductive"),
    ROMANTIC(R.string.tone_romantic, "romantic"),
    PLAYFUL(R.string.tone_playful, "playful"),
    ADVENTUROUS(R.string.tone_adventurous, "adventurous"),
    FLIRTY(R.string.tone_flirty, "flirty"),
    CLASSY(R.string.tone_classy, "classy"),
    MYSTERIOUS(R.string.tone_mysterious, "mysterious"),
    FUNNY(R.string.tone_funny, "funny");

    /**
     * Returns the localized name, so any list or adapter that calls toString shows translated
     * text.
     */
    override fun toString(): String {
        return BaseApplication.getString(nameRes)
    }
}
