/*
 * Carries one recipe between Android components as a Parcelable: writeToParcel flattens the five
 * fields in order, and CREATOR rebuilds the object through the private Parcel constructor.
 */
package cm.cookbook.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A recipe: its ingredients (menu_stuff) and steps (menu_content) are HTML.
 */
class CookBookRecommend(
    val id: Int,
    val menu_name: String?,
    val menu_stuff: String,
    val menu_content: String?,
    val menu_like_num: Int
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes; a null menu_stuff string becomes an empty
     * one because the property is non-null.
     */
    private constructor(parcel: Parcel) :
        this(parcel.readInt(), parcel.readString(), parcel.readString() ?: "", parcel.readString(), parcel.readInt())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(menu_name)
        dest.writeString(menu_stuff)
        dest.writeString(menu_content)
        dest.writeInt(menu_like_num)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CookBookRecommend> {
        override fun createFromParcel(parcel: Parcel) = CookBookRecommend(parcel)

        override fun newArray(size: Int) = arrayOfNulls<CookBookRecommend>(size)
    }
}
