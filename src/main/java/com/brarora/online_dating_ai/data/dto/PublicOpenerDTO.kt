/*
 * Wire form of a shared opener: line, topic and uuid, all nullable, with matching Jackson and
 * Firebase property names.
 */
package com.brarora.online_dating_ai.data.dto

import com.brarora.mvpkit.core.data.DTO
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.firebase.database.PropertyName

class PublicOpenerDTO(
    @JsonProperty("line") @get:PropertyName("line") val line: String?,
    @JsonProperty("topic") @get:PropertyName("topic") val topic: String?,
    @JsonProperty("uuid") @get:PropertyName("uuid") val uuid: String?
) : DTO
