/*
 * Opens the paywall from the premium button and checks the loaded plan prices and the savings
 * badges. It also checks that isPro turns on only after a flow that ends purchased, after which a
 * new launch hides the premium button.
 */
package com.brarora.online_dating_ai

import android.view.View
import com.android.billingclient.api.BillingStandIn
import com.brarora.online_dating_ai.constants.BillingConstants
import com.brarora.online_dating_ai.presentation.common.PremiumButtonView
import com.brarora.online_dating_ai.presentation.main.MainActivity
import com.brarora.online_dating_ai.presentation.paywall.DefaultPayWallDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PaywallTest : AppTest() {
    private fun premiumButton(activity: MainActivity) = mainView(activity).all().single { it is PremiumButtonView }

    @Test
    fun premiumButtonOpensPlansWithSavingsAndOnlyAPaidPurchaseMakesThePro() {
        val activity = launch()
        premiumButton(activity).findViewById<View>(R.id.root).performClick()
        idle()
        val paywall = activity.supportFragmentManager.findFragmentByTag("payWallDialog") as DefaultPayWallDialog
        val purchase = paywall.view.findViewById<View>(R.id.btPurchase)
        // Product details answer from a background thread, so the test waits until the purchase
        // button is enabled.
        waitUntil { purchase.isEnabled }
        assertEquals(listOf("\$4.99", "\$9.99", "\$39.99"), paywall.view.texts(R.id.price))
        // 9.99 against 4 weeks of 4.99, 39.99 against 52 weeks.
        assertEquals(listOf("Save 50%", "Save 85%"), paywall.view.texts(R.id.savings))

        purchase.performClick()
        idle()
        // With BillingStandIn.paysPurchases false, the flow ends USER_CANCELED with null
        // purchases, which onPurchasesUpdated ignores.
        assertFalse(BillingConstants.isPro)

        // Now the flow reports a PURCHASED purchase of the selected plan's product, which is one
        // of the no-ads subscriptions.
        BillingStandIn.paysPurchases = true
        purchase.performClick()
        idle()
        assertTrue(BillingConstants.isPro)
        paywall.view.findViewById<View>(R.id.btClose).performClick()
        idle()
        assertFalse(paywall.isAdded)
        assertEquals(View.GONE, premiumButton(launch()).visibility)
    }
}
