/*
 * Domain model for one opener line under a topic. It can copy its line to the clipboard, convert
 * to a PublicOpener, and be written to and rebuilt from a Parcel. The uuid defaults to getKsuid()
 * and createdAt defaults to getUTCTime(). Both are passed to Log.
 */
package com.brarora.online_dating_ai.domain.model

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.brarora.mvpkit.core.domain.model.Log
import com.brarora.mvpkit.core.presentation.base.BaseApplication
import com.brarora.mvpkit.core.util.tools.getKsuid
import com.brarora.mvpkit.core.util.tools.getUTCTime

/**
 * isFavourite is a var and takes part in data-class equals and hashCode.
 */
data class Opener(val topic: Topic, val line: String, var isFavourite: Boolean = false, val createdAt: Long = getUTCTime(), override val uuid: String = getKsuid()) : Log(createdAt, uuid) {

    /**
     * Uses the application context, so the method needs no Activity. Toast.makeText needs a thread
     * with a Looper, such as the main thread.
     */
    fun toClipboard() {
        val cm: ClipboardManager? =
            ContextCompat.getSystemService(BaseApplication.appContext, ClipboardManager::class.java)
        val clip: ClipData = ClipData.newPlainText("Flyrt.ai", line)
        cm?.setPrimaryClip(clip)
        Toast.makeText(BaseApplication.appContext, "Copied!", Toast.LENGTH_SHORT).show()
    }

    /**
     * Keeps the same uuid but drops the favourite flag and createdAt.
     */
    fun toPublicOpener(): PublicOpener {
        return PublicOpener(topic, line, uuid)
    }

    /**
     * The write order must match the read order in createFromParcel: topic name, line, favourite
     * as 1 or 0, createdAt, then uuid.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(topic.name)
        parcel.writeString(line)
        parcel.writeInt(if (isFavourite) 1 else 0)
        parcel.writeLong(createdAt)
        parcel.writeString(uuid)
    }

    companion object CREATOR : Parcelable.Creator<Opener> {
        /**
         * Unlike the DTO mappers, there is no fallback here. A topic name that is not a Topic
         * constant makes valueOf throw, and a null string fails the !! check.
         */
        override fun createFromParcel(parcel: Parcel): Opener {
            return Opener(
                Topic.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Opener?> {
            return arrayOfNulls(size)
        }
    }
}
