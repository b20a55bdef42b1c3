package com.brarora.online_dating_ai.presentation.paywall.paymentplans

import androidx.annotation.StringRes

/**
 * planId is the store product id bought for this plan; badge is null for none.
 */
data class PaymentPlan(
    val planId: String,
    val title: String,
    val badge: String?,
    val price: String,
    @StringRes val sellingPointRes: Int,
    val isPopular: Boolean
)
