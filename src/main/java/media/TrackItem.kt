/*
 * Holds one media file and lets it travel in a Parcel. writeToParcel writes the seven fields in
 * declaration order, and CREATOR reads them back in that same order and type.
 */
package media

import android.os.Parcel
import android.os.Parcelable

/**
 * One entry of a playlist or of the conversion queue.
 */
data class TrackItem(
    val id: String,
    val name: String,
    val path: String,
    val duration: Long,
    val size: Long,
    val dateAdded: Long,
    val mimeType: String,
) : Parcelable {
    /**
     * Builds an item with only a name; every other string is empty and every number is zero.
     */
    constructor(name: String) : this("", name, "", 0L, 0L, 0L, "")

    val title: String get() = name
    val filePath: String get() = path
    val url: String get() = path
    val fileName: String get() = path.substringAfterLast('/')
    /**
     * The text after the last dot of fileName, or empty when there is no dot: "/sd/a.clip.mp4"
     * gives "mp4", and "/sd/readme" gives "".
     */
    val extension: String get() = fileName.substringAfterLast('.', "")

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(path)
        out.writeLong(duration)
        out.writeLong(size)
        out.writeLong(dateAdded)
        out.writeString(mimeType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackItem> = object : Parcelable.Creator<TrackItem> {
            override fun createFromParcel(parcel: Parcel) = TrackItem(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readString()!!
            )

            override fun newArray(size: Int): Array<TrackItem?> = arrayOfNulls(size)
        }
    }
}
