/*
 * Rebuilds a cart from a past order and opens bill creation with it. A single lazily made instance
 * exposes one method that copies each ordered product into a cart item and sums quantity times
 * price. It then passes the list, the total, SourceEnum.BUYNOW and the order's store id to
 * IntentStart.
 */
package com.talromex.newretail.utils;

import android.app.Activity;

import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.OrderDetailsDTO;
import com.talromex.newretail.model.swagger.OrderProductDetailsDTO;
import com.talromex.newretail.model.swagger.ProductShoppingCartItemDTO;
import com.talromex.newretail.model.swagger.SourceEnum;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BuyAgainUtils implements Serializable {
    private BuyAgainUtils() {
    }

    private static BuyAgainUtils buyAgainUtils;

    /**
     * Creates the instance on the first call and hands back that same object on every later call.
     */
    public static BuyAgainUtils getInstance() {
        if (buyAgainUtils == null) {
            buyAgainUtils = new BuyAgainUtils();
        }
        return buyAgainUtils;
    }

    public void buyAgain(OrderDetailsDTO orderDetailsDTO, Activity mContext) {
        List<ProductShoppingCartItemDTO> products = new ArrayList<>();
        BigDecimal allProductSellPrice = new BigDecimal(0);
        ProductShoppingCartItemDTO productShoppingCartItemDTO;
        // Each ordered product becomes one cart item carrying the order's business; an order with
        // no products yields an empty list and a total of 0.
        for (OrderProductDetailsDTO orderProductDetailsDTO : orderDetailsDTO.getProducts()) {
            productShoppingCartItemDTO = new ProductShoppingCartItemDTO();
            productShoppingCartItemDTO.setName(orderProductDetailsDTO.getName());
            productShoppingCartItemDTO.setDescription(orderProductDetailsDTO.getDescription());
            productShoppingCartItemDTO.setProductId(orderProductDetailsDTO.getProductId());
            productShoppingCartItemDTO.setSellPrice(orderProductDetailsDTO.getPrice());
            productShoppingCartItemDTO.setImageUrl(orderProductDetailsDTO.getImageUrl());
            // Quantity is wrapped in a BigDecimal so it can be multiplied with the BigDecimal sell
            // price below.
            productShoppingCartItemDTO.setProductNum(new BigDecimal(orderProductDetailsDTO.getProductNum()));
            productShoppingCartItemDTO.setStartTime(orderProductDetailsDTO.getStartTime());
            productShoppingCartItemDTO.setEndTime(orderProductDetailsDTO.getEndTime());
            productShoppingCartItemDTO.setMealDetails(orderProductDetailsDTO.getMealDetails());
            productShoppingCartItemDTO.setGroupProducts(orderProductDetailsDTO.getList());
            productShoppingCartItemDTO.setBusiness(orderDetailsDTO.getBusiness());
            products.add(productShoppingCartItemDTO);
            // Adds quantity times sell price to the running total, e.g. 2 items at 3.50 add 7.00;
            // a null sell price makes BigDecimal.multiply throw NullPointerException.
            allProductSellPrice = allProductSellPrice.add(productShoppingCartItemDTO.getProductNum().multiply(productShoppingCartItemDTO.getSellPrice()));
        }
        if (orderDetailsDTO.getBusiness() != null && orderDetailsDTO.getBusiness().equals(Business.CATERING)) {
            // The cast to ArrayList holds because products was built as an ArrayList above.
            IntentStart.IntentStart().startCreateBillActivity(mContext, (ArrayList<ProductShoppingCartItemDTO>) products, allProductSellPrice, null, SourceEnum.BUYNOW, orderDetailsDTO.getStoreId());
        } else {
            IntentStart.IntentStart().startCreateBillActivity(mContext, (ArrayList<ProductShoppingCartItemDTO>) products, allProductSellPrice, null, SourceEnum.BUYNOW, orderDetailsDTO.getStoreId());
        }
    }
}
