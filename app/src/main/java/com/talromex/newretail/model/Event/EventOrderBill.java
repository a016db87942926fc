/*
 * Serializable pair of a bill type and one OrderListDTO entry. Both start null and are set
 * separately, so a receiver may find either one missing.
 */
package com.talromex.newretail.model.Event;

import com.talromex.newretail.base.Constant;
import com.talromex.newretail.model.swagger.OrderListDTO;

import java.io.Serializable;

public class EventOrderBill implements Serializable {

    private Constant.BillType billType;

    private OrderListDTO orderListDTO;

    public OrderListDTO getOrderListDTO() {
        return orderListDTO;
    }

    public void setOrderListDTO(OrderListDTO orderListDTO) {
        this.orderListDTO = orderListDTO;
    }


    public Constant.BillType getBillType() {
        return billType;
    }

    public void setBillType(Constant.BillType billType) {
        this.billType = billType;
    }
}
