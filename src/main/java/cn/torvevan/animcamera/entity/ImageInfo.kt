/*
 * Carries one image's uri, mime type, times, size and name between screens as a Parcelable.
 * writeToParcel writes the six fields in a fixed order. The private Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Changing one order without the other shifts
 * every later field into the wrong property.
 */
package cn.torvevan.animcamera.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * One MediaStore image of the album; times are in milliseconds.
 */
class ImageInfo() : Parcelable {
    var uri: Uri? = null
    var mimeType: String? = null
    var addedTime: Long? = null
    var modifiedTime: Long? = null
    var size: Long? = null
    var name: String? = null

    private constructor(parcel: Parcel) : this() {
        uri = parcel.readParcelable(Uri::class.java.classLoader)
        mimeType = parcel.readString()
        // readValue and writeValue keep a null Long as null instead of turning it into 0, which
        // plain long reads and writes would do.
        addedTime = parcel.readValue(Long::class.java.classLoader) as Long?
        modifiedTime = parcel.readValue(Long::class.java.classLoader) as Long?
        size = parcel.readValue(Long::class.java.classLoader) as Long?
        name = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags)
        dest.writeString(mimeType)
        dest.writeValue(addedTime)
        dest.writeValue(modifiedTime)
        dest.writeValue(size)
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    /**
     * The companion object must be named CREATOR, because Android looks up a Parcelable's creator
     * by that field name.
     */
    companion object CREATOR : Parcelable.Creator<ImageInfo> {
        override fun createFromParcel(parcel: Parcel): ImageInfo = ImageInfo(parcel)

        override fun newArray(size: Int): Array<ImageInfo?> = arrayOfNulls(size)
    }
}
