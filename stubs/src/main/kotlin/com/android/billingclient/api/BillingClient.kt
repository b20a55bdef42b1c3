// Stand-in for Google Play Billing (not served here): billing is not rebuilt; products come from billing_catalogue.properties.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.Properties

/** The stand-in's one switch. Set only by a test's own call; nothing else sets it. */
object BillingStandIn {
    /** false (default): every billing flow ends unpaid (USER_CANCELED). true: it ends purchased. */
    @Volatile
    var paysPurchases: Boolean = false
}

class BillingResult(val responseCode: Int)

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
    }

    object ProductType {
        const val SUBS = "subs"
        const val INAPP = "inapp"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener): Builder = apply { this.listener = listener }

        fun build(): BillingClient = BillingClient(listener)
    }

    @Volatile
    var isReady: Boolean = false
        private set

    /** Ready at once; onBillingSetupFinished(OK) is posted to the main thread. */
    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        post { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    /** Answers later from another thread with the requested products the catalogue has. */
    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        val catalogue = readCatalogue()
        val found = params.productList.map { it.productId }.distinct().mapNotNull { catalogue[it] }
        Thread { listener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK), found) }.start()
    }

    /** Returns OK; the outcome (unpaid unless [BillingStandIn.paysPurchases]) is posted to the main thread. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val productIds = params.productDetailsParamsList.map { it.productDetails.productId }
        val pays = BillingStandIn.paysPurchases
        post {
            if (pays) {
                val purchase = Purchase(productIds, Purchase.PurchaseState.PURCHASED)
                listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), listOf(purchase))
            } else {
                listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
            }
        }
        return BillingResult(BillingResponseCode.OK)
    }

    private fun post(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post(action)
    }

    /** Lines `id=type;price in micros;formatted price`. */
    private fun readCatalogue(): Map<String, ProductDetails> {
        val stream = BillingClient::class.java.getResourceAsStream("/billing_catalogue.properties")
            ?: throw IllegalStateException("billing_catalogue.properties is not on the classpath")
        val properties = Properties().apply { stream.use { load(it) } }
        return properties.stringPropertyNames().associateWith { id ->
            val (type, micros, price) = properties.getProperty(id).split(';').map { it.trim() }
            val offers = if (type == ProductType.SUBS) {
                val phase = ProductDetails.PricingPhase(micros.toLong(), price)
                listOf(ProductDetails.SubscriptionOfferDetails("$id-offer", ProductDetails.PricingPhases(listOf(phase))))
            } else null
            ProductDetails(id, type, offers)
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder()
    }
}
