/*
 * One payment option offered for selection: its name and icon, the pay method defined by the
 * backend, the amounts and several flags. totalFee and balance are BigDecimal, while remainingFee
 * is a String that is stored as text and not computed from the other two.
 */
package com.talromex.newretail.model;

import com.talromex.newretail.base.Constant;

import java.io.Serializable;
import java.math.BigDecimal;

public class PaySelect implements Serializable {
    private String name;//支付方式名称
    private BigDecimal totalFee;//总金额
    private String remainingFee;//剩余金额
    /**
     * isSelect and canSelect are separate flags, and nothing here links them, so an option can be
     * marked selected while it is not selectable.
     */
    private boolean isSelect;//是否选择
    private boolean canSelect;//是否可以选择
    private boolean isPrepaidOrder;//是否预售订单
    private boolean isDoublePay;//双重支付
    /**
     * Null until set, like every object field here, while the boolean flags start false.
     */
    private BigDecimal balance;//钱包余额

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }



    /**
     * The fields keep their is prefix, so isDoublePay pairs with setDoublePay, which drops the
     * prefix.
     */
    public boolean isDoublePay() {
        return isDoublePay;
    }

    public void setDoublePay(boolean doublePay) {
        isDoublePay = doublePay;
    }

    public boolean isPrepaidOrder() {
        return isPrepaidOrder;
    }

    public void setPrepaidOrder(boolean prepaidOrder) {
        isPrepaidOrder = prepaidOrder;
    }

    /**
     * Icon resource id, which is 0 until setIcon is called.
     */
    private int icon;
    private Constant.PayMethod payMethod;//后台定义的支付方法
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(BigDecimal totalFee) {
        this.totalFee = totalFee;
    }

    public String getRemainingFee() {
        return remainingFee;
    }

    public void setRemainingFee(String remainingFee) {
        this.remainingFee = remainingFee;
    }

    public Constant.PayMethod getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(Constant.PayMethod payMethod) {
        this.payMethod = payMethod;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

}
