/*
 * Loads the open teams for a product in the current store and checks whether the member may join
 * an old-brings-new group. prepareInitData reads the store id and the intent ids, fetches the list
 * off the main thread, converts each item's duration into seconds left relative to the server
 * timestamp, and hands the list to the view. Every request is kept in one CompositeSubscription,
 * so unsubscribe, or starting a new load, cancels any request still pending.
 */
package com.talromex.newretail.module.spellgrouping;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.talromex.newretail.R;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.bean.WrapperResponseEntity;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFuncT;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.TeamBuyingDetailsDTO;
import com.talromex.newretail.utils.DateUtil;
import com.talromex.newretail.utils.StoreDTOUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SpellGroupingPresenter implements SpellGroupingContract.Presenter {

    private String productId;
    private String teamBuyingId;
    /**
     * Returned by getData as the adapter's starting list.
     */
    private List<TeamBuyingDetailsDTO> teamBuyingDetailsDTOs = new ArrayList<>();

    private final SpellGroupingContract.View mView;
    private DataRepository mDataRepository;
    /**
     * clear() cancels the held requests but leaves the composite usable for later additions.
     */
    private CompositeSubscription mSubscriptions;

    SpellGroupingPresenter(DataRepository dataRepository, @NonNull SpellGroupingContract.View view) {
        mDataRepository = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        // Registers itself with the view, so constructing the presenter is enough to wire both
        // sides.
        mView.setPresenter(this);
    }

    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }


    @Override
    public void praseIntent(Intent intent) {
        // Either extra may be null, which makes prepareInitData stop early.
        productId = intent.getStringExtra("productId");
        teamBuyingId = intent.getStringExtra("groupId");
    }

    @Override
    public String getProductId() {
        return productId;
    }

    @Override
    public void prepareInitData(boolean loadMore) {
        mView.showProgressDialog();

        // Cancels any earlier request, including a pending eligibility check, so only the newest
        // response reaches the view.
        unsubscribe();

        // Each early return hides the dialog shown above so it does not stay on screen.
        if(StoreDTOUtils.getInstance().getStoreDTO() == null) {
            mView.hideProgressDialog();
            return;
        }
        if(StoreDTOUtils.getInstance().getStoreDTO().getId()==null) {
            mView.hideProgressDialog();
            return;
        }

        if(StoreDTOUtils.getInstance().getStoreDTO().getId().toString() == null) {
            mView.hideProgressDialog();
            return;
        }
        String shopId = StoreDTOUtils.getInstance().getStoreDTO().getId().toString();

        if (productId == null || teamBuyingId == null) {
            mView.hideProgressDialog();
            return;
        }

        // The ids are parsed as Long, so a non-numeric id throws NumberFormatException here.
        // Errors are turned into ApiException by HttpResponseFunc, the work runs on the io
        // scheduler, and results arrive on the main thread.
        Subscription subscription = mDataRepository.getProductSpellingGroup(new Long(shopId), new Long(productId), new Long(teamBuyingId))
                                                   .map(new ServerResponseFuncT<>())
                                                   .onErrorResumeNext(new HttpResponseFunc())
                                                   .subscribeOn(Schedulers.io())
                                                   .observeOn(AndroidSchedulers.mainThread())
                                                   .subscribe(new RxSubscriber<WrapperResponseEntity<List<TeamBuyingDetailsDTO>>>() {

            @Override
            public void onNext(WrapperResponseEntity<List<TeamBuyingDetailsDTO>> teamBuyingDetailsDTO) {
                super.onNext(teamBuyingDetailsDTO);
                mView.hideProgressDialog();

                // The server's timestamp, in milliseconds, is used as "now", so the countdown does
                // not depend on the device clock.
                Date currentDate = new Date(teamBuyingDetailsDTO.getTimestamp());

                List<TeamBuyingDetailsDTO> teamBuyingDetailsDTOS = teamBuyingDetailsDTO.getData();

                // 剩余秒数：开团时间加持续时间，若结束时间更早则以结束时间为准
                if (teamBuyingDetailsDTOS != null)
                for (TeamBuyingDetailsDTO teamBuyingItem : teamBuyingDetailsDTOS) {

                    try {
                        if (!TextUtils.isEmpty(teamBuyingItem.getDuration())
                                && !TextUtils.isEmpty(teamBuyingItem.getOpenTeamTime())) {

                            long duration = new Long(teamBuyingItem.getDuration());
                            long openTime = DateUtil.stringToLong(teamBuyingItem.getOpenTeamTime(), "yyyy-MM-dd HH:mm:ss");
                            long current = currentDate.getTime();

                            // Example: duration 3600 and open time 1,000,000,000 s give a deadline
                            // of 1,000,003,600. An end time of 1,000,002,000 is earlier, so it
                            // wins. With now at 1,000,001,500, the duration becomes "500".
                            long leftSecond = duration + openTime/1000;
                            long endSecond = 0;
                            if (teamBuyingItem.getEndTime() != null) {
                                endSecond = teamBuyingItem.getEndTime().getTime()/1000;
                            }

                            if (endSecond != 0 && endSecond < leftSecond) {
                                leftSecond = endSecond;
                            }

                            // If the deadline has already passed, the duration string is left as
                            // the server sent it.
                            if (current/1000 < leftSecond) {
                                teamBuyingItem.setDuration("" + (leftSecond - current/1000));
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // A null list skips reflashComplete, so the view keeps its old data and timer
                // state.
                if (teamBuyingDetailsDTOS != null) {

                    mView.reflashComplete(teamBuyingDetailsDTOS);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                mView.hideProgressDialog();
                // Passes the exception text with resource 0 to the view's message display.
                mView.showMessage(ex.getMessage(), 0);
            }
        });
        mSubscriptions.add(subscription);
    }

    @Override
    public List<TeamBuyingDetailsDTO> getData() {
        return teamBuyingDetailsDTOs;
    }

    @Override
    public MemberLoginResponse getUser() {
        return mDataRepository.getUser();
    }

    @Override
    public void canJoinNewMbrGroup(String groupId, String teamLeaderRecordId)
    {
        Subscription subscription = mDataRepository.isNewMbr()
                                                   .map(new ServerResponseFunc<>())
                                                   .onErrorResumeNext(new HttpResponseFunc())
                                                   .subscribeOn(Schedulers.io())
                                                   .observeOn(AndroidSchedulers.mainThread())
                                                   .subscribe(new RxSubscriber<Boolean>() {
 
            @Override
            public void onNext(Boolean canJoin) {
                super.onNext(canJoin);
                // The Boolean and the original ids go back to the view, which opens the dialog or
                // shows the popup.
                mView.canJoinNewMbrGroup(canJoin, groupId, teamLeaderRecordId);
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                // Token-invalid errors get no message here, while any other code is shown as an
                // error toast.
                if (ex.code != RxSubscriber.TOKEN_INVALID) {
                    mView.showErrorMessage(ex.message, R.string.empty);
                }
            }
        });
        // Held in the same composite, so a refresh started before the answer arrives cancels this
        // check.
        mSubscriptions.add(subscription);
    }

}
