package com.obvino.markdownhelperkeyboard.custom_keyboard.ui

import android.os.Parcel
import android.os.Parcelable

/** One row of the keyboard list: a stored layout's id and name, and whether the keyboard uses it. */
data class CandidateItem(val id: Long, val name: String, val isActive: Boolean = false) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeInt(if (isActive) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CandidateItem> {
            override fun createFromParcel(source: Parcel) =
                CandidateItem(source.readLong(), source.readString()!!, source.readInt() == 1)

            override fun newArray(size: Int) = arrayOfNulls<CandidateItem>(size)
        }
    }
}
