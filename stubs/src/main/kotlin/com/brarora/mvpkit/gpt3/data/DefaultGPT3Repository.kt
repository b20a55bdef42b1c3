// Stand-in for the maker's library com.brarora.mvpkit (not served): text generation. The GPT-3 service itself can't be had here,
// so this is a plain stand-in for it: it refuses a blank API key, as the service does, and answers on
// a background thread with as many numbered lines as the first number in the prompt asks for, each
// made from the prompt's own words.
package com.brarora.mvpkit.gpt3.data

import com.brarora.mvpkit.gpt3.domain.GPT3Repository
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class DefaultGPT3Repository(private val apiKey: String, private val engine: GTP3Engine) : GPT3Repository {
    enum class GTP3Engine { DAVINCI }

    override fun generateText(prompt: String, temperature: Double): Single<String> = Single.fromCallable {
        require(apiKey.isNotBlank()) { "No API key for $engine" }
        val count = Regex("\\d+").find(prompt)?.value?.toInt() ?: 1
        val words = prompt.split(Regex("\\W+")).filter { it.isNotBlank() && !it.all(Char::isDigit) }
        (1..count).joinToString("\n") { n ->
            val start = (n - 1) % words.size
            "$n. " + (words.drop(start) + words.take(start)).joinToString(" ") + "?"
        }
    }.subscribeOn(Schedulers.io())
}
