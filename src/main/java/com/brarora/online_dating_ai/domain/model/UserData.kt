/*
 * Holds a snapshot of the app-open count, the credit balance and the user id.
 */
package com.brarora.online_dating_ai.domain.model

data class UserData(
        val openCount: Int,
        val credits: Int,
        val uuid: String
)
