/*
 * Adds a signed delta to the current user's credits node in the Firebase Realtime Database.
 */
package com.brarora.online_dating_ai.domain.usecase

import com.brarora.online_dating_ai.util.getUserUuid
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ServerValue

class UpdateCreditsUseCase {

    operator fun invoke(delta: Int) {
        // ServerValue.increment applies the change on the server, so a negative delta deducts
        // without a read-then-write.
        FirebaseDatabase
                .getInstance()
                .reference
                .child("userData")
                .child(getUserUuid())
                .child("credits")
                .setValue(ServerValue.increment(delta.toLong()))
    }
}
