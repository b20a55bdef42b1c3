/*
 * Wire form of an opener, with every field nullable so records missing a key can still be built.
 */
package com.brarora.online_dating_ai.data.dto

import com.brarora.mvpkit.core.data.DTO
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.firebase.database.PropertyName

/**
 * Each property has matching Jackson and Firebase names, so both serializers use the same keys:
 * line, topic, uuid, favourite, time.
 */
class OpenerDTO(
    @JsonProperty("line") @get:PropertyName("line") val line: String?,
    @JsonProperty("topic") @get:PropertyName("topic") val topic: String?,
    @JsonProperty("uuid") @get:PropertyName("uuid") val uuid: String?,
    @JsonProperty("favourite") @get:PropertyName("favourite") val favourite: Boolean?,
    @JsonProperty("time") @get:PropertyName("time") val time: Long?
) : DTO
