/*
 * Maps each count option to its number and a color resource.
 */
package com.brarora.online_dating_ai.domain.model

import androidx.annotation.ColorRes
import com.brarora.mvpkit.R

enum class PromptCount(val count: Int, @ColorRes val colorRes: Int) {
    COUNT_1(3, R.color.flat_green_sea), COUNT_2(5, R.color.flat_peter_river), COUNT_3(10, R.color.flat_wisteria), COUNT_4(25, R.color.flat_alizarin);

    /**
     * Returns the number rather than the constant name, so COUNT_4 prints as "25".
     */
    override fun toString(): String {
        return count.toString()
    }
}
