/*
 * Carries a name, a money string and an integer id as a Parcelable, so the object can be passed
 * through an Android Parcel. The Parcel constructor must read the fields in the same order that
 * writeToParcel writes them.
 */
package appframe.com.jhomeinternal.model

import android.os.Parcel
import android.os.Parcelable

data class OthersInfoModel(var fitName:String,var fitMoney:String,var jh_id:Int):Parcelable {
    /**
     * The reads must keep the write order: string, string, int. The !! on each string throws if
     * the parcel holds null there.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fitName)
        parcel.writeString(fitMoney)
        parcel.writeInt(jh_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be called CREATOR so that the Parcelable framework can find it.
     */
    companion object CREATOR : Parcelable.Creator<OthersInfoModel> {
        override fun createFromParcel(parcel: Parcel): OthersInfoModel {
            return OthersInfoModel(parcel)
        }

        override fun newArray(size: Int): Array<OthersInfoModel?> {
            // This only makes an array of the right size filled with nulls.
            return arrayOfNulls(size)
        }
    }

}
