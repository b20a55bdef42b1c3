// Stand-in for the maker's library com.brarora.mvpkit (not served): the text generation contract.
package com.brarora.mvpkit.gpt3.domain

import io.reactivex.Single

interface GPT3Repository {
    fun generateText(prompt: String, temperature: Double): Single<String>
}
