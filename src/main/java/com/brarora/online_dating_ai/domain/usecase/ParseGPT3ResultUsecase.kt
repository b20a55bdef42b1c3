/*
 * Turns raw completion text into Opener objects for one topic, one per non-blank line.
 */
package com.brarora.online_dating_ai.domain.usecase

import com.brarora.online_dating_ai.domain.model.Opener
import com.brarora.online_dating_ai.domain.model.Topic

class ParseGPT3ResultUsecase {
    operator fun invoke(input: String, topic: Topic): List<Opener> {
        return input
                .split("\n")
                .map { string ->
                    val regex = Regex("([\\d]+\\. )(.*?)(?=([\\d]+\\.)|($))")
                    var result = string
                    if (regex.matches(string)) {
                        // drop the leading "N." numbering, keep the rest of the line intact
                        val split = string.split(".")
                        // Rejoining from the second piece keeps later dots, so "2. Hi. You?"
                        // becomes " Hi. You?".
                        result = split.subList(1, split.size).joinToString(".")
                    }
                    // Double quotes are removed before trimming.
                    result.replace("\"", "").trim()
                }
                .filter { string -> !string.isBlank() }
                .map { string -> Opener(topic, string) }
    }
}
