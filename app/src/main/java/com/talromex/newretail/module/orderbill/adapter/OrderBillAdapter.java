/*
 * Binds each order summary in a list row: the order-type label, order id, item count, cash total,
 * freight, a horizontal thumbnail strip padded to five slots, the status caption, and up to three
 * action buttons picked by order status and business type. Each button's click handler chooses its
 * action by the label text set during binding. That text is what routes a click to an EventBus
 * post, a screen launch, a team-buying detail request for sharing, or the contact-service popup.
 * The popup is built once in the constructor, and initCF installs its online-chat and phone
 * handlers.
 */
package com.talromex.newretail.module.orderbill.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.bean.WrapperResponseEntity;
import com.talromex.newretail.data.remote.bean.response.ImageIcon;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFuncT;
import com.talromex.newretail.model.Event.EventBuyAgain;
import com.talromex.newretail.model.Event.EventOptionOrderBill;
import com.talromex.newretail.model.Event.EventReflashApplyReturn;
import com.talromex.newretail.model.Event.EventRefreshComment;
import com.talromex.newretail.model.Event.EventShare;
import com.talromex.newretail.model.TransProduct;
import com.talromex.newretail.model.YSFUserInfoBean;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.OrderListDTO;
import com.talromex.newretail.model.swagger.OrderProductImage;
import com.talromex.newretail.model.swagger.TeamBuyingDetailsDTO;
import com.talromex.newretail.module.refundorder.RefundOrderActivity;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.TextUtil;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.talromex.newretail.view.popupwindow.ContactServiceBottomPopupView;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.RequestCallback;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderBillAdapter extends BaseQuickAdapter<OrderListDTO, BaseViewHolder> {

    /**
     * Host activity, used for string and colour resources, for launching screens and for the
     * popups and dialogs shown from row buttons.
     */
    Activity activity;
    /**
     * Read by the click listeners when the click happens, not when the row is bound, so
     * setBillType changes what already-bound rows send on their next click.
     */
    private Constant.BillType billType;
    /**
     * Taken from the application's repository component; used for the team-buying detail request
     * and for the member data sent to customer service.
     */
    DataRepository dataRepository;
    private String shipmentType;
    /**
     * Created once per adapter and shared by every row; startCustomService shows this same
     * instance each time.
     */
    private ContactServiceBottomPopupView mCSPopupView;

    public OrderBillAdapter(Activity activity, List<OrderListDTO> billList, Constant.BillType billType) {
        super(R.layout.item_order_bill, billList);
        this.activity = activity;
        this.billType = billType;
        // The repository must be fetched before any row is bound, because getGoodsDetail and the
        // customer-service handlers use it without a null check.
        dataRepository =  MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        // The popup must exist before initCF runs, since initCF registers its click listener on
        // this instance.
        mCSPopupView = new ContactServiceBottomPopupView(activity);
        initCF();
    }

    /**
     * Only swaps the field. No rows are rebound, but the next click on any row uses the new type
     * because the listeners read the field at that time.
     */
    public void setBillType(Constant.BillType billType) {
        this.billType = billType;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListDTO item) {
        // A local copy of the status that may be remapped below. The status switch uses this copy,
        // but the return click handlers read item.getStatus() again and so see the original value.
        OrderListDTO.StatusEnum state = item.getStatus();
        // This local shadows the field of the same name. The click listeners capture this local,
        // so each row posts its own order's shipment type.
        String shipmentType = item.getShipmentType();
        // Only the exact value SELF counts as a pickup order; null or any other value falls to the
        // delivery label. Under SELF, a business value not listed below sets no text, so a
        // recycled row keeps its old label.
        if (shipmentType != null && shipmentType.equals("SELF")) {
            if (item.getBusiness() == Business.RETAIL) {
                helper.setText(R.id.order_type, "自提(拼团)");
            } else if (item.getBusiness() == Business.CATERING) {
                helper.setText(R.id.order_type, "自提(秒杀)");
            }else if (item.getBusiness() == Business.COMMUNITY) {
                helper.setText(R.id.order_type, "社群订单");
            }else if (item.getBusiness() == Business.ADVANCE_SELL) {
                helper.setText(R.id.order_type, "预售订单");
            }
            else if (item.getBusiness() == Business.SCORE) {
                helper.setText(R.id.order_type, "自提(积分)");
            }
        } else {
            helper.setText(R.id.order_type, "配送订单");
        }

        // An order that cannot be refunded is shown with the RETURNING layout unless it is already
        // RETURNING or REJECTED. For example, a PAID order with canRefund false is drawn as
        // RETURNING, which leaves only the buy-again slot.
        if(!item.getCanRefund() && item.getStatus() != OrderListDTO.StatusEnum.RETURNING && item.getStatus() != OrderListDTO.StatusEnum.REJECTED){
            state = OrderListDTO.StatusEnum.RETURNING;
        }

        LinearLayout content_layout = helper.getView(R.id.ll_content);
        TextView order_bill_number = helper.getView(R.id.order_bill_number);
        TextView order_bill_state = helper.getView(R.id.order_bill_state);
        TextView goods_number = helper.getView(R.id.goods_number);
        TextView order_total = helper.getView(R.id.order_bill_total);
        TextView transportFee = helper.getView(R.id.transport_fee);
        LinearLayout button_store = helper.getView(R.id.buttom_layout);
        LinearLayout option_left_layout = helper.getView(R.id.option_left_layout);

        TextView option_left = helper.getView(cn.taltatix.app.xfsg.xfsgapp.R.id.option_left);
        LinearLayout option_center_layout = helper.getView(R.id.option_center_layout);
        TextView option_center = helper.getView(R.id.option_center);
        LinearLayout option_right_layout = helper.getView(R.id.option_right_layout);
        TextView option_right = helper.getView(cn.taltatix.app.xfsg.xfsgapp.R.id.option_right);
        RecyclerView goodsIconView = helper.getView(R.id.goods_icon);
        // Touches on the thumbnail strip are passed to the row's content layout, so a tap on the
        // images acts like a tap on the row instead of being taken by the inner RecyclerView.
        goodsIconView.setOnTouchListener((v, event) -> {
            return content_layout.onTouchEvent(event);
        });
        if (!TextUtils.isEmpty(item.getId())) {
            order_bill_number.setText("单号：" + item.getId());
        }

        // A null buy number shows only the unit character, with no count.
        if (item.getBuyNumber() != null) {
            goods_number.setText(item.getBuyNumber().intValue() + "件商品");
        } else {
            goods_number.setText("件");
        }

        // Amounts go through BigDecimalUtils.forMate for display. A null total shows 0.00 instead
        // of leaving the previous row's value.
        if (item.getCashTotal() != null) {
            order_total.setText(BigDecimalUtils.forMate(item.getCashTotal()).toString());
        } else {
            order_total.setText("0.00");
        }

        if (item.getShipmentAmount() != null) {
            // The freight string resource is a format template whose single argument is the
            // formatted amount, or 0.00 when the amount is null.
            transportFee.setText(String.format(activity.getString(R.string.transport_fee), BigDecimalUtils.forMate(item.getShipmentAmount()).toString()));
        } else {
            transportFee.setText(String.format(activity.getString(R.string.transport_fee), "0.00"));
        }

        // When the order has no image list, this stays empty and the strip shows nothing. The
        // blank padding below only runs when a list is present.
        List<ImageIcon> iconList = new ArrayList<>();
        if (item.getImages() != null) {
            for (int i = 0; i < item.getImages().size(); i++) {
                ImageIcon icon = new ImageIcon();
                icon.setImageUrl(item.getImages().get(i).getUrl());
                iconList.add(icon);
            }
            // pad with blank icons up to five slots
            int num = iconList.size();
            // Pads to a fixed width of five. Two images get three blanks, giving five items; seven
            // images get none, so all seven are shown.
            if (num < 5) {
                for (int i = 0; i < 5 - num; i++) {
                    ImageIcon icon = new ImageIcon();
                    icon.setBlank(true);
                    iconList.add(icon);
                }
            }
        }
        // A new adapter and layout manager are attached on every bind, so the strip always shows
        // this item's icons and none from the recycled row.
        ImageViewAdapter adapter = new ImageViewAdapter(activity, iconList);
        goodsIconView.setLayoutManager(new MyLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        goodsIconView.setAdapter(adapter);
        // With a null status, no caption or button setup happens, and the reused views keep the
        // previous row's state.
        if(state != null){
            order_bill_state.setText(state.getCaption());
            switch (state) {
                case CREATED:  //新建未支付订单
                    button_store.setVisibility(View.VISIBLE);
                    option_left_layout.setVisibility(View.VISIBLE);
                    option_center_layout.setVisibility(View.GONE);
                    option_right_layout.setVisibility(View.VISIBLE);
                    option_left.setText(activity.getResources().getString(R.string.cancel_order_bill));
                    // Padding spaces widen the button. The click handler trims the label before
                    // comparing, which is why the padded text still matches the plain resource
                    // string.
                    option_right.setText("    " + activity.getResources().getString(R.string.pay_immediately) + "    ");
                    option_right.setBackgroundResource(R.drawable.option_right);

                    break;
                case WAITPAYBALANCE:  //待付尾款
                    button_store.setVisibility(View.VISIBLE);
                    option_left_layout.setVisibility(View.GONE);
                    option_center_layout.setVisibility(View.GONE);
                    option_right_layout.setVisibility(View.VISIBLE);
                    option_right.setText(activity.getResources().getString(R.string.advance_sell_step2));
                    option_right.setBackgroundResource(R.drawable.option_right);

                    break;
                case PAID://已支付订单
                case WAITGROUP:
                    // A team id marks a group-buy order. Its left slot offers a return and its
                    // right slot depends on whether the group has filled.
                    if(item.getTeamId() != null){   //如果是拼团的
                        button_store.setVisibility(View.VISIBLE);
                        option_left_layout.setVisibility(View.VISIBLE);
                        option_center_layout.setVisibility(View.GONE);
                        option_right_layout.setVisibility(View.VISIBLE);
                        option_left.setText(activity.getResources().getString(R.string.apply_return));
                        if(item != null){
                            // A null inTeam counts as not full, so the invite-friends button
                            // shows.
                            if(item.getInTeam() != null && item.getInTeam()){
                                order_bill_state.setText(activity.getString(R.string.group_full));
                                option_right_layout.setVisibility(View.GONE);
                            }else{
                                order_bill_state.setText("待拼团");
                                option_right_layout.setVisibility(View.VISIBLE);
                                // The right handler accepts this label only when both the team id
                                // and the team leader record id are non-empty. Otherwise the click
                                // does nothing.
                                option_right.setText(activity.getResources().getString(R.string.invite_friends));
                                option_right.setBackgroundResource(R.drawable.option_right);
                            }
                        }



                    }else{ //普通订单
                        button_store.setVisibility(View.VISIBLE);
                        option_left_layout.setVisibility(View.GONE);
                        option_right_layout.setVisibility(View.VISIBLE);
                        // Presale orders hide the center return slot in this branch and in the
                        // WAITSHIPPED, RECEIVED, FINISHED and PENDING branches.
                        if(Business.ADVANCE_SELL.equals(item.getBusiness())){
                            option_center_layout.setVisibility(View.GONE);
                        }else{
                            option_center_layout.setVisibility(View.VISIBLE);
                        }
                        option_center.setText(activity.getResources().getString(R.string.apply_return));
                        option_center.setBackgroundResource(R.drawable.option_left);
                        option_center.setTextColor(ContextCompat.getColor(activity, R.color.store_name_color));
                        option_right.setText(activity.getResources().getString(R.string.again));
                        option_right.setBackgroundResource(R.drawable.option_right);
                    }

                    break;
                case WAITSHIPPED: //待配送
                    option_left_layout.setVisibility(View.GONE);
                    option_right_layout.setVisibility(View.GONE);
                    // For presale orders waiting for shipment, the whole button bar is hidden.
                    // Other orders show it with only the center return slot.
                    if(Business.ADVANCE_SELL.equals(item.getBusiness())){
                        option_center_layout.setVisibility(View.GONE);
                        button_store.setVisibility(View.GONE);
                    }else{
                        option_center_layout.setVisibility(View.VISIBLE);
                        button_store.setVisibility(View.VISIBLE);
                    }
                    option_center.setText(activity.getResources().getString(R.string.apply_return));
                    option_center.setBackgroundResource(R.drawable.option_left);
                    option_right.setBackgroundResource(R.drawable.option_right);

                    break;
                case SHIPPED: //配送中
                    button_store.setVisibility(View.VISIBLE);
                    option_left_layout.setVisibility(View.VISIBLE);
                    option_right_layout.setVisibility(View.VISIBLE);
                    // Only DISTRIBUTION orders get the logistics button in the center slot.
                    // Presale and null business hide both left and center, leaving the buy-again
                    // slot.
                    if(item.getBusiness() != null){
                        switch (item.getBusiness()){
                            case DISTRIBUTION:
                                option_center_layout.setVisibility(View.VISIBLE);
                                option_center.setText(activity.getResources().getString(R.string.check_transport));
                                break;
                            case ADVANCE_SELL:
                                option_left_layout.setVisibility(View.GONE);
                                option_center_layout.setVisibility(View.GONE);
                                break;
                            default:
                                option_center_layout.setVisibility(View.GONE);
                                break;
                        }
                    }else{
                        option_left_layout.setVisibility(View.GONE);
                        option_center_layout.setVisibility(View.GONE);
                    }


                    option_left.setText(activity.getResources().getString(R.string.apply_return));
                    option_right.setText(activity.getResources().getString(R.string.again));

                    option_right.setBackgroundResource(R.drawable.option_right);
                    break;
                case RECEIVED: //已经收货
                    button_store.setVisibility(View.VISIBLE);
                    option_left_layout.setVisibility(View.VISIBLE);
                    option_right_layout.setVisibility(View.VISIBLE);
                    if(Business.ADVANCE_SELL.equals(item.getBusiness())){
                        option_center_layout.setVisibility(View.GONE);
                    }else{
                        option_center_layout.setVisibility(View.VISIBLE);
                    }
                    // Padded like the pay label. The left and right handlers both compare trimmed
                    // text against the comment string.
                    option_left.setText("    " + activity.getResources().getString(R.string.immediately_comment) + "    ");
                    option_center.setText(activity.getResources().getString(R.string.apply_return));
                    option_right.setText(activity.getResources().getString(R.string.again));

                    break;
                case FINISHED: //已经完成
                    button_store.setVisibility(View.VISIBLE);
                    option_left_layout.setVisibility(View.GONE);
                    option_right_layout.setVisibility(View.VISIBLE);
                    if(Business.ADVANCE_SELL.equals(item.getBusiness())){
                        option_center_layout.setVisibility(View.GONE);
                    }else{
                        option_center_layout.setVisibility(View.VISIBLE);
                    }
                    option_center.setText(activity.getResources().getString(R.string.apply_return));
                    option_right.setText(activity.getResources().getString(R.string.again));

                    option_center.setBackgroundResource(R.drawable.option_left);
                    option_center.setTextColor(ContextCompat.getColor(activity, R.color.store_name_color));
                    option_right.setBackgroundResource(R.drawable.option_right);
                    option_right.setTextColor(ContextCompat.getColor(activity,R.color.theme_color));

                    break;
                // Here the center slot carries buy-again with primary styling, and the
                // finish-order right slot is hidden. The finish_bill label is set anyway, so a
                // later visibility change would make that button work.
                case PENDING://待处理
                    button_store.setVisibility(View.VISIBLE);
                    option_center_layout.setVisibility(View.VISIBLE);
                    option_right_layout.setVisibility(View.GONE);

                    if (Business.ADVANCE_SELL.equals(item.getBusiness())) {
                        option_left_layout.setVisibility(View.GONE);
                    } else {
                        option_left_layout.setVisibility(View.VISIBLE);
                    }
                    option_left.setText(activity.getResources().getString(R.string.apply_return));
                    option_center.setText(activity.getResources().getString(R.string.again));
                    option_right.setText(activity.getResources().getString(R.string.finish_bill));

                    option_center.setBackgroundResource(R.drawable.option_right);
                    option_center.setTextColor(ContextCompat.getColor(activity, R.color.theme_color));
                    option_right.setBackgroundResource(R.drawable.option_right);

                    break;
                case CANCELED://已经取消
                    button_store.setVisibility(View.VISIBLE);
                    option_left_layout.setVisibility(View.GONE);
                    option_center_layout.setVisibility(View.GONE);
                    option_right_layout.setVisibility(View.VISIBLE);
                    option_right.setText(activity.getResources().getString(R.string.again));

                    break;
                case REJECTED:
                    button_store.setVisibility(View.VISIBLE);
                    option_left_layout.setVisibility(View.VISIBLE);
                    option_center_layout.setVisibility(View.GONE);
                    option_right_layout.setVisibility(View.VISIBLE);
                    option_left.setText(activity.getResources().getString(R.string.return_detail));
                    option_right.setText(activity.getResources().getString(R.string.again));

                    break;
                case RETURNING:
                    button_store.setVisibility(View.VISIBLE);
                    option_left_layout.setVisibility(View.GONE);
                    option_center_layout.setVisibility(View.GONE);
                    option_right_layout.setVisibility(View.VISIBLE);
                    option_right.setText(activity.getResources().getString(R.string.again));

                    break;
                // Any status not listed leaves visibility and labels as the recycled view had
                // them.
                default:
                    break;
            }
        }

        // New listeners are attached on every bind and capture this row's item, so a recycled row
        // always acts on the order bound last. Dispatch is by label text, so renaming a string
        // resource or changing its padding changes which branch runs.
        option_left_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String button = option_left.getText().toString().trim();
                // Cancel is not handled here. It posts an event with the cancel type, order id,
                // bill type and shipment type for a bus subscriber to act on.
                if (button.equals(activity.getResources().getString(R.string.cancel_order_bill))) {
                    EventOptionOrderBill event = new EventOptionOrderBill();
                    event.setOrderBillId(item.getId());
                    event.setBillType(billType);
                    event.setShipmentType(shipmentType);
                    event.setOptionOrderBillType(Constant.OptionOrderBillType.cancel);
                    EventBus.getDefault().post(event);
                } else if (button.equals(activity.getResources().getString(R.string.again))) {
                    // The left buy-again event also carries the shipment type. The center and
                    // right buy-again branches leave it unset.
                    EventBuyAgain event = new EventBuyAgain();
                    event.setOrderBillId(item.getId());
                    event.setBillType(billType);
                    event.setShipmentType(shipmentType);
                    event.setBusinessEnum(item.getBusiness());
                    EventBus.getDefault().post(event);
                } else if (button.equals(activity.getString(R.string.immediately_comment))) {
                    List<OrderProductImage> imageList = item.getImages();
                    // A null or empty image list means there are no products to review, so the
                    // click is ignored.
                    if (imageList == null) {
                        return;
                    }
                    if (imageList.size() == 0) {
                        return;
                    }
                    ArrayList<TransProduct> transProductList = new ArrayList<>();
                    // One TransProduct is built per order image, pairing the order id with that
                    // image's product id and URL. The comment screen receives the whole list.
                    for (OrderProductImage image : imageList) {
                        TransProduct transProduct = new TransProduct();
                        transProduct.setOrderId(item.getId());
                        transProduct.setProductId(image.getProductId());
                        transProduct.setProductUrl(image.getUrl());
                        transProductList.add(transProduct);
                    }
                    IntentStart.IntentStart().startCommentBillActivity(activity, transProductList, EventRefreshComment.FromCommentPage.list, billType);
                } else if (button.equals(activity.getResources().getString(R.string.apply_return))) {
                    // Uses the order's real status, not the remapped display state. A null status
                    // makes the click do nothing.
                    OrderListDTO.StatusEnum orderBillStatus = item.getStatus();
                    if (orderBillStatus == null) return;
                    switch (orderBillStatus) {
                        // Shipped, received and finished orders get no return screen. Instead they
                        // open the contact-service popup.
                        case SHIPPED:
                            startCustomService(activity.getString(R.string.apply_return));
                            break;
                        case RECEIVED:
                            startCustomService(activity.getString(R.string.apply_return));
                            break;
                        case FINISHED:
                            startCustomService(activity.getString(R.string.apply_return));
                            break;
                        default:
                            // Partial return by order id needs both the SUPPORT_PART_RETURN
                            // constant and EXPRESS shipment. Every other case opens the
                            // full-return screen with the whole order object.
                            if (Constant.SUPPORT_PART_RETURN && item.getShipmentType() != null
                                    && item.getShipmentType().equals("EXPRESS")) {
                                IntentStart.IntentStart().startReturnPartActivity(activity, item.getId()
                                        , billType, EventReflashApplyReturn.FromCommentPage.list);
                            } else {
                                IntentStart.IntentStart().startAllReturnActivity(activity, item
                                        , billType, EventReflashApplyReturn.FromCommentPage.list);

                            }
                            break;
                    }
                } else if (button.equals(activity.getResources().getString(R.string.return_detail))) {
                    // This event is never posted. Only its order id is used, passed under the
                    // extra key orderId to the refund screen through the adapter's context.
                    EventOptionOrderBill event = new EventOptionOrderBill();
                    event.setOrderBillId(item.getId());
                    event.setBillType(billType);
                    event.setShipmentType(shipmentType);
                    event.setOptionOrderBillType(Constant.OptionOrderBillType.refundorder);
                    Intent intent = new Intent(mContext, RefundOrderActivity.class);
                    intent.putExtra("orderId", event.getOrderBillId());
                    mContext.startActivity(intent);
                }
            }
        });

        // Same return routing as the left handler. The center slot can also show buy-again
        // (PENDING) or check logistics (SHIPPED DISTRIBUTION orders).
        option_center_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String button = option_center.getText().toString().trim();

                if (button.equals(activity.getResources().getString(R.string.apply_return))) {

                    OrderListDTO.StatusEnum orderBillStatus = item.getStatus();
                    if (orderBillStatus == null) return;
                    switch (orderBillStatus) {
                        case SHIPPED:
                            startCustomService(activity.getString(R.string.apply_return));
                            break;
                        case RECEIVED:
                            startCustomService(activity.getString(R.string.apply_return));
                            break;
                        case FINISHED:
                            startCustomService(activity.getString(R.string.apply_return));
                            break;
                        default:
                            if (Constant.SUPPORT_PART_RETURN && item.getShipmentType() != null
                                    && item.getShipmentType().equals("EXPRESS")) {
                                IntentStart.IntentStart().startReturnPartActivity(activity, item.getId(), billType, EventReflashApplyReturn.FromCommentPage.list);
                            } else {
                                IntentStart.IntentStart().startAllReturnActivity(activity, item, billType, EventReflashApplyReturn.FromCommentPage.list);

                            }
                            break;
                    }
                } else if (button.equals(activity.getResources().getString(R.string.again))) {
                    EventBuyAgain event = new EventBuyAgain();
                    event.setOrderBillId(item.getId());
                    event.setBillType(billType);
                    event.setBusinessEnum(item.getBusiness());
                    EventBus.getDefault().post(event);
                } else if (button.equals(activity.getResources().getString(R.string.check_transport))) {  //查看物流
                    // Opens the logistics screen with only the order id.
                    IntentStart.IntentStart().startTransportActivity(activity, item.getId());
                }
            }
        });

        // The right slot carries the main action for most states, so this handler covers the most
        // labels. It checks invite-friends first and buy-again near the end.
        option_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String button = option_right.getText().toString().trim();


                if (button.equals(activity.getString(R.string.invite_friends))) {  //邀请好友
                    if(TextUtils.isEmpty(item.getTeamId())){
                        return;
                    }
                    if(TextUtils.isEmpty(item.getTeamLeaderRecordId())){
                        return;
                    }
                    // Sharing needs live group data, so the share event is posted only after the
                    // detail request returns.
                    getGoodsDetail(item);
                } else if (button.equals(activity.getString(R.string.pay_immediately))) {  //立即支付
                    // Opens the order detail screen with the final flag true, for paying from
                    // there. Payment itself is not started from this list.
                    IntentStart.IntentStart().startOrderBillDetailActivity(activity, item.getId(), billType, item.getBusiness(), true);
                } else if (button.equals(activity.getString(R.string.finish_bill))) {  //完成订单
                    EventOptionOrderBill event = new EventOptionOrderBill();
                    event.setOrderBillId(item.getId());
                    event.setBillType(billType);
                    event.setShipmentType(shipmentType);
                    event.setOptionOrderBillType(Constant.OptionOrderBillType.received);
                    EventBus.getDefault().post(event);
                } else if (button.equals(activity.getString(R.string.sure_receive))) {  //确认收货
                    EventOptionOrderBill event = new EventOptionOrderBill();
                    event.setOrderBillId(item.getId());
                    event.setBillType(billType);
                    event.setShipmentType(shipmentType);
                    event.setOptionOrderBillType(Constant.OptionOrderBillType.received);
                    EventBus.getDefault().post(event);
                } else if (button.equals(activity.getString(R.string.immediately_comment))) {  //立即评论
                    List<OrderProductImage> imageList = item.getImages();
                    if (imageList == null) {
                        return;
                    }
                    if (imageList.size() == 0) {
                        return;
                    }
                    ArrayList<TransProduct> transProductList = new ArrayList<>();
                    for (OrderProductImage image : imageList) {
                        TransProduct transProduct = new TransProduct();
                        transProduct.setOrderId(item.getId());
                        transProduct.setProductId(image.getProductId());
                        transProduct.setProductUrl(image.getUrl());
                        transProductList.add(transProduct);
                    }
                    IntentStart.IntentStart().startCommentBillActivity(activity, transProductList, EventRefreshComment.FromCommentPage.list, billType);
                } else if (button.equals(activity.getResources().getString(R.string.again))) {
                    EventBuyAgain event = new EventBuyAgain();
                    event.setOrderBillId(item.getId());
                    event.setBillType(billType);
                    event.setBusinessEnum(item.getBusiness());
                    EventBus.getDefault().post(event);

                } else if(button.equals(activity.getString(R.string.advance_sell_step2))){//预售付尾款
                    // Paying the final presale instalment passes the whole order object on the
                    // event, not just its id.
                    EventOptionOrderBill event = new EventOptionOrderBill();
                    event.setOrderListDTO(item);
                    event.setBillType(billType);
                    event.setShipmentType(shipmentType);
                    event.setOptionOrderBillType(Constant.OptionOrderBillType.payfinal);
                    EventBus.getDefault().post(event);
                }
            }
        });


        // All three labels are reset to visible before the checks below, because a recycled row
        // may have hidden any of them on an earlier bind.
        option_left.setVisibility(View.VISIBLE);
        option_center.setVisibility(View.VISIBLE);
        option_right.setVisibility(View.VISIBLE);
        // A label reading buy-again or apply-return is hidden. Its containing layout keeps the
        // visibility the status switch gave it, so only the text view is affected.
        if (option_left.getText().equals(activity.getResources().getString(R.string.again))
                || option_left.getText().equals(activity.getResources().getString(R.string.apply_return))) {
            option_left.setVisibility(View.GONE);
        }
        if (option_center.getText().equals(activity.getResources().getString(R.string.again))
                || option_center.getText().equals(activity.getResources().getString(R.string.apply_return))) {
            option_center.setVisibility(View.GONE);
        }
        if (option_right.getText().equals(activity.getResources().getString(R.string.again))
                || option_right.getText().equals(activity.getResources().getString(R.string.apply_return))) {
            option_right.setVisibility(View.GONE);
        }
    }

    /**
     * Requests group-buy details by team id and team leader record id. The record id is parsed
     * with Long.valueOf, so a non-numeric id throws NumberFormatException before any request is
     * made. Work runs on the IO scheduler and results arrive on the main thread. Server and HTTP
     * failures go through ServerResponseFuncT and HttpResponseFunc.
     */
    private void getGoodsDetail(OrderListDTO item) {
        dataRepository.getSpellGroupProductDetail(item.getTeamId(), Long.valueOf(item.getTeamLeaderRecordId()),null).map(new ServerResponseFuncT<>()).onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<WrapperResponseEntity<TeamBuyingDetailsDTO>>() {
                    @Override
                    public void onNext(WrapperResponseEntity<TeamBuyingDetailsDTO> s) {
                        super.onNext(s);
                        if(s != null){
                            if(s.getData() != null){
                                StringBuilder content = new StringBuilder();
                                // Remaining slots are the team size minus the joined count, with a
                                // null joined count read as zero. For example, a team of 5 with 3
                                // joined gives 2, and with a null joined count gives 5. The price
                                // is formatted with BigDecimalUtils.forMate.
                                content.append("仅剩")
                                        .append((s.getData().getTeamMemberCount() - (s.getData()
                                                .getJoinMemberCount() == null ? 0 : s.getData().getJoinMemberCount())))
                                        .append("人，我")
                                        .append(BigDecimalUtils.forMate(s.getData().getTeamMemberPrice()))
                                        .append("元拼了").append(s.getData().getProductName());

                                // The share event carries the order's own shipment type and group
                                // ids, plus the billType field read at response time.
                                EventShare event = new EventShare();
                                event.setBillType(billType);
                                event.setShipmentType(item.getShipmentType());
                                event.setGroupId(item.getTeamId());
                                event.setTeamLeaderRecordId(item.getTeamLeaderRecordId());


                                // The name and picture are set only when TextUtil.isValid accepts
                                // them, so a subscriber may receive an event without one or both.
                                if (TextUtil.isValid(content.toString())) {
                                    event.setName(content.toString());
                                }
                                if (TextUtil.isValid(s.getData().getSharePicture())) {
                                    event.setPictureUrl(s.getData().getSharePicture());
                                }

                                EventBus.getDefault().post(event);

                            }
                        }
                    }
                });
    }

    /**
     * Shows the shared contact-service popup. Its online-chat and phone actions come from the
     * listener that initCF installed.
     */
    private void startCustomService(String title) {
        new XPopup.Builder(activity)
                .asCustom(mCSPopupView)
                .show();
    }


    private void openZhiChi(String title) {
        String user_id = dataRepository.getUser().getMember().getId();
        String mPhone = dataRepository.getUser().getMember().getMobile();
        String mUserPhone = dataRepository.getUser().getMember().getMobile();
    }

    /**
     * Runs once from the constructor. Each handler dismisses the popup first and does its work in
     * the dismiss callback, so the next screen or dialog opens only after the popup has closed.
     */
    private void initCF() {

        mCSPopupView.setOnContactServiceClickListener(new ContactServiceBottomPopupView.OnContactServiceClickListener() {
            @Override
            public void onOnlineClick(ContactServiceBottomPopupView popupView) {
                popupView.dismissWith(() -> {
                    // The consult source tells the customer-service SDK where the chat was opened
                    // from, using fixed URL, title and custom fields.
                    ConsultSource source = new ConsultSource("sourceUrl", "我的", "custom information string");
                    YSFUserInfo userInfo = new YSFUserInfo();
                    // Member data is read from the repository's current user when the online
                    // button is pressed, not when the adapter is built.
                    userInfo.userId = dataRepository.getUser().getMember().getId();
                    List<YSFUserInfoBean> data = new ArrayList<>();
                    data.add(new YSFUserInfoBean("real_name", dataRepository.getUser().getMember().getNickName()));
                    data.add(new YSFUserInfoBean("mobile_phone", dataRepository.getUser().getMember().getMobile()));
                    // The nickname and platform entries use the longer constructor with indexes 0
                    // and 1. The first two entries use the key-value form only.
                    YSFUserInfoBean card_nickName = new YSFUserInfoBean(0, "nickName", "昵称", dataRepository.getUser().getMember().getNickName());  //昵称
                    data.add(card_nickName);

                    YSFUserInfoBean card_platform = new YSFUserInfoBean(1, "platform", "平台", "NEW_ANDROID_MINE_APP");  //平台
                    data.add(card_platform);


                    // The SDK takes the extra user fields as a single JSON array string, so the
                    // list is serialised with Gson before upload.
                    userInfo.data = new Gson().toJson(data);

                    //设置用户信息，成功后打开客服页面
                    Unicorn.setUserInfo(userInfo, new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            // The chat screen opens only after the user info upload succeeds. The
                            // failure and exception callbacks are empty, so in those cases nothing
                            // opens and no message is shown.
                            Unicorn.openServiceActivity(activity, "联系客服", source);
                        }

                        @Override
                        public void onFailed(int code) {

                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
                });
            }

            @Override
            public void onTelClick(ContactServiceBottomPopupView popupView) {
                popupView.dismissWith(new Runnable() {
                    @Override
                    public void run() {
                        // Opens the dialog for calling the fixed service number in
                        // Constant.PHONE_NUMBER.
                        MyDialogUtils.showPhoneDailog(activity, Constant.PHONE_NUMBER);
                    }
                });
            }
        });
    }


}
