/*
 * Shows openers as a vertical list of topic sections, each holding a nested list driven by
 * OpenerAdapter. setData groups the flat opener list by topic, orders sections by Topic ordinal,
 * and lets DiffUtil update only the sections that changed. The three callbacks pass unchanged
 * through every ViewHolder into its nested adapter, so favourite, copy and delete actions on an
 * opener reach whoever built this adapter.
 */
package com.brarora.online_dating_ai.presentation.main.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarora.mvpkit.core.presentation.base.BaseApplication
import com.brarora.online_dating_ai.R
import com.brarora.online_dating_ai.domain.model.Opener
import com.brarora.online_dating_ai.domain.model.Topic
import com.brarora.online_dating_ai.presentation.common.OpenerAdapter

class OpenerCategoriesAdapter(
    private val onOpenerFavourited: (Opener, Boolean) -> Unit,
    private val onOpenerCopied: (Opener) -> Unit,
    private val onDeleteOpener: (Opener) -> Unit,
) : RecyclerView.Adapter<OpenerCategoriesAdapter.ViewHolder>() {

    /**
     * One entry per topic, rebuilt in place by setData.
     */
    private val data = mutableListOf<Pair<Topic, List<Opener>>>()

    class ViewHolder(
        itemView: View,
        onOpenerFavourited: (Opener, Boolean) -> Unit,
        onOpenerCopied: (Opener) -> Unit,
        onDeleteOpener: (Opener) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        // Each holder owns one nested adapter and layout manager, reused whenever the holder is
        // rebound to another topic.
        private val openerAdapter = OpenerAdapter(onOpenerFavourited, onOpenerCopied, onDeleteOpener)

        private val openerLayoutManager = LinearLayoutManager(
            itemView.context,
            RecyclerView.VERTICAL,
            false,
        )

        private val category = itemView.findViewById<TextView>(R.id.category)
        private val openers = itemView.findViewById<RecyclerView>(R.id.openers)

        fun bind(topic: Topic, openers: List<Opener>) {
            category.text = BaseApplication.getString(topic.nameRes)
            this.openers.layoutManager = openerLayoutManager
            openerAdapter.setData(openers)
            this.openers.adapter = openerAdapter
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_opener_category, parent, false)
        return ViewHolder(view, onOpenerFavourited, onOpenerCopied, onDeleteOpener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position indexes straight into the sorted section list.
        holder.bind(data[position].first, data[position].second)
    }

    override fun getItemCount(): Int = data.size

    fun setData(openers: List<Opener>) {
        // Snapshot taken before data is cleared, because data is mutated in place; without it the
        // diff would compare the new list with itself.
        val old = ArrayList(data)

        // group openers by category
        data.clear()
        // groupBy keeps the order in which topics first appear.
        data.addAll(openers.groupBy { it.topic }.toList())

        if (data.size > 1) {
            // Example: openers o1, o2, o3 with topics B, A, B group to [(B,[o1,o3]), (A,[o2])]; if
            // A's ordinal is lower, sorting gives [(A,[o2]), (B,[o1,o3])].
            data.sortBy { it.first.ordinal }
        }

        DiffUtil.calculateDiff(getDiffCallback(old, data)).dispatchUpdatesTo(this)
    }

    private fun getDiffCallback(
        old: List<Pair<Topic, List<Opener>>>,
        new: List<Pair<Topic, List<Opener>>>,
    ) = object : DiffUtil.Callback() {
        override fun getOldListSize(): Int = old.size

        override fun getNewListSize(): Int = new.size

        // Sections are identified by topic alone, so a topic's section is moved or updated rather
        // than removed and re-added.
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return old[oldItemPosition].first == new[newItemPosition].first
        }

        // Contents match only when the opener lists are equal element by element under Opener's
        // equals; a change to any opener rebinds its whole section.
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return old[oldItemPosition].first == new[newItemPosition].first &&
                    old[oldItemPosition].second == new[newItemPosition].second
        }
    }

}
