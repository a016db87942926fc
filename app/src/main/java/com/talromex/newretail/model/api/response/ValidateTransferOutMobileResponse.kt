/*
 * Holds a nullable balance and score that can travel between Android components as a Parcelable.
 * The values are written to a Parcel and rebuilt from it through CREATOR.
 */
package com.talromex.newretail.model.api.response

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * <p>
 *     描述：校验转出的手机号信息内容
 * </p>
 */
data class ValidateTransferOutMobileResponse(
    val balance: BigDecimal?,  //转出会话账户余额
    val score: Int?    //转出会话账户积分
) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them, balance then score.
     * Changing one order without the other would mismatch the values.
     */
    constructor(source: Parcel) : this(
            source.readSerializable() as BigDecimal?,
            source.readValue(Int::class.java.classLoader) as Int?
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeSerializable(balance)
        // writeValue records the value's type with it, so a null score survives the round trip and
        // reads back as null.
        writeValue(score)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android needs to find when it rebuilds
         * the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ValidateTransferOutMobileResponse> =
                object : Parcelable.Creator<ValidateTransferOutMobileResponse> {
                    override fun createFromParcel(source: Parcel): ValidateTransferOutMobileResponse =
                            ValidateTransferOutMobileResponse(source)

                    override fun newArray(size: Int): Array<ValidateTransferOutMobileResponse?> =
                            arrayOfNulls(size)
                }
    }
}
