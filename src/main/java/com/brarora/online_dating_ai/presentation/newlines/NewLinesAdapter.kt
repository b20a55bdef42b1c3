/*
 * Shows a numbered list of openers, each with a heart toggle and a copy action. setData replaces
 * the backing list and lets DiffUtil work out row changes, matching rows by uuid. A heart tap
 * changes isFavourite on the stored opener in place, redraws that row and then reports the change
 * upward. Copy taps and long presses on the line text go straight to the caller's callback.
 */
package com.brarora.online_dating_ai.presentation.newlines

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.brarora.mvpkit.core.util.tools.addSmallBounce
import com.brarora.online_dating_ai.R
import com.brarora.online_dating_ai.domain.model.Opener

class NewLinesAdapter(
    private val onOpenerFavourited: (opener: Opener, isFavourite: Boolean) -> Unit,
    private val onOpenerCopied: (opener: Opener) -> Unit
) : RecyclerView.Adapter<NewLinesAdapter.ViewHolder>() {

    private val data = ArrayList<Opener>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_new_opener, parent, false)
        return ViewHolder(view)
    }

    /**
     * The visible number is one-based, so position 0 shows "1.". The favourite lambda looks the
     * opener up again with indexOf instead of reusing position, because rows may have moved since
     * this bind. indexOf relies on Opener's equals.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position], position + 1, { opener, isFavourite ->
            val currentPosition = data.indexOf(opener)
            // The flag is set on the stored object before notifying, so the rebind draws the
            // matching heart icon.
            data[currentPosition].isFavourite = isFavourite
            notifyItemChanged(currentPosition)
            onOpenerFavourited(opener, isFavourite)
        }, onOpenerCopied)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setData(openers: List<Opener>) {
        // The current rows are copied before clearing because DiffUtil needs the old and new lists
        // side by side. Only the list is copied, and both lists hold the same Opener objects.
        val oldData = mutableListOf<Opener>().also {
            it.addAll(data)
        }
        data.clear()
        data.addAll(openers)
        DiffUtil
            .calculateDiff(getDiffCallback(oldData, data))
            .dispatchUpdatesTo(this)
    }


    private fun getDiffCallback(
        oldList: MutableList<Opener>,
        newList: MutableList<Opener>
    ) =
        object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldList.size
            override fun getNewListSize(): Int = newList.size
            // Rows match by uuid, and a matched row is rebound only when its Opener is not equal
            // to the old one.
            override fun areItemsTheSame(
                oldItemPosition: Int,
                newItemPosition: Int
            ): Boolean =
                oldList[oldItemPosition].uuid == newList[newItemPosition].uuid

            override fun areContentsTheSame(
                oldItemPosition: Int,
                newItemPosition: Int
            ): Boolean =
                oldList[oldItemPosition] == newList[newItemPosition]
        }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val indexText: TextView = itemView.findViewById(R.id.index)
        private val line: TextView = itemView.findViewById(R.id.line)
        private val favorite: ImageView = itemView.findViewById(R.id.favourite)
        private val copy = itemView.findViewById<ImageView>(R.id.copy)

        fun bind(
            opener: Opener,
            index: Int,
            onOpenerFavourited: (opener: Opener, isFavourite: Boolean) -> Unit,
            onOpenerCopied: (opener: Opener) -> Unit
        ) {

            addSmallBounce(
                favorite,
                copy
            )
            indexText.text = "$index."
            line.text = opener.line
            favorite.setImageResource(
                if (opener.isFavourite) R.drawable.ic_heart_full else R.drawable.ic_heart_empty
            )
            // This sends the toggled value, not the current one, so a tap on a filled heart sends
            // false.
            favorite.setOnClickListener {
                onOpenerFavourited(opener, !opener.isFavourite)
            }
            copy.setOnClickListener {
                onOpenerCopied(opener)
            }
            // Returning true marks the long press as handled.
            line.setOnLongClickListener {
                onOpenerCopied(opener)
                true
            }
        }
    }

}
