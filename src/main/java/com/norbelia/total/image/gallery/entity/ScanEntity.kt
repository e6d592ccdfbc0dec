package com.norbelia.total.image.gallery.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * One picture or video of the device's media store, as the gallery picker lists and returns it.
 * isVideo is 1 for a video, else 0; name is its display name (with the file extension).
 */
class ScanEntity(val id: Long, val uri: Uri, val isVideo: Int, val name: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeParcelable(uri, flags)
        dest.writeInt(isVideo)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScanEntity> {
            override fun createFromParcel(source: Parcel) = ScanEntity(
                source.readLong(), source.readParcelable(Uri::class.java.classLoader)!!, source.readInt(), source.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<ScanEntity>(size)
        }
    }
}
