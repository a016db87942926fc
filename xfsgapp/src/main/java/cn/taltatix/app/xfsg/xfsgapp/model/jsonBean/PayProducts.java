/*
 * Holds one product line built on the client for an order being created: id, name, count,
 * specification, price and sequence. Unlike the reply beans here, every field has a setter, and
 * the empty default constructor leaves strings null and numbers 0 until set.
 */
package cn.taltatix.app.xfsg.xfsgapp.model.jsonBean;

import java.io.Serializable;

/** A line of an order being created. */
public class PayProducts implements Serializable {
    /**
     * An int here while the pid of MimeOrderJson's products is a String, so moving ids between
     * them needs a conversion.
     */
    private int productId;
    private String productName;
    private int number;
    private String specification;
    private int price;
    private int sequence;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /** An account line of the order. */
    public static class accounts implements Serializable {
    }
}
