/*
 * Converts between OpenerDTO and the Opener domain model. It fills defaults for missing or bad
 * stored values on the way in and writes every field on the way out.
 */
package com.brarora.online_dating_ai.data.dto

import com.brarora.mvpkit.core.data.DTOMapper
import com.brarora.online_dating_ai.domain.model.Opener
import com.brarora.online_dating_ai.domain.model.Topic

class OpenerDTOMapper : DTOMapper<OpenerDTO, Opener> {
    override fun toDomain(dto: OpenerDTO): Opener {
        // Topic.valueOf throws for an unknown name, so runCatching maps it to OTHER. A null topic
        // becomes "" and then OTHER. A missing favourite becomes false, a missing time becomes 0L,
        // and a missing line or uuid becomes "".
        return Opener(
            topic = kotlin.runCatching { Topic.valueOf(dto.topic.orEmpty()) }.getOrNull() ?: Topic.OTHER,
            line = dto.line.orEmpty(),
            isFavourite = dto.favourite ?: false,
            createdAt = dto.time ?: 0L,
            uuid = dto.uuid.orEmpty()
        )
    }

    override fun toDTO(domain: Opener): OpenerDTO {
        return OpenerDTO(
            line = domain.line,
            topic = domain.topic.name,
            uuid = domain.uuid,
            favourite = domain.isFavourite,
            time = domain.createdAt
        )
    }
}
