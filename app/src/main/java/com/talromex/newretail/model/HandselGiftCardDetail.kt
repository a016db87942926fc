/*
 * Makes a gift-card share summary Parcelable so it can travel in an Intent or Bundle; the Parcel
 * constructor and writeToParcel must keep the same five fields in the same order.
 */
package com.talromex.newretail.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class HandselGiftCardDetail(
    val cardName: String?,
    val cardShareId: String?,
    val cashTotal: BigDecimal?,
    val createTime: String?,
    val imageUrl: String?
) : Parcelable {
    /**
     * Reads in write order; cashTotal goes through readSerializable because BigDecimal is
     * Serializable, and a written null comes back null.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readSerializable() as BigDecimal?,
        source.readString(),
        source.readString()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cardName)
        dest.writeString(cardShareId)
        dest.writeSerializable(cashTotal)
        dest.writeString(createTime)
        dest.writeString(imageUrl)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HandselGiftCardDetail> = object : Parcelable.Creator<HandselGiftCardDetail> {
            override fun createFromParcel(source: Parcel): HandselGiftCardDetail {
                return HandselGiftCardDetail(source)
            }

            override fun newArray(size: Int): Array<HandselGiftCardDetail?> {
                return arrayOfNulls(size)
            }
        }
    }

}
