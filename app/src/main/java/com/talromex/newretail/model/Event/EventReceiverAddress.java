/*
 * Serializable wrapper around one DeliveryAddressListDTO given at construction and replaceable by
 * the setter. Nothing here copies the DTO, so sender and receiver hold the same instance.
 */
package com.talromex.newretail.model.Event;

import com.talromex.newretail.model.swagger.DeliveryAddressListDTO;

import java.io.Serializable;

public class EventReceiverAddress implements Serializable{
    private DeliveryAddressListDTO deliveryAddressListDTO;

    public EventReceiverAddress(DeliveryAddressListDTO deliveryAddressListDTO) {
        this.deliveryAddressListDTO = deliveryAddressListDTO;
    }

    public DeliveryAddressListDTO getDeliveryAddressListDTO() {
        return deliveryAddressListDTO;
    }

    public void setDeliveryAddressListDTO(DeliveryAddressListDTO deliveryAddressListDTO) {
        this.deliveryAddressListDTO = deliveryAddressListDTO;
    }
}
