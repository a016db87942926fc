package com.talromex.newretail.model.api.request

import android.os.Parcel
import android.os.Parcelable

data class VerifyPhoneRequest(val mobile: String, val captcha: String) : Parcelable {
    /**
     * Reads mobile then captcha, matching writeToParcel order; reordering either breaks
     * unparceling.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(mobile)
        writeString(captcha)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * JvmField exposes CREATOR as the static field Android requires for unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VerifyPhoneRequest> = object : Parcelable.Creator<VerifyPhoneRequest> {
            override fun createFromParcel(source: Parcel): VerifyPhoneRequest = VerifyPhoneRequest(source)
            override fun newArray(size: Int): Array<VerifyPhoneRequest?> = arrayOfNulls(size)
        }
    }
}
