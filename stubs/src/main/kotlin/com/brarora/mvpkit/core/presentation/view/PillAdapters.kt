// Stand-in for the maker's library com.brarora.mvpkit (not served): pill lists.
package com.brarora.mvpkit.core.presentation.view

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarora.mvpkit.R

/** Pills labelled with toString(), filled when selected and outlined when not. */
abstract class PillAdapter<T>(
    private val strokeColor: (T) -> Int,
    private val fillColor: (T) -> Int
) : RecyclerView.Adapter<PillAdapter.ViewHolder>() {
    private val data = ArrayList<T>()
    protected val selection = ArrayList<T>()

    class ViewHolder(val pill: TextView) : RecyclerView.ViewHolder(pill)

    fun setData(items: List<T>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    protected fun select(items: List<T>) {
        selection.clear()
        selection.addAll(items)
        notifyDataSetChanged()
    }

    /** Changes the selection for a tap on item. */
    protected abstract fun onTapped(item: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_toggle_pill, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        val selected = item in selection
        holder.pill.text = item.toString()
        holder.pill.isSelected = selected
        holder.pill.background = GradientDrawable().apply {
            cornerRadius = 100f
            setStroke(4, strokeColor(item))
            setColor(if (selected) fillColor(item) else Color.TRANSPARENT)
        }
        holder.pill.setOnClickListener { onTapped(item) }
    }

    override fun getItemCount() = data.size
}

/** Up to maxSelection pills selected at once; a tap past that is refused. Each change is reported. */
class TogglePillAdapter<T>(
    private val onSelectionChanged: (List<T>) -> Unit,
    strokeColor: (T) -> Int,
    fillColor: (T) -> Int,
    private val maxSelection: Int
) : PillAdapter<T>(strokeColor, fillColor) {
    fun getSelection(): List<T> = selection.toList()

    fun setSelection(items: List<T>) {
        select(items)
        onSelectionChanged(getSelection())
    }

    override fun onTapped(item: T) {
        when {
            item in selection -> setSelection(selection - item)
            selection.size < maxSelection -> setSelection(selection + item)
        }
    }
}

/** One pill selected or none; tapping the selected one clears it. Each change is reported. */
class SingleSelectionPillAdapter<T>(
    private val onSelectionChanged: (T?) -> Unit = {},
    strokeColor: (T) -> Int,
    fillColor: (T) -> Int
) : PillAdapter<T>(strokeColor, fillColor) {
    fun getSelection(): T? = selection.firstOrNull()

    fun setSelection(item: T?) {
        select(listOfNotNull(item))
        onSelectionChanged(getSelection())
    }

    override fun onTapped(item: T) = setSelection(if (item in selection) null else item)
}
