/*
 * Carries a list of health tips as a Parcelable; the outer object writes its list as typed
 * entries, and each nested Health writes its own three strings.
 */
package cm.cookbook.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Health tips, shown one after another.
 */
class CookBookYangShengDetail(val list: List<Health>) : Parcelable {
    /**
     * createTypedArrayList rebuilds each entry through Health.CREATOR; a null result becomes an
     * empty list.
     */
    private constructor(parcel: Parcel) : this(parcel.createTypedArrayList(Health.CREATOR) ?: emptyList())

    /**
     * Pairs with createTypedArrayList in the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeTypedList(list)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CookBookYangShengDetail> {
        override fun createFromParcel(parcel: Parcel) = CookBookYangShengDetail(parcel)

        override fun newArray(size: Int) = arrayOfNulls<CookBookYangShengDetail>(size)
    }

    class Health(val health_cover_url: String?, val health_name: String?, val health_content: String?) : Parcelable {
        /**
         * Field order must match writeToParcel below; any of the three strings may come back null.
         */
        private constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString())

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(health_cover_url)
            dest.writeString(health_name)
            dest.writeString(health_content)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Health> {
            override fun createFromParcel(parcel: Parcel) = Health(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Health>(size)
        }
    }
}
