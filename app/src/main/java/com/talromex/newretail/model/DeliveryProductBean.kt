/*
 * Holds a delivery product's prices, purchase limit, stock counts and activity time window, and
 * lets it pass between Android components as a Parcelable. writeToParcel writes all thirteen
 * properties in declaration order, and the Parcel constructor reads them back in that same order.
 * Adding or reordering a property means changing both together, or values land in the wrong
 * fields. Android rebuilds instances through CREATOR, which delegates to that constructor.
 */
package com.talromex.newretail.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.util.Date

data class DeliveryProductBean(
        val distributionPrice: BigDecimal?,//活动价
        val id: String?,
        val distributionActivityId: String?,
        val limitQty: Int?,//活动限购数量
        val originalPrice: BigDecimal?,//商品原价
        val productId: String,
        val productImageUrl: String?,//商品图片
        val productName: String?,//商品名字
        val productNumber: String?,//商品编号
        val surplusQuantity: Int?,//剩余数量
        val endTime: Date,
        val startTime: Date,
        val totalQuantity: Int?//总数量
):Parcelable{
        /**
         * Nullable Int properties are read with readValue so a written null comes back as null,
         * while BigDecimal and Date values go through Java serialization.
         */
        constructor(source: Parcel) : this(
                source.readSerializable() as BigDecimal?,
                source.readString(),
                source.readString(),
                source.readValue(Int::class.java.classLoader) as Int?,
                source.readSerializable() as BigDecimal?,
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readValue(Int::class.java.classLoader) as Int?,
                source.readSerializable() as Date,
                source.readSerializable() as Date,
                source.readValue(Int::class.java.classLoader) as Int?) {
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeSerializable(distributionPrice)
                dest.writeString(id)
                dest.writeString(distributionActivityId)
                // writeValue stores a type tag with the value, so a null limitQty round-trips
                // rather than failing.
                dest.writeValue(limitQty)
                dest.writeSerializable(originalPrice)
                dest.writeString(productId)
                dest.writeString(productImageUrl)
                dest.writeString(productName)
                dest.writeString(productNumber)
                dest.writeValue(surplusQuantity)
                // endTime goes before startTime because the declaration, and so the reading
                // constructor, puts endTime first.
                dest.writeSerializable(endTime)
                dest.writeSerializable(startTime)
                dest.writeValue(totalQuantity)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<DeliveryProductBean> = object : Parcelable.Creator<DeliveryProductBean> {
                        override fun createFromParcel(source: Parcel): DeliveryProductBean {
                                return DeliveryProductBean(source)
                        }

                        override fun newArray(size: Int): Array<DeliveryProductBean?> {
                                return arrayOfNulls(size)
                        }
                }
        }
}
