/*
 * Carries one priced item between Android components as a Parcelable. writeToParcel and the
 * secondary constructor must handle the seven fields in the same order and types, or every later
 * value is read from the wrong slot.
 */
package appframe.com.jhomeinternal.model

import android.os.Parcel
import android.os.Parcelable

data class PackageFfPrticesModel(
        var itemName: String,
        var price: Float,
        var count: Int,
        var factor: Float,
        var actualCount: Float,
        var actualPrice: Float,
        var jh_id: Int
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel wrote them; the !! throws if the itemName slot holds
     * a null string.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readFloat(),
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemName)
        parcel.writeFloat(price)
        parcel.writeInt(count)
        parcel.writeFloat(factor)
        parcel.writeFloat(actualCount)
        parcel.writeFloat(actualPrice)
        parcel.writeInt(jh_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR by name when unparcelling; newArray returns a null-filled
     * array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<PackageFfPrticesModel> {
        override fun createFromParcel(parcel: Parcel): PackageFfPrticesModel {
            return PackageFfPrticesModel(parcel)
        }

        override fun newArray(size: Int): Array<PackageFfPrticesModel?> {
            return arrayOfNulls(size)
        }
    }
}
