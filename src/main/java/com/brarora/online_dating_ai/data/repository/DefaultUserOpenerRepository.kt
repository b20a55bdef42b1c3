/*
 * Configures the base FirebaseRepository with a path built by FirebaseRepository.userData from the
 * given user uuid and "openers", with an OpenerDTOMapper. Each instance is bound to one user.
 */
package com.brarora.online_dating_ai.data.repository

import com.brarora.mvpkit.core.data.FirebaseRepository
import com.brarora.online_dating_ai.data.dto.OpenerDTO
import com.brarora.online_dating_ai.data.dto.OpenerDTOMapper
import com.brarora.online_dating_ai.domain.model.Opener
import com.brarora.online_dating_ai.domain.repository.UserOpenerRepository

class DefaultUserOpenerRepository(userUuid: String) :
    FirebaseRepository<OpenerDTO, Opener>(
        firebasePath = FirebaseRepository.userData(userUuid = userUuid, path = "openers"),
        mapper = OpenerDTOMapper()
    ), UserOpenerRepository
