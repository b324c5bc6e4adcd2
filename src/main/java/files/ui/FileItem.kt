/*
 * Holds a file or folder for the lists and writes it to a Parcel by hand. writeToParcel writes the
 * six constructor fields in order, and CREATOR reads them back in the same order, so the two must
 * change together. id and dateAdded are copied from path and dateModified when the object is
 * built. type and mimeType both return the extension.
 */
package files.ui

import android.os.Parcel
import android.os.Parcelable

/**
 * A file or folder as the lists show it; folders have the extension "folder".
 */
data class FileItem(
    @JvmField var name: String,
    @JvmField var path: String,
    @JvmField val extension: String,
    @JvmField val size: Long,
    @JvmField val dateModified: Long,
    @JvmField val duration: Long,
) : Parcelable {
    /**
     * id is fixed at construction, so assigning a new path later leaves id at the old path.
     */
    @JvmField
    val id: String = path

    @JvmField
    val dateAdded: Long = dateModified

    val artist: String = ""
    val type: String get() = extension
    val mimeType: String get() = extension
    val date: Long get() = dateModified

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(path)
        out.writeString(extension)
        out.writeLong(size)
        out.writeLong(dateModified)
        out.writeLong(duration)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileItem> = object : Parcelable.Creator<FileItem> {
            override fun createFromParcel(parcel: Parcel) = FileItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong()
            )

            override fun newArray(size: Int): Array<FileItem?> = arrayOfNulls(size)
        }
    }
}
