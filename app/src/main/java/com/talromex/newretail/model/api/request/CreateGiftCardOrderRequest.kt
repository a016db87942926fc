/*
 * Holds the fields of a gift card order request and lets it pass between Android components as a
 * Parcelable. The secondary constructor must read fields in exactly the order writeToParcel writes
 * them.
 */
package com.talromex.newretail.model.api.request

import android.os.Parcel
import android.os.Parcelable

import com.talromex.newretail.model.enums.PayMethod

import java.math.BigDecimal

data class CreateGiftCardOrderRequest(
    var payMethod: PayMethod = PayMethod.WXPAY,
    var buyCount: Int? = null,
    var cardName: String? = null,
    var faceId: String? = null,
    var imageUrl: String? = null,
    var payAmount: BigDecimal? = null,
    var storeId: Long? = null,
    var total: BigDecimal? = null
): Parcelable{
    /**
     * payMethod is read as an index into PayMethod.values(), so a parcel written under a different
     * enum order decodes to the wrong method, and an out-of-range index throws.
     */
    constructor(source: Parcel) : this(
        PayMethod.values()[source.readInt()],
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readSerializable() as BigDecimal?,
        source.readValue(Long::class.java.classLoader) as Long?,
        source.readSerializable() as BigDecimal?
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(payMethod.ordinal)
        // writeValue tags each value with its type, so a null buyCount or storeId reads back as
        // null.
        dest.writeValue(buyCount)
        dest.writeString(cardName)
        dest.writeString(faceId)
        dest.writeString(imageUrl)
        // BigDecimal goes through Java serialization, which also keeps null.
        dest.writeSerializable(payAmount)
        dest.writeValue(storeId)
        dest.writeSerializable(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateGiftCardOrderRequest> =
            object : Parcelable.Creator<CreateGiftCardOrderRequest> {
                override fun createFromParcel(source: Parcel): CreateGiftCardOrderRequest {
                    return CreateGiftCardOrderRequest(source)
                }

                override fun newArray(size: Int): Array<CreateGiftCardOrderRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
