/*
 * Turns a team-buying detail into a single-item order and opens the bill-creation screen for it,
 * and builds pickup time windows for team-buying and grab-activity products. joinGroup fills one
 * cart item, picks the price by role, totals it, and gets the time window from getGroupTime. It
 * then posts a sticky EventIsJoinSpellGroup before starting the bill activity. getGroupTime and
 * getGrabTime share the same date and store-hours logic but read different DTO types. The class
 * holds no per-instance fields, so the shared instance carries no state between calls.
 */
package com.talromex.newretail.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.Event.EventIsJoinSpellGroup;
import com.talromex.newretail.model.HopeSelfTime;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.GrabActivityProductDTO;
import com.talromex.newretail.model.swagger.ProductShoppingCartItemDTO;
import com.talromex.newretail.model.swagger.SourceEnum;
import com.talromex.newretail.model.swagger.TeamBuyingDetailsDTO;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The only field is static and caches the shared instance, so every caller of getInstance works on
 * the same stateless object.
 */
public class JoinGroupUtils implements Serializable {

    private static JoinGroupUtils joinGroupUtils;

    private JoinGroupUtils() {

    }

    /**
     * Created lazily on the first call; each later call returns that same object.
     */
    public static JoinGroupUtils getInstance() {
        if (joinGroupUtils == null)
            joinGroupUtils = new JoinGroupUtils();
        return joinGroupUtils;
    }

    /**
     * number is the quantity, and isTeamLeader picks the price and whether a leader record id is
     * passed on. The method returns silently when the DTO is null or its id is empty; in both
     * cases no event is posted and no screen opens.
     */
    public void joinGroup(TeamBuyingDetailsDTO teamBuyingDetailsDTO, int number, Activity activity, boolean isTeamLeader) {
        if (teamBuyingDetailsDTO == null) {
            return;
        }
        List<ProductShoppingCartItemDTO> productShoppingCartItemDTOs = new ArrayList<>();
        ProductShoppingCartItemDTO productShoppingCartItemDTO = new ProductShoppingCartItemDTO();
        // Name, description and image are set only when product details exist. The name is read
        // from the DTO itself, not from the details.
        if (teamBuyingDetailsDTO.getProductDetails() != null) {
            productShoppingCartItemDTO.setName(teamBuyingDetailsDTO.getProductName());
            productShoppingCartItemDTO.setDescription(teamBuyingDetailsDTO.getProductDetails().getDescription());
            productShoppingCartItemDTO.setImageUrl(teamBuyingDetailsDTO.getProductDetails().getImageUrl());
        }
        productShoppingCartItemDTO.setProductId(teamBuyingDetailsDTO.getProductId());
        // A leader gets the leader price and falls back to the member price; a member gets only
        // the member price. If the needed price is null, the sell price stays unset.
        if (isTeamLeader) {
            if (teamBuyingDetailsDTO.getTeamLeaderPrice() != null) {
                productShoppingCartItemDTO.setSellPrice(teamBuyingDetailsDTO.getTeamLeaderPrice());
            } else if (teamBuyingDetailsDTO.getTeamMemberPrice() != null) {
                productShoppingCartItemDTO.setSellPrice(teamBuyingDetailsDTO.getTeamMemberPrice());
            }
        } else {
            if (teamBuyingDetailsDTO.getTeamMemberPrice() != null) {
                productShoppingCartItemDTO.setSellPrice(teamBuyingDetailsDTO.getTeamMemberPrice());
            }
        }

        // Quantities below one are clamped to one, so 0 or -2 give 1 and 4 gives 4. The amount
        // below multiplies by this clamped value, not by number.
        if (number <= 0) {
            productShoppingCartItemDTO.setProductNum(new BigDecimal(1));
        } else {
            productShoppingCartItemDTO.setProductNum(new BigDecimal(number));
        }
        BigDecimal amount = null;
        productShoppingCartItemDTO.setStartTime(null);
        productShoppingCartItemDTO.setEndTime(null);
        productShoppingCartItemDTO.setBusiness(Business.RETAIL);
        productShoppingCartItemDTOs.add(productShoppingCartItemDTO);

        String teamLeaderRecordId = null;
        // For a leader, the amount uses the leader price, falling back to the member price. If no
        // price is set, the amount ends up 0.00. Example: a member price of 9.90 with quantity 3 gives 29.70.
        if (isTeamLeader) {
            if (teamBuyingDetailsDTO.getTeamLeaderPrice() != null) {
                amount = teamBuyingDetailsDTO.getTeamLeaderPrice().multiply(productShoppingCartItemDTO.getProductNum());
            } else if (teamBuyingDetailsDTO.getTeamMemberPrice() != null) {
                amount = teamBuyingDetailsDTO.getTeamMemberPrice().multiply(productShoppingCartItemDTO.getProductNum());
            }
        } else {
            if (teamBuyingDetailsDTO.getTeamMemberPrice() != null) {
                amount = teamBuyingDetailsDTO.getTeamMemberPrice().multiply(productShoppingCartItemDTO.getProductNum());
            }
            // Only a member passes the leader record id; for a leader it stays null when handed to
            // the bill screen.
            teamLeaderRecordId = teamBuyingDetailsDTO.getTeamLeaderRecordId();
        }
        if (amount == null) {
            amount = new BigDecimal("0.00");
        }

        // The id check runs after the item and amount are built, so an empty id discards them
        // without any side effect. Otherwise the id becomes productBatchId.
        if (TextUtils.isEmpty(teamBuyingDetailsDTO.getId())) {
            return;
        }
        String productBatchId = teamBuyingDetailsDTO.getId();
        HopeSelfTime teamBuyTime = getGroupTime(teamBuyingDetailsDTO);
        // A sticky post is retained by EventBus, so a subscriber registered later, after the bill
        // screen starts, still receives it. The flag is true for members and false for leaders.
        EventBus.getDefault().postSticky(new EventIsJoinSpellGroup(!isTeamLeader));
        // The cast holds because the list was created as an ArrayList.
        IntentStart.IntentStart().startCreateBillActivity(activity, (ArrayList<ProductShoppingCartItemDTO>) productShoppingCartItemDTOs, amount
                , SourceEnum.BUYNOW, true, productBatchId, teamLeaderRecordId, teamBuyTime);
    }

    /**
     * If either self start or end time is missing, one date from
     * DateUtil.getAfterTodayDate(Constant.INTERVAL) is used as both start and end, and
     * needInterval is set. Otherwise the display text is the two dates in yy/MM/dd joined by "~",
     * and start and end use yyyy-MM-dd.
     */
    private HopeSelfTime getGroupTime(TeamBuyingDetailsDTO teamBuyingDetailsDTO) {
        HopeSelfTime teamBuyTime = new HopeSelfTime();
        String showDate = "";
        String startDate = "";
        String endDate = "";
        if (teamBuyingDetailsDTO.getSelfStartTime() == null || teamBuyingDetailsDTO.getSelfEndTime() == null) {
            showDate = DateUtil.dateToString(DateUtil.getAfterTodayDate(Constant.INTERVAL), "yy/MM/dd");
            startDate = DateUtil.dateToString(DateUtil.getAfterTodayDate(Constant.INTERVAL), "yyyy-MM-dd");
            endDate = startDate;
            teamBuyTime.setNeedInterval(true);
        } else {
            showDate = DateUtil.dateToString(teamBuyingDetailsDTO.getSelfStartTime(), "yy/MM/dd") + "~" + DateUtil.dateToString(teamBuyingDetailsDTO.getSelfEndTime(), "yy/MM/dd");
            startDate = DateUtil.dateToString(teamBuyingDetailsDTO.getSelfStartTime(), "yyyy-MM-dd");
            endDate = DateUtil.dateToString(teamBuyingDetailsDTO.getSelfEndTime(), "yyyy-MM-dd");
        }
        StoreDTO storeDTO = StoreDTOUtils.getInstance().getStoreDTO();
        // With no store or no store hours, the whole day "00:00-23:59" is used.
        String time = "00:00-23:59";
        if (storeDTO != null && storeDTO.getStoreHours() != null) {
            time = storeDTO.getStoreHours();
        }
        teamBuyTime.setShowTime(showDate);
        // times[0] is taken as opening time and times[1] as closing time. For hours "08:00-22:00",
        // start S and end E give "S 08:00:00~E 22:00:00", and in the fallback case S and E are the
        // same date.
        String[] times = time.split("-");
        teamBuyTime.setOrderTime(startDate + " " + times[0] + ":00~" + endDate + " " + times[1] + ":00");
        return teamBuyTime;
    }

    /**
     * Same window building as getGroupTime but read from a grab-activity product, and public so
     * callers outside this class can use it.
     */
    public HopeSelfTime getGrabTime(GrabActivityProductDTO grabActivityProductDTO) {
        HopeSelfTime teamBuyTime = new HopeSelfTime();
        String showDate = "";
        String startDate = "";
        String endDate = "";
        if (grabActivityProductDTO.getSelfStartTime() == null || grabActivityProductDTO.getSelfEndTime() == null) {
            showDate = DateUtil.dateToString(DateUtil.getAfterTodayDate(Constant.INTERVAL), "yy/MM/dd");
            startDate = DateUtil.dateToString(DateUtil.getAfterTodayDate(Constant.INTERVAL), "yyyy-MM-dd");
            endDate = startDate;
            teamBuyTime.setNeedInterval(true);
        } else {
            showDate = DateUtil.dateToString(grabActivityProductDTO.getSelfStartTime(), "yy/MM/dd") + "~" + DateUtil.dateToString(grabActivityProductDTO.getSelfEndTime(), "yy/MM/dd");
            startDate = DateUtil.dateToString(grabActivityProductDTO.getSelfStartTime(), "yyyy-MM-dd");
            endDate = DateUtil.dateToString(grabActivityProductDTO.getSelfEndTime(), "yyyy-MM-dd");
        }
        StoreDTO storeDTO = StoreDTOUtils.getInstance().getStoreDTO();
        String time = "00:00-23:59";
        if (storeDTO != null && storeDTO.getStoreHours() != null) {
            time = storeDTO.getStoreHours();
        }
        teamBuyTime.setShowTime(showDate);
        String[] times = time.split("-");
        teamBuyTime.setOrderTime(startDate + " " + times[0] + ":00~" + endDate + " " + times[1] + ":00");
        return teamBuyTime;
    }
}
