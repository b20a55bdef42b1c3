// Stand-in for Google Play Billing's product, flow and purchase types (not served here): plain holders.
package com.android.billingclient.api

class QueryProductDetailsParams private constructor(val productList: List<Product>) {

    class Builder internal constructor() {
        private var productList: List<Product> = emptyList()

        fun setProductList(productList: List<Product>): Builder = apply { this.productList = productList }

        /**
         * Builds with any list here, even an empty one; the library's build() throws
         * IllegalArgumentException for an empty list or for products of mixed types.
         */
        fun build(): QueryProductDetailsParams = QueryProductDetailsParams(productList)
    }

    class Product(val productId: String, val productType: String) {

        class Builder internal constructor() {
            private var productId: String? = null
            private var productType: String? = null

            fun setProductId(productId: String): Builder = apply { this.productId = productId }

            fun setProductType(productType: String): Builder = apply { this.productType = productType }

            fun build(): Product = Product(
                requireNotNull(productId) { "productId is not set" },
                requireNotNull(productType) { "productType is not set" }
            )
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder = Builder()
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class ProductDetails(
    val productId: String,
    val productType: String,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?
) {
    class SubscriptionOfferDetails(val offerToken: String, val pricingPhases: PricingPhases)

    class PricingPhases(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase(val priceAmountMicros: Long, val formattedPrice: String)
}

class BillingFlowParams private constructor(internal val productDetailsParamsList: List<ProductDetailsParams>) {

    class Builder internal constructor() {
        private var productDetailsParamsList: List<ProductDetailsParams> = emptyList()

        fun setProductDetailsParamsList(productDetailsParamsList: List<ProductDetailsParams>): Builder =
            apply { this.productDetailsParamsList = productDetailsParamsList }

        /**
         * Builds with an empty list here; the library's build() throws when no product details are
         * given.
         */
        fun build(): BillingFlowParams = BillingFlowParams(productDetailsParamsList)
    }

    class ProductDetailsParams private constructor(
        internal val productDetails: ProductDetails,
        internal val offerToken: String?
    ) {
        class Builder internal constructor() {
            private var productDetails: ProductDetails? = null
            private var offerToken: String? = null

            fun setProductDetails(productDetails: ProductDetails): Builder = apply { this.productDetails = productDetails }

            fun setOfferToken(offerToken: String): Builder = apply { this.offerToken = offerToken }

            fun build(): ProductDetailsParams =
                ProductDetailsParams(requireNotNull(productDetails) { "productDetails is not set" }, offerToken)
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder = Builder()
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class Purchase(val products: List<String>, val purchaseState: Int) {
    /**
     * Only PURCHASED is defined here; the library's PurchaseState also has UNSPECIFIED_STATE (0)
     * and PENDING (2).
     */
    object PurchaseState {
        const val PURCHASED = 1
    }
}
