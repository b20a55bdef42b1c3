/*
 * Holds the store product ID strings for three subscriptions and three one-time credit packs, plus
 * an isPro flag. The flag combines a remote config value with a value stored in shared
 * preferences, and both managers are created lazily on the first isPro access.
 */
package com.brarora.online_dating_ai.constants

import com.brarora.mvpkit.core.util.remoteconfig.RemoteConfigManager
import com.brarora.mvpkit.core.util.sharedprefs.SharedPrefsManager

object BillingConstants {
    private val sharedPrefsManager by lazy {
        SharedPrefsManager()
    }

    private val remoteConfigManager by lazy {
        RemoteConfigManager.getDefault()
    }

    const val SUBSCRIPTION_ID_NO_ADS_MONTHLY = "ai_online_dating_no_ads_1_month"
    const val SUBSCRIPTION_ID_NO_ADS_YEARLY = "ai_online_dating_no_ads_1_year"
    const val SUBSCRIPTION_ID_NO_ADS_WEEKLY = "ai_online_dating_no_ads_1_week"

    const val PURCHASE_ID_25_CREDITS = "25_conversation_openers"
    const val PURCHASE_ID_50_CREDITS = "50_conversation_openers"
    const val PURCHASE_ID_100_CREDITS = "100_conversation_openers"

    var isPro: Boolean
        get() {
            // The remote "freePass" boolean overrides the stored flag. While it is true, isPro
            // reads true even after being set to false, because the setter writes only the local
            // "isPro" key.
            if (remoteConfigManager.getBoolean("freePass")) {
                return true
            }
            return sharedPrefsManager.getBoolean("isPro", false)
        }
        set(value) {
            sharedPrefsManager.putBoolean("isPro", value)
        }
}
