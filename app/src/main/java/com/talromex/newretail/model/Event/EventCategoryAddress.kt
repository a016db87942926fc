/*
 * Passes a delivery address with a store name and code between Android components: writeToParcel
 * writes the address as a serialized object and then the two strings, and CREATOR rebuilds the
 * object through the Parcel constructor.
 */
package com.talromex.newretail.model.Event

import android.os.Parcel
import android.os.Parcelable

import com.talromex.newretail.model.swagger.DeliveryAddressListDTO

import java.io.Serializable

/**
 * 功能:     配送地址信息
 */

data class EventCategoryAddress(var deliveryAddressListDTO: DeliveryAddressListDTO,
                                var storeName: String,
                                var storeCode: String
                                ) : Parcelable {

    /**
     * Reads in the same order writeToParcel writes, and the !! calls throw if a string slot holds
     * null.
     */
    constructor(parcel: Parcel) : this(parcel.readSerializable() as DeliveryAddressListDTO,
            parcel.readString()!!,
            parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The cast throws at runtime if the address object is not Serializable.
        parcel.writeSerializable(deliveryAddressListDTO as Serializable)
        parcel.writeString(storeName)
        parcel.writeString(storeCode)
    }


    override fun describeContents(): Int =  0

    companion object CREATOR : Parcelable.Creator<EventCategoryAddress> {
        override fun createFromParcel(parcel: Parcel): EventCategoryAddress {
            return EventCategoryAddress(parcel)
        }

        override fun newArray(size: Int): Array<EventCategoryAddress?> {
            return arrayOfNulls(size)
        }
    }
}
