/*
 * Configures the base FirebaseRepository with the fixed "openers" path and a
 * PublicOpenerDTOMapper, and adds no members of its own.
 */
package com.brarora.online_dating_ai.data.repository

import com.brarora.mvpkit.core.data.FirebaseRepository
import com.brarora.online_dating_ai.data.dto.PublicOpenerDTO
import com.brarora.online_dating_ai.data.dto.PublicOpenerDTOMapper
import com.brarora.online_dating_ai.domain.model.PublicOpener
import com.brarora.online_dating_ai.domain.repository.PublicOpenerRepository

class DefaultPublicOpenerRepository : FirebaseRepository<PublicOpenerDTO, PublicOpener>(
    firebasePath = "openers",
    mapper = PublicOpenerDTOMapper()
), PublicOpenerRepository
