/*
 * Serializable bundle for an operation on one order bill: the operation kind, bill type, order
 * list entry, shipment type and bill id. All fields start null and each is set separately.
 */
package com.talromex.newretail.model.Event;

import com.talromex.newretail.base.Constant;
import com.talromex.newretail.model.swagger.OrderListDTO;

import java.io.Serializable;

public class EventOptionOrderBill implements Serializable {
  private Constant.OptionOrderBillType optionOrderBillType;
  private Constant.BillType billType;
  private OrderListDTO orderListDTO;
  /**
   * Free text, so sender and receiver must agree on the exact strings.
   */
  private String shipmentType;//单据类型-自提或者配送

  /**
   * orderBillId is declared below these accessors, not with the other fields; Java lets a method
   * use a field declared later in the class.
   */
  public String getOrderBillId() {
    return orderBillId;
  }

  public void setOrderBillId(String orderBillId) {
    this.orderBillId = orderBillId;
  }
  private String orderBillId;

  public Constant.BillType getBillType() {
    return billType;
  }

  public void setBillType(Constant.BillType billType) {
    this.billType = billType;
  }

  public Constant.OptionOrderBillType getOptionOrderBillType() {
    return optionOrderBillType;
  }

  public void setOptionOrderBillType(
      Constant.OptionOrderBillType optionOrderBillType) {
    this.optionOrderBillType = optionOrderBillType;
  }

  public OrderListDTO getOrderListDTO() {
    return orderListDTO;
  }

  public void setOrderListDTO(OrderListDTO orderListDTO) {
    this.orderListDTO = orderListDTO;
  }

  public String getShipmentType() {
    return shipmentType;
  }

  public void setShipmentType(String shipmentType) {
    this.shipmentType = shipmentType;
  }
}
