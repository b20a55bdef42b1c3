/*
 * Declares one top-level string constant, a shared-preferences path named for credits.
 */
package com.brarora.online_dating_ai.constants

const val CREDITS_SHARED_PREF_PATH = "flyrt-credits"
