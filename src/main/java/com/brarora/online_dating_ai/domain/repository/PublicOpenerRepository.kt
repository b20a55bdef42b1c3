/*
 * Declares the repository for PublicOpener items, with no members beyond BaseRepository's.
 */
package com.brarora.online_dating_ai.domain.repository

import com.brarora.mvpkit.core.domain.repository.BaseRepository
import com.brarora.online_dating_ai.domain.model.PublicOpener

interface PublicOpenerRepository : BaseRepository<PublicOpener>
