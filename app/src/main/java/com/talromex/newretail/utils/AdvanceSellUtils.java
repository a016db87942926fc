package com.talromex.newretail.utils;

import android.app.Activity;

import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.HopeSelfTime;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.AdvanceSellActivityDetailsDTO;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.ProductShoppingCartItemDTO;
import com.talromex.newretail.model.swagger.SourceEnum;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 预售下单. Lazily created singleton without state, like JoinGroupUtils.
 */
public class AdvanceSellUtils {

    private static AdvanceSellUtils advanceSellUtils;

    private AdvanceSellUtils() {
    }

    public static AdvanceSellUtils getInstance() {
        if (advanceSellUtils == null)
            advanceSellUtils = new AdvanceSellUtils();
        return advanceSellUtils;
    }

    /**
     * Builds a one-item cart from the presale and opens bill creation for it. A FULL presale pays
     * the sell price now; a PARTIAL one pays the front price now and the balance price later.
     * For example, front 10.00, balance 40.00 and 2 pieces give a total of 20.00 and a balance
     * of 80.00. Nothing happens when the presale or its product is missing.
     */
    public void advanceSell(AdvanceSellActivityDetailsDTO dto, String advanceId, int number, Activity activity) {
        if (dto == null || dto.getProduct() == null) {
            return;
        }
        BigDecimal num = new BigDecimal(number <= 0 ? 1 : number);
        BigDecimal price;
        BigDecimal balance;
        if (dto.getPayType() == AdvanceSellActivityDetailsDTO.PayTypeEnum.PARTIAL) {
            price = dto.getFrontPrice() == null ? BigDecimal.ZERO : dto.getFrontPrice();
            balance = dto.getBalancePrice() == null ? BigDecimal.ZERO : dto.getBalancePrice().multiply(num);
        } else {
            price = dto.getSellPrice() == null ? BigDecimal.ZERO : dto.getSellPrice();
            balance = BigDecimal.ZERO;
        }
        ProductShoppingCartItemDTO item = new ProductShoppingCartItemDTO();
        item.setName(dto.getProduct().getName());
        item.setDescription(dto.getProduct().getDescription());
        item.setImageUrl(dto.getProduct().getImageUrl());
        item.setProductId(dto.getProductId() != null ? dto.getProductId() : dto.getProduct().getId());
        item.setSellPrice(price);
        item.setProductNum(num);
        item.setBusiness(Business.ADVANCE_SELL);
        item.setAdvanceId(advanceId);
        item.setBigdecimalBalance(balance);
        ArrayList<ProductShoppingCartItemDTO> list = new ArrayList<>();
        list.add(item);
        IntentStart.IntentStart().startCreateBillActivity(activity, list, price.multiply(num), SourceEnum.BUYNOW,
                balance, true, dto.getShipmentType(), getSelfTime(dto));
    }

    /**
     * Pickup runs from selfStartTime to selfEndTime within store hours; without both bounds it is
     * a single day, today plus Constant.INTERVAL, as in JoinGroupUtils.
     */
    private HopeSelfTime getSelfTime(AdvanceSellActivityDetailsDTO dto) {
        HopeSelfTime selfTime = new HopeSelfTime();
        String showDate;
        String startDate;
        String endDate;
        if (dto.getSelfStartTime() == null || dto.getSelfEndTime() == null) {
            showDate = DateUtil.dateToString(DateUtil.getAfterTodayDate(Constant.INTERVAL), "yy/MM/dd");
            startDate = DateUtil.dateToString(DateUtil.getAfterTodayDate(Constant.INTERVAL), "yyyy-MM-dd");
            endDate = startDate;
            selfTime.setNeedInterval(true);
        } else {
            showDate = DateUtil.dateToString(dto.getSelfStartTime(), "yy/MM/dd") + "~" + DateUtil.dateToString(dto.getSelfEndTime(), "yy/MM/dd");
            startDate = DateUtil.dateToString(dto.getSelfStartTime(), "yyyy-MM-dd");
            endDate = DateUtil.dateToString(dto.getSelfEndTime(), "yyyy-MM-dd");
        }
        StoreDTO storeDTO = StoreDTOUtils.getInstance().getStoreDTO();
        String time = "00:00-23:59";
        if (storeDTO != null && storeDTO.getStoreHours() != null) {
            time = storeDTO.getStoreHours();
        }
        selfTime.setShowTime(showDate);
        String[] times = time.split("-");
        selfTime.setOrderTime(startDate + " " + times[0] + ":00~" + endDate + " " + times[1] + ":00");
        return selfTime;
    }
}
