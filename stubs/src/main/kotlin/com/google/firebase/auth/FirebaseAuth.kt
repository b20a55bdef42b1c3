// Stand-in for Firebase Auth (not served here): sign-in is not rebuilt, so nobody is ever signed in.
package com.google.firebase.auth

class FirebaseAuth private constructor() {

    /** Always null: no user is signed in. */
    val uid: String?
        get() = null

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
