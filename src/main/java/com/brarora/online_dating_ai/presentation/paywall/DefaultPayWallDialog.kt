/*
 * Shows a subscription paywall offering weekly, monthly and yearly plans. Once billing is
 * initialised, it fetches the three products' details, works out savings badges by comparing their
 * prices with the weekly one, and hands the plans to the plan view on the UI thread before ending
 * the purchase button's loading state. setupViews turns loading on first, so the button stays
 * loading until prices arrive; every early return in the callback leaves it loading. Tapping
 * purchase logs an analytics event and passes the selected plan's id to the inherited purchase
 * call.
 */
package com.brarora.online_dating_ai.presentation.paywall

import android.view.View
import android.widget.ImageView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.brarora.mvpkit.core.presentation.view.LoadingButtonView
import com.brarora.mvpkit.core.util.analytics.AnalyticsManager
import com.brarora.mvpkit.core.util.tools.Alerts
import com.brarora.mvpkit.core.util.tools.addBounce
import com.brarora.mvpkit.core.util.tools.debounce
import com.brarora.mvpkit.core.util.tools.parseMicros
import com.brarora.online_dating_ai.R
import com.brarora.online_dating_ai.domain.model.StoreProduct
import com.brarora.online_dating_ai.presentation.paywall.paymentplans.PaymentPlan
import com.brarora.online_dating_ai.presentation.paywall.paymentplans.PaymentPlanView
import java.math.BigDecimal
import java.math.RoundingMode

class DefaultPayWallDialog : PayWallDialog(R.layout.dialog_paywall) {
	private val analyticsManager = AnalyticsManager.default

	/**
	 * Asks for all three subscription ids in one request; the lambda receives whatever product
	 * details came back.
	 */
	override fun onBillingInitialised(billingClient: BillingClient) {
		fetchSubscriptionDetails(
			arrayOf(
				StoreProduct.Subscription("ai_online_dating_no_ads_1_week"),
				StoreProduct.Subscription("ai_online_dating_no_ads_1_month"),
				StoreProduct.Subscription("ai_online_dating_no_ads_1_year")
			),
		) { productDetails ->
			if (productDetails.isEmpty()) {
				// An empty result shows a banner and stops here, leaving the plans unset and the
				// purchase button still loading.
				Alerts.showErrorBanner(
					requireActivity(),
					text = "Something went wrong, please try again"
				)
				return@fetchSubscriptionDetails
			}

			// A missing id or a null from extractSubscriptionDetails returns without any banner;
			// one absent product is enough to show no plans at all.
			val weeklyPriceItem = productDetails
				.find { it.productId == "ai_online_dating_no_ads_1_week" }
				?.extractSubscriptionDetails() ?: return@fetchSubscriptionDetails

			val monthlyPriceItem = productDetails
				.find { it.productId == "ai_online_dating_no_ads_1_month" }
				?.extractSubscriptionDetails() ?: return@fetchSubscriptionDetails

			val yearlyPriceItem = productDetails
				.find { it.productId == "ai_online_dating_no_ads_1_year" }
				?.extractSubscriptionDetails() ?: return@fetchSubscriptionDetails

			// Discount badges, computed against the weekly price
			val hundred = BigDecimal(100)
			// Percent saved versus the weekly price repeated: monthly is compared with 4 weeks,
			// yearly with 52. Weekly 5.00 and monthly 8.00 give 8/20 = 0.4, so the badge reads
			// "Save 60%". The quotient keeps 10 decimals, whatever the prices' scale.
			val monthlySavingPercent = hundred
				.subtract(
					hundred.multiply(
						BigDecimal(monthlyPriceItem.priceAmountMicros.parseMicros())
							.divide(
								BigDecimal(weeklyPriceItem.priceAmountMicros.parseMicros().times(4)),
								10,
								RoundingMode.HALF_EVEN
							)
					)
				)
				.setScale(0, RoundingMode.HALF_EVEN)
			// Same formula as the monthly one, but against 52 weeks: weekly 5.00 and yearly 130.00
			// give 130/260 = 0.5, so the badge reads "Save 50%".
			val yearlySavingPercent = hundred
				.subtract(
					hundred.multiply(
						BigDecimal(yearlyPriceItem.priceAmountMicros.parseMicros())
							.divide(
								BigDecimal(weeklyPriceItem.priceAmountMicros.parseMicros().times(52)),
								10,
								RoundingMode.HALF_EVEN
							)
					)
				)
				.setScale(0, RoundingMode.HALF_EVEN)

			// Each planId must equal a product id fetched above, because buy sends it to purchase
			// as the subscription id.
			val paymentPlans = listOf(
				PaymentPlan(
					planId = "ai_online_dating_no_ads_1_week",
					title = "1 Week",
					badge = null,
					price = weeklyPriceItem.formattedPrice,
					sellingPointRes = R.string.paywall_selling_point_25,
					isPopular = false
				),
				PaymentPlan(
					planId = "ai_online_dating_no_ads_1_month",
					title = "1 Month",
					badge = "Save $monthlySavingPercent%",
					price = monthlyPriceItem.formattedPrice,
					sellingPointRes = R.string.paywall_selling_point_50,
					isPopular = true
				),
				PaymentPlan(
					planId = "ai_online_dating_no_ads_1_year",
					title = "1 Year",
					badge = "Save $yearlySavingPercent%",
					price = yearlyPriceItem.formattedPrice,
					sellingPointRes = R.string.paywall_selling_point_100,
					isPopular = false
				)
			)

			// Views may only be changed on the UI thread, so both updates are posted there
			// together.
			requireActivity().runOnUiThread {
				view.findViewById<PaymentPlanView>(R.id.paymentPlans).setPlans(paymentPlans)
				view.findViewById<LoadingButtonView>(R.id.btPurchase).setLoading(false)
			}
		}
	}

	override fun setup() {
		super.setup()

		setWidthPercent(95)
	}

	override fun setupViews() {
		addBounce(view.findViewById<ImageView>(R.id.btClose))

		// Loading stays on until the billing callback sets the plans and turns it off.
		view.findViewById<LoadingButtonView>(R.id.btPurchase).setLoading(true)
	}

	override fun attachListeners() {
		view.findViewById<LoadingButtonView>(R.id.btPurchase).setOnClickListener {
			debounce { buy() }
		}
		view.findViewById<ImageView>(R.id.btClose).setOnClickListener {
			dismiss()
		}
	}

	private fun buy() {
		analyticsManager.logEvent("purchaseTap")

		// If reading the selection throws, this fallback plan is used, so its id is the one sent
		// to purchase.
		val selectedPlan = try {
			view.findViewById<PaymentPlanView>(R.id.paymentPlans).selectedPlan
		} catch (e: Exception) {
			PaymentPlan(
				"50_conversation_openers",
				"",
				null,
				"",
				R.string.paywall_selling_point_50,
				true
			)
		}

		// The chosen planId is always wrapped as a subscription, never as another product type.
		purchase(StoreProduct.Subscription(selectedPlan.planId))
	}
}
