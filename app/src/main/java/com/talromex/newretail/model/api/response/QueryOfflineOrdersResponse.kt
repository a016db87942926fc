package com.talromex.newretail.model.api.response

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * Only Result and its nested types are Parcelable. The paging wrapper itself cannot be put in a
 * Bundle.
 */
data class QueryOfflineOrdersResponse(
    val page: Int,
    val pageSize: Int,
    val resultList: List<Result>,
    val totalSize: Int
) {
    data class Result(
        val actualPaymentAmount: BigDecimal,
        val createTime: String,
        val storePhone: String,
        val discountAmount: BigDecimal,
        val flowNo: String,
        val orderNo: String,
        val payInfos: List<PayInfo>,
        val products: List<Product>,
        val shouldPaymentAmount: BigDecimal,
        val storeName: String
    ) : Parcelable {
        /**
         * Reads fields in exactly the order writeToParcel writes them, since a Parcel has no field
         * names. Reordering or adding a field on one side only shifts every later read. Each list
         * is read with its element class's loader so nested Parcelables can be resolved.
         */
        constructor(source: Parcel) : this(
            source.readSerializable() as BigDecimal,
            source.readString()!!,
            source.readString()!!,
            source.readSerializable() as BigDecimal,
            source.readString()!!,
            source.readString()!!,
            ArrayList<PayInfo>().apply { source.readList(this as MutableList<Any?>, PayInfo::class.java.classLoader) },
            ArrayList<Product>().apply { source.readList(this as MutableList<Any?>, Product::class.java.classLoader) },
            source.readSerializable() as BigDecimal,
            source.readString()!!
        )

        /**
         * BigDecimal is not Parcelable, so amounts go through writeSerializable and come back via
         * the cast in the Parcel constructor.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeSerializable(actualPaymentAmount)
            writeString(createTime)
            writeString(storePhone)
            writeSerializable(discountAmount)
            writeString(flowNo)
            writeString(orderNo)
            writeList(payInfos)
            writeList(products)
            writeSerializable(shouldPaymentAmount)
            writeString(storeName)
        }

        /**
         * Zero because no field carries a file descriptor.
         */
        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Result> = object : Parcelable.Creator<Result> {
                override fun createFromParcel(source: Parcel): Result = Result(source)
                override fun newArray(size: Int): Array<Result?> = arrayOfNulls(size)
            }
        }

        /**
         * Only payMethod may be null. writeString and readString carry null through unchanged.
         */
        data class PayInfo(
            val payAmount: BigDecimal,
            val payMethod: String?
        ) : Parcelable {
            constructor(source: Parcel) : this(
                source.readSerializable() as BigDecimal,
                source.readString()
            )

            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeSerializable(payAmount)
                writeString(payMethod)
            }

            override fun describeContents(): Int = 0

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<PayInfo> = object : Parcelable.Creator<PayInfo> {
                    override fun createFromParcel(source: Parcel): PayInfo = PayInfo(source)
                    override fun newArray(size: Int): Array<PayInfo?> = arrayOfNulls(size)
                }
            }
        }

        data class Product(
            val num: BigDecimal,
            val priceUnit: BigDecimal,
            val actualPaymentAmount: BigDecimal,
            val shouldPaymentAmount: BigDecimal,
            val discountAmount: BigDecimal,
            val productName: String,
            val standard: String
        ) : Parcelable {
            /**
             * Must keep the same order as writeToParcel below: num, priceUnit,
             * actualPaymentAmount, shouldPaymentAmount, discountAmount. This differs from the
             * amount order used in Result.
             */
            constructor(source: Parcel) : this(
                source.readSerializable() as BigDecimal,
                source.readSerializable() as BigDecimal,
                source.readSerializable() as BigDecimal,
                source.readSerializable() as BigDecimal,
                source.readSerializable() as BigDecimal,
                source.readString()!!,
                source.readString()!!
            )

            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeSerializable(num)
                writeSerializable(priceUnit)
                writeSerializable(actualPaymentAmount)
                writeSerializable(shouldPaymentAmount)
                writeSerializable(discountAmount)
                writeString(productName)
                writeString(standard)
            }

            override fun describeContents(): Int = 0

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Product> = object : Parcelable.Creator<Product> {
                    override fun createFromParcel(source: Parcel): Product = Product(source)
                    override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
                }
            }
        }
    }
}
