/*
 * RecyclerView adapter that lists openers with a 1-based index and controls to favourite, copy and
 * delete each one. setData swaps the backing list and uses DiffUtil to send only the needed row
 * updates. A favourite tap first changes the stored opener in place and redraws its row, then
 * passes the change to the caller. Copy and delete go straight to the caller's callbacks. The rows
 * only reflect the new order or content once setData is called again.
 */
package com.brarora.online_dating_ai.presentation.common

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.brarora.mvpkit.core.util.tools.addSmallBounce
import com.brarora.online_dating_ai.R
import com.brarora.online_dating_ai.domain.model.Opener

class OpenerAdapter(
    private val onOpenerFavourited: (Opener, Boolean) -> Unit,
    private val onOpenerCopied: (Opener) -> Unit,
    private val onDeleteOpener:(Opener)->Unit,
    ) : RecyclerView.Adapter<OpenerAdapter.ViewHolder>() {
    /**
     * Adapter-owned list that only setData and favourite toggles change; addAll stores the
     * caller's Opener references, so favourite toggles also change the caller's objects.
     */
    private val data: ArrayList<Opener> = ArrayList()


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val indexText: TextView = itemView.findViewById(R.id.index)
        private val line: TextView = itemView.findViewById(R.id.line)
        private val favorite: ImageView = itemView.findViewById(R.id.favourite)
        private val copy : ImageView = itemView.findViewById(R.id.copy)
        private val delete : FrameLayout = itemView.findViewById(R.id.delete)
        private val root: LinearLayout = itemView.findViewById(R.id.root)


        @SuppressLint("UseCompatLoadingForDrawables")
        fun bind(
            opener: Opener,
            index: Int,
            onOpenerFavourited: (Opener, Boolean) -> Unit,
            onOpenerCopied: (Opener) -> Unit,
            onDeleteOpener: (Opener) -> Unit,
        ) {
            addSmallBounce(favorite, copy, delete)

            // Shows the 1-based index built in onBindViewHolder, so position 0 displays "1.".
            indexText.text = "$index."
            line.text = opener.line
            root.setOnClickListener {
            }
            favorite.setImageResource(if (opener.isFavourite) R.drawable.ic_heart_full else R.drawable.ic_heart_empty)
            favorite.setOnClickListener {
                // Requests the opposite of the current flag, so an opener that is not a favourite
                // asks for true.
                onOpenerFavourited(opener, !opener.isFavourite)
            }
            copy.setOnClickListener{
                onOpenerCopied(opener)
            }
            // A long press on the text copies like the copy icon does; returning true consumes the
            // press.
            line.setOnLongClickListener {
                onOpenerCopied(opener)
                return@setOnLongClickListener true
            }
            delete.setOnClickListener {
                onDeleteOpener(opener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_opener, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.bind(
            opener = item, index = position + 1,
            onOpenerFavourited = { updatedOpener, isFavourite ->
                val currentPosition = data.indexOf(updatedOpener)
                data[currentPosition].isFavourite = isFavourite
                notifyItemChanged(currentPosition)
                onOpenerFavourited(updatedOpener,isFavourite)
            },
            onOpenerCopied = onOpenerCopied,
            onDeleteOpener = onDeleteOpener,
        )
    }

    override fun getItemCount() = data.size

    fun setData(openers: List<Opener>) {
        // Takes a snapshot before clearing, because the diff needs the old contents; for example,
        // old [A,B] and new [B,C] produce a removal of A and an insertion of C.
        val oldData = ArrayList<Opener>()
        oldData.addAll(data)
        data.clear()
        data.addAll(openers)

        val diffCallback = getDiffCallback(oldData, data)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        diffResult.dispatchUpdatesTo(this)
    }

    private fun getDiffCallback(
        oldList: List<Opener>, newList: List<Opener>
    ) = object : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Two entries are the same row when their uuid matches, even if their text or
            // favourite flag differs.
            return oldList[oldItemPosition].uuid == newList[newItemPosition].uuid
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Uses Opener's equals, so a changed field on the same uuid triggers a rebind of that
            // row.
            return oldList[oldItemPosition] == newList[newItemPosition]

        }
    }

}
