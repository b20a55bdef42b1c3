/*
 * Shows the plans in a vertical RecyclerView that binds each plan into the same item layout and
 * highlights the row at selectedIndex. setPlans replaces the list and picks the starting
 * selection. A tap on a row moves selectedIndex and rebinds every row.
 */
package com.brarora.online_dating_ai.presentation.paywall.paymentplans

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarora.mvpkit.core.util.tools.setVisibleIf
import com.brarora.online_dating_ai.R

/**
 * Lists the plans; the popular one starts selected and a tap selects another.
 */
class PaymentPlanView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val plans = ArrayList<PaymentPlan>()
    private var selectedIndex = 0

    /**
     * Throws while there are no plans.
     */
    val selectedPlan: PaymentPlan get() = plans[selectedIndex]

    private val plansAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_paywall_plan_subscription, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val plan = plans[position]
            val item = holder.itemView
            item.findViewById<TextView>(R.id.text).text = plan.title
            item.findViewById<TextView>(R.id.price).text = plan.price
            item.findViewById<TextView>(R.id.content).setText(plan.sellingPointRes)
            item.findViewById<TextView>(R.id.savings).apply {
                text = plan.badge
                setVisibleIf(plan.badge != null)
            }
            item.findViewById<View>(R.id.cardView).setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (position == selectedIndex) R.color.highlight_translucent else R.color.card_dark
                )
            )
            item.setOnClickListener {
                // Read from the holder at click time rather than captured at bind;
                // notifyDataSetChanged then repaints both the old and the new highlighted rows.
                selectedIndex = holder.adapterPosition
                notifyDataSetChanged()
            }
        }

        override fun getItemCount() = plans.size
    }

    init {
        // Attaches view_payment_plan under this FrameLayout, so rvPlans is found among its
        // children.
        inflate(context, R.layout.view_payment_plan, this)
        findViewById<RecyclerView>(R.id.rvPlans).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = plansAdapter
        }
    }

    fun setPlans(list: List<PaymentPlan>) {
        plans.clear()
        plans.addAll(list)
        // indexOfFirst gives -1 when no plan is popular, and that is coerced to 0. For example,
        // [weekly, monthly(popular), yearly] selects 1, three unpopular plans select 0, and an
        // empty list also leaves 0.
        selectedIndex = list.indexOfFirst { it.isPopular }.coerceAtLeast(0)
        plansAdapter.notifyDataSetChanged()
    }
}
