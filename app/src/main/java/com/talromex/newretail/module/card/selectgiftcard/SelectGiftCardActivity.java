/*
 * Shows the gift cards that can apply to a meal order and returns the user's choice to whoever
 * listens on EventBus. initalizeViewData reads the InsertMealOrderDTO extra "selectCardRequest"
 * and copies its products and store id into a CalculateCardRequestDTO. initalizeViews builds the
 * list and its header, then calculateCard sends that request on an IO thread and fills listData on
 * the main thread. Tapping a usable card posts that CalculateCardResponseDTO and closes the
 * screen, while the header's not-use button posts a new DTO with notUsed set. onDestroy cancels a
 * request still in flight.
 */
package com.talromex.newretail.module.card.selectgiftcard;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.swagger.CalculateCardRequestDTO;
import com.talromex.newretail.model.swagger.CalculateCardResponseDTO;
import com.talromex.newretail.model.swagger.InsertMealOrderDTO;
import com.talromex.newretail.module.card.adapter.SelectCardAdapter;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.growingio.android.sdk.autoburry.VdsAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectGiftCardActivity extends BaseSwipeBackActivity {
    /**
     * Cards from the last calculateCard response; the adapter is built over this list and item
     * clicks index into it by position.
     */
    List<CalculateCardResponseDTO> listData;
    CalculateCardRequestDTO request;
    /**
     * Order passed in by the caller; it also supplies the gift card number used to pre-mark the
     * current choice.
     */
    InsertMealOrderDTO insertMealOrder;
    private DataRepository mDataRepository;
    /**
     * Kept so onDestroy can cancel the request if the screen closes before it answers.
     */
    private Subscription mCalculateSubscription;
    RelativeLayout layout_no_data;
    RecyclerView mCardList;
    SelectCardAdapter mSelectCardAdapter;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_select_card;
    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        listData = new ArrayList<>();
        request = new CalculateCardRequestDTO();
        // getSerializableExtra returns null when the extra is absent, which leads to the finish()
        // branch below.
        if (getIntent() != null)
            insertMealOrder = (InsertMealOrderDTO) getIntent().getSerializableExtra("selectCardRequest");
        // Without an order there is nothing to calculate, so the screen is closed; request then
        // stays without products or store id.
        if (insertMealOrder != null) {
            request.setProductIds(insertMealOrder.getProducts());
            request.setStoreId(insertMealOrder.getStoreId());
        } else
            finish();
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initalizeViews() {
        mSelectCardAdapter = new SelectCardAdapter(this, listData);
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(this);
        mCardList.setLayoutManager(myLinearLayoutManager);
        mCardList.setAdapter(mSelectCardAdapter);
        mSelectCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getUseable returns a Boolean, so null is checked first to avoid unboxing a null;
                // a null or false value counts as not usable.
                CalculateCardResponseDTO calculateCardResponseDTO = listData.get(position);
                if (calculateCardResponseDTO.getUseable() != null && calculateCardResponseDTO.getUseable()) {
                    // Posting before finish hands the chosen card itself to the EventBus
                    // subscriber as the event object.
                    EventBus.getDefault().post(calculateCardResponseDTO);
                    finish();
                } else
                    showErrorMessage(null, R.string.gift_card_no_useable);
            }
        });
        // The request starts only after the adapter is attached, so onNext always has an adapter
        // to refresh.
        calculateCard();

        // Header inflated without a parent; its txt_not_use_card view lets the user decline every
        // card.
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_head_select_card, null);
        mSelectCardAdapter.addHeaderView(inflate);
        inflate.findViewById(R.id.txt_not_use_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // A fresh DTO with only notUsed set tells the receiver that no card is chosen.
                CalculateCardResponseDTO calculateCardResponseDTO = new CalculateCardResponseDTO();
                calculateCardResponseDTO.setNotUsed(true);
                EventBus.getDefault().post(calculateCardResponseDTO);
                finish();
            }
        });
    }

    /**
     * 计算礼品卡
     */
    private void calculateCard() {
        // The loading dialog opened here is closed in onNext, in onError, or in onDestroy while
        // the subscription is still live, so each way the request ends hides it.
        MyDialogUtils.showLoadingDialog(this);
        // Results pass through ServerResponseFunc and errors resume through HttpResponseFunc; the
        // call runs on Schedulers.io and callbacks arrive on the Android main thread, which the
        // view updates in onNext and onError require.
        mCalculateSubscription = mDataRepository.calculateCard(request)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<CalculateCardResponseDTO>>() {
                    @Override
                    public void onNext(List<CalculateCardResponseDTO> calculateCardResponseDTOs) {
                        super.onNext(calculateCardResponseDTOs);
                        MyDialogUtils.closeLoadingDialog();
                        // The list is cleared even for a null response, so a null result shows the
                        // empty layout.
                        listData.clear();
                        if (calculateCardResponseDTOs != null) {
                            listData.addAll(calculateCardResponseDTOs);
                        }
                        // Marks the card whose cardId equals the order's gift card number, so a
                        // previous choice shows as selected; these are the same objects just added
                        // to listData. Example: giftCardNo "A1" with cards A0 and A1 marks only
                        // the second.
                        if (calculateCardResponseDTOs != null && insertMealOrder != null && insertMealOrder.getGiftCardNo() != null) {
                            for (int i = 0; i < calculateCardResponseDTOs.size(); i++) {
                                if (insertMealOrder.getGiftCardNo().equals(calculateCardResponseDTOs.get(i).getCardId())) {
                                    calculateCardResponseDTOs.get(i).setSelect(true);
                                }
                            }
                        }
                        // Refresh first, then toggle the no-data layout: visible when listData is
                        // empty, hidden otherwise.
                        mSelectCardAdapter.notifyDataSetChanged();
                        if (listData.size() > 0) {
                            layout_no_data.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(layout_no_data, View.GONE);
                        } else {
                            layout_no_data.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(layout_no_data, View.VISIBLE);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        MyDialogUtils.closeLoadingDialog();
                        // No toast for TOKEN_INVALID; other failures show e.message, or the
                        // R.string.empty text only when that message is null.
                        if (e.code != RxSubscriber.TOKEN_INVALID) {
                            showErrorMessage(e.message, R.string.empty);
                        }
                        // On failure the earlier list is kept, so the empty layout appears only if
                        // nothing was loaded before.
                        if (listData.size() > 0) {
                            layout_no_data.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(layout_no_data, View.GONE);
                        } else {
                            layout_no_data.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(layout_no_data, View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Only a request that has not finished is cancelled; its callbacks will then not run, so
        // the dialog is closed here instead.
        if (mCalculateSubscription != null && !mCalculateSubscription.isUnsubscribed()) {
            mCalculateSubscription.unsubscribe();
            MyDialogUtils.closeLoadingDialog();
        }
        super.onDestroy();
    }

    /**
     * Shows errStr when given, else the text of resId; for example (null,
     * R.string.gift_card_no_useable) shows that resource's string.
     */
    public void showErrorMessage(String errStr, int resId) {
        if (errStr != null)
            ToastShowUtils.getInstance().showToastErrorMsg(errStr);
        else if (getString(resId) != null)
            ToastShowUtils.getInstance().showToastErrorMsg(getString(resId));
    }
}
