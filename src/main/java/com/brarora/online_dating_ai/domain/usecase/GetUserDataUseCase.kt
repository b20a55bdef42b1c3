/*
 * Builds a UserData snapshot from the locally stored open count and credits, plus the signed-in
 * Firebase user's id.
 */
package com.brarora.online_dating_ai.domain.usecase

import com.brarora.mvpkit.core.util.sharedprefs.SharedPrefsManager
import com.brarora.online_dating_ai.constants.CREDITS_SHARED_PREF_PATH
import com.brarora.online_dating_ai.domain.model.UserData
import com.google.firebase.auth.FirebaseAuth

class GetUserDataUseCase(private val sharedPrefsManager: SharedPrefsManager = SharedPrefsManager()) {

    /**
     * Reads fresh values on each call; credits come from local preferences, not from the database
     * node that UpdateCreditsUseCase writes.
     */
    operator fun invoke(): UserData {
        return UserData(
                openCount = sharedPrefsManager.analytics.appOpenCount,
                credits = sharedPrefsManager.getInt(CREDITS_SHARED_PREF_PATH),
                uuid = FirebaseAuth.getInstance().uid ?: "fresh_user"//fresh_user is used when no one is signed in
        )
    }
}
