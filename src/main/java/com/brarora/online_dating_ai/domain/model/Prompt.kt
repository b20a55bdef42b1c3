/*
 * Groups a list of topics with one Tone and one PromptCount.
 */
package com.brarora.online_dating_ai.domain.model

data class Prompt(val topics: List<Topic>, val tone: Tone, val count: PromptCount)
