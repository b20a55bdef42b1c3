// Stand-in for the maker's library com.brarora.mvpkit (not served): domain base types.
package com.brarora.mvpkit.core.domain.model

import android.os.Parcelable

abstract class Item(open val uuid: String)

/** An item created at a point in time, passed between screens as a Parcelable. */
abstract class Log(createdAt: Long, uuid: String) : Item(uuid), Parcelable {
    override fun describeContents(): Int = 0
}
