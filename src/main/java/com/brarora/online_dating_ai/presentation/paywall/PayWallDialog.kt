package com.brarora.online_dating_ai.presentation.paywall

import android.view.View
import androidx.annotation.LayoutRes
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.brarora.mvpkit.core.presentation.base.BaseDialogFragment
import com.brarora.online_dating_ai.domain.model.StoreProduct

/**
 * A dialog on the activity's billing client: loads product details and starts purchases.
 */
abstract class PayWallDialog(@LayoutRes layout: Int) : BaseDialogFragment(layout) {
    private lateinit var billingClient: BillingClient

    /**
     * The details of the last fetch, which purchase() picks from.
     */
    @Volatile
    private var productDetails = emptyList<ProductDetails>()

    abstract fun onBillingInitialised(billingClient: BillingClient)

    override fun getView(): View = super.getView()!!

    override fun setup() {
        (requireActivity() as PayWallActivity).withBillingClient {
            billingClient = it
            onBillingInitialised(it)
        }
    }

    /**
     * Calls back, from the billing client's thread, with the details of the products it knows.
     */
    fun fetchSubscriptionDetails(products: Array<StoreProduct>, callback: (List<ProductDetails>) -> Unit) {
        val productList = products.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it.productId)
                .setProductType(
                    if (it is StoreProduct.Subscription) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP
                )
                .build()
        }
        billingClient.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(productList).build()
        ) { _, details ->
            productDetails = details
            callback(details)
        }
    }

    fun purchase(product: StoreProduct) {
        val details = productDetails.find { it.productId == product.productId } ?: return
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        details.subscriptionOfferDetails?.firstOrNull()?.let { params.setOfferToken(it.offerToken) }
        billingClient.launchBillingFlow(
            requireActivity(),
            BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build()
        )
    }

    /**
     * The first pricing phase of the first offer, or null for a product without offers.
     */
    fun ProductDetails.extractSubscriptionDetails(): ProductDetails.PricingPhase? =
        subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()
}
