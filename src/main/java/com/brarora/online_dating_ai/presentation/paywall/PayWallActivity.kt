/*
 * Connects one billing client per activity and lets paywall dialogs borrow it through
 * withBillingClient, which runs a block at once when the client is ready or keeps it until setup
 * succeeds. The activity is also the client's purchase listener, so each finished billing flow
 * arrives in onPurchasesUpdated, which sets BillingConstants.isPro for a paid no-ads subscription.
 */
package com.brarora.online_dating_ai.presentation.paywall

import android.os.Bundle
import androidx.annotation.LayoutRes
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.brarora.online_dating_ai.constants.BillingConstants
import com.brarora.online_dating_ai.presentation.base.FlyrtActivity

/**
 * Owns the billing client, connected when the activity is created, and hands it to its paywall
 * dialogs. A completed subscription purchase makes the user pro.
 */
abstract class PayWallActivity(@LayoutRes layout: Int) : FlyrtActivity(layout), PurchasesUpdatedListener {
    private lateinit var billingClient: BillingClient
    /**
     * The one block waiting for setup; a second withBillingClient call before the client is ready
     * replaces the first.
     */
    private var onBillingReady: ((BillingClient) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Built before super.onCreate so the lateinit field is already set for any
        // withBillingClient call made while the base class creates its content.
        billingClient = BillingClient.newBuilder(this).setListener(this).build()
        super.onCreate(savedInstanceState)
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Cleared after running so the block runs once; if setup ends with any code
                    // other than OK, the block stays pending.
                    onBillingReady?.invoke(billingClient)
                    onBillingReady = null
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    /**
     * Runs block with the client now if it is connected, else once it is.
     */
    fun withBillingClient(block: (BillingClient) -> Unit) {
        if (billingClient.isReady) block(billingClient) else onBillingReady = block
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val subscriptions = listOf(
            BillingConstants.SUBSCRIPTION_ID_NO_ADS_WEEKLY,
            BillingConstants.SUBSCRIPTION_ID_NO_ADS_MONTHLY,
            BillingConstants.SUBSCRIPTION_ID_NO_ADS_YEARLY
        )
        // A cancelled flow with null purchases, or a purchase that is not yet PURCHASED, leaves
        // isPro as it was; isPro is never set back to false here.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases.orEmpty().any {
                it.purchaseState == Purchase.PurchaseState.PURCHASED && it.products.any(subscriptions::contains)
            }) {
            BillingConstants.isPro = true
        }
    }
}
