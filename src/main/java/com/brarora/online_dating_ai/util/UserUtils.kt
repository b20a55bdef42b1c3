package com.brarora.online_dating_ai.util

import com.google.firebase.auth.FirebaseAuth

/**
 * The signed-in user's uid, or "fresh_user" when no one is signed in.
 */
fun getUserUuid(): String = FirebaseAuth.getInstance().uid ?: "fresh_user"

@get:JvmName("userUuid")
val userUuid: String get() = getUserUuid()
