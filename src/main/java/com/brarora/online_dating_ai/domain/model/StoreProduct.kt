/*
 * Separates one-time purchases from subscriptions by subclass. The private constructor lets only
 * these two nested classes extend it.
 */
package com.brarora.online_dating_ai.domain.model

sealed class StoreProduct private constructor(val productId: String) {
    class OneTimePurchase(productId: String) : StoreProduct(productId)
    class Subscription(productId: String) : StoreProduct(productId)
}
