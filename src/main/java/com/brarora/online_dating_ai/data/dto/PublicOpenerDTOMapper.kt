/*
 * Converts between PublicOpenerDTO and PublicOpener, using the same fallback rules as
 * OpenerDTOMapper.
 */
package com.brarora.online_dating_ai.data.dto

import com.brarora.mvpkit.core.data.DTOMapper
import com.brarora.online_dating_ai.domain.model.PublicOpener
import com.brarora.online_dating_ai.domain.model.Topic

class PublicOpenerDTOMapper : DTOMapper<PublicOpenerDTO, PublicOpener> {
    override fun toDomain(dto: PublicOpenerDTO): PublicOpener {
        // Any topic string that is not an exact enum name, null included, becomes Topic.OTHER. A
        // null line or uuid becomes an empty string.
        return PublicOpener(
            topic = kotlin.runCatching { Topic.valueOf(dto.topic.orEmpty()) }.getOrNull() ?: Topic.OTHER,
            line = dto.line.orEmpty(),
            uuid = dto.uuid.orEmpty()
        )
    }

    override fun toDTO(domain: PublicOpener): PublicOpenerDTO {
        return PublicOpenerDTO(
            line = domain.line,
            topic = domain.topic.name,
            uuid = domain.uuid
        )
    }
}
