/*
 * Splits a requested opener count across the chosen topics, then builds one prompt per topic from
 * a remotely configured template.
 */
package com.brarora.online_dating_ai.domain.usecase

import com.brarora.mvpkit.core.util.remoteconfig.RemoteConfigManager
import com.brarora.online_dating_ai.domain.model.Prompt
import com.brarora.online_dating_ai.domain.model.Topic

class GenerateTextPromptUseCase {
    private val remoteConfigManager = RemoteConfigManager.getDefault()

    fun invoke(prompt: Prompt): List<Pair<Topic, String>> {
        val prompts = mutableListOf<Pair<Topic, String>>()
        val amounts = hashMapOf<Topic, Int>()

        //divide count by amount of topics, then assign that to each topic
        val countPerTopic = prompt.count.count / prompt.topics.size
        prompt.topics.forEach { topic -> amounts[topic] = countPerTopic }

        //randomly distribute the remaining count up until it's used up
        var remainingCount = prompt.count.count - (countPerTopic * prompt.topics.size)
        // Each pass adds one to a random topic, so the 10-over-3 case ends as 4, 3, 3 in some
        // order.
        while (remainingCount > 0) {
            val randomTopic = amounts.keys.random()
            amounts[randomTopic] = amounts[randomTopic]!! + 1
            remainingCount--
        }

        // The template is read again for each topic, and its {count}, {tone} and {topic}
        // placeholders are filled; output order follows prompt.topics.
        prompt.topics.forEach { topic ->
            val templatePrompt = remoteConfigManager
                    .getString("promptPattern")
                    .replace("{count}", amounts[topic]!!.toString())
                    .replace("{tone}", prompt.tone.token)
                    .replace("{topic}", topic.token)
            prompts += topic to templatePrompt
        }
        return prompts
    }
}
