/*
 * Describes one gift card reply and makes it Parcelable. writeToParcel flattens every field in
 * declaration order. The secondary constructor, reached through CREATOR.createFromParcel, reads
 * the fields back in that same order, so both must change together. Amounts go through Java
 * serialization, the boolean goes as 1 or 0, and the status enum goes as its ordinal.
 */
package com.talromex.newretail.model.api.response

import android.os.Parcel
import android.os.Parcelable

import com.talromex.newretail.model.enums.MyGiftCardStatus

import java.math.BigDecimal

data class QueryGiftCardDetailResponse(
        /**
         * 卡券余额
         */
        val amount: BigDecimal?,
        val canDraw: Boolean,
        val cardName: String?,
        val giftId: String?,
        val cardShareId: String?,
        /**
         * 卡券金额
         */
        val cashTotal: BigDecimal?,
        val createTime: String?,
        val holderId: String?,
        val holderMobile: String?,
        val imageUrl: String?,
        /**
         * 预付卡购卡订单号
         */
        val orderId: String?,
        /**
         * 卡券号
         */
        val redeemCode: String?,
        val status: MyGiftCardStatus,
        /**
         * 核销人手机号
         */
        val useMobile: String?
) : Parcelable
{
    constructor(source: Parcel) : this(
            source.readSerializable() as BigDecimal?,
            1 == source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readSerializable() as BigDecimal?,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            MyGiftCardStatus.values()[source.readInt()],
            source.readString()
    )

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        // writeSerializable accepts null, which matches the nullable BigDecimal casts on the read
        // side.
        dest.writeSerializable(amount)
        dest.writeInt((if (canDraw) 1 else 0))
        dest.writeString(cardName)
        dest.writeString(giftId)
        dest.writeString(cardShareId)
        dest.writeSerializable(cashTotal)
        dest.writeString(createTime)
        dest.writeString(holderId)
        dest.writeString(holderMobile)
        dest.writeString(imageUrl)
        dest.writeString(orderId)
        dest.writeString(redeemCode)
        dest.writeInt(status.ordinal)
        dest.writeString(useMobile)
    }

    companion object
    {
        // @JvmField exposes CREATOR as a static field, which Android's Parcelable loading finds by
        // name.
        @JvmField
        val CREATOR: Parcelable.Creator<QueryGiftCardDetailResponse> = object : Parcelable.Creator<QueryGiftCardDetailResponse> {
            override fun createFromParcel(source: Parcel): QueryGiftCardDetailResponse
            {
                return QueryGiftCardDetailResponse(source)
            }

            override fun newArray(size: Int): Array<QueryGiftCardDetailResponse?>
            {
                return arrayOfNulls(size)
            }
        }
    }
}
