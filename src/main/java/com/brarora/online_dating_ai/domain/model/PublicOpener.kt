/*
 * Shareable opener holding a topic and line, with uuid defaulting to getKsuid() and passed to
 * Item.
 */
package com.brarora.online_dating_ai.domain.model

import com.brarora.mvpkit.core.domain.model.Item
import com.brarora.mvpkit.core.util.tools.getKsuid

data class PublicOpener(val topic: Topic, val line: String, override val uuid: String = getKsuid()
) : Item(uuid)
