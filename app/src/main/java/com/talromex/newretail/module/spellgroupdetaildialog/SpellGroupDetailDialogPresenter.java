/*
 * Loads a group-buying team's detail for the dialog. It uses the group and team-leader ids from
 * the launching intent and can first check whether the current store offers the product.
 * getSpellGroupProduct sets hasSpellGroupProduct and then always chains into getDetail. getDetail
 * turns the server's times into seconds left, stores the result, and calls the view's showContent
 * and then getDetailSuccess. Every request is held in one CompositeSubscription, which
 * unsubscribe() clears.
 */
package com.talromex.newretail.module.spellgroupdetaildialog;

import android.content.Intent;
import android.text.TextUtils;

import com.talromex.newretail.R;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.bean.WrapperResponseEntity;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFuncT;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.TeamBuyingDTO;
import com.talromex.newretail.model.swagger.TeamBuyingDetailsDTO;
import com.talromex.newretail.utils.DateUtil;
import com.talromex.newretail.utils.StoreDTOUtils;
import com.talromex.newretail.utils.TextUtil;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SpellGroupDetailDialogPresenter implements SpellGroupDetailDialogContract.Presenter {

    private CompositeSubscription mSubscriptions;

    private DataRepository mDataRepository;

    private final SpellGroupDetailDialogContract.View mView;

    private String teamLeaderRecordId;
    private String groupId;
    /**
     * True from the intent outside share mode. Otherwise it is set only by the store check's
     * response or error.
     */
    private boolean hasSpellGroupProduct;
    private boolean isShare;

    private TeamBuyingDetailsDTO mTeamBuyingDetailsDTO;

    SpellGroupDetailDialogPresenter(DataRepository dataRepository,
            SpellGroupDetailDialogContract.View view) {
        // The constructor hands itself to the view, so the view needs no separate assignment.
        mDataRepository = dataRepository;
        mSubscriptions = new CompositeSubscription();
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear() unsubscribes the held requests but keeps the composite usable, so later requests
        // can still be added.
        mSubscriptions.clear();
    }

    @Override
    public void praseIntent(Intent intent) {
        groupId = intent.getStringExtra("groupId");
        teamLeaderRecordId = intent.getStringExtra("teamLeaderRecordId");

        isShare = intent.getBooleanExtra("isShare", false);

        // Outside share mode no store check runs, so the product is assumed present.
        if (!isShare) {
            hasSpellGroupProduct = true;
        }
    }

    @Override
    public void getSpellGroupProduct() {

        // With no current store id there is nothing to query, and the view is left as it is.
        if (StoreDTOUtils.getInstance().getStoreDTO() == null) {
            return;
        }
        if (StoreDTOUtils.getInstance().getStoreDTO().getId() == null) {
            return;
        }
        if (StoreDTOUtils.getInstance().getStoreDTO().getId().toString() == null) {
            return;
        }

        String shopId = StoreDTOUtils.getInstance().getStoreDTO().getId().toString();

        if (TextUtils.isEmpty(groupId)) {
            return;
        }

        String spellGroupStatus = Constant.SpellGroupStatus.SUBMIT.toString();
        String teamBuyingStatus = Constant.TeamBuyingStatus.STARTED.toString();

        mView.showProgressDialog();
        // Both ids are parsed as Long, so they must be numeric text.
        Subscription subscription = mDataRepository.getSpellGroupProduct(new Long(shopId), new
                Long(groupId)).map
                (new
                        ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<List<TeamBuyingDTO>>
                        ()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<TeamBuyingDTO>>() {

                    @Override
                    public void onNext(List<TeamBuyingDTO> teamBuyingVos) {
                        super.onNext(teamBuyingVos);
                        // Any non-empty list counts as the store having the product. Its contents
                        // are not read.
                        if (teamBuyingVos != null && teamBuyingVos.size() > 0) {
                            hasSpellGroupProduct = true;
                        } else {
                            hasSpellGroupProduct = false;
                        }

                        // getDetail(false) does not open a second dialog, because the one shown
                        // above is still up.
                        getDetail(false);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // Token-invalid errors get no toast here. Any other error is shown, and
                        // then the detail is still loaded as if the store had no product.
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(ex.message,R.string.empty);
                        }

                        hasSpellGroupProduct = false;
                        getDetail(false);
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void getDetail(boolean show) {

        // Without a group id nothing is loaded.
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        // Without a leader record the dialog a preceding store check may have opened is closed
        // before returning.
        if (TextUtils.isEmpty(teamLeaderRecordId)) {
            mView.hideProgressDialog();
            return;
        }

        if (show) {
            mView.showProgressDialog();
        }

        // Cancels every request this presenter still holds, including a store check, so only the
        // newest detail response reaches the view.
        unsubscribe();
        Subscription subscription = mDataRepository.getSpellGroupProductDetail(groupId, new Long
                (teamLeaderRecordId), null).map(new ServerResponseFuncT<TeamBuyingDetailsDTO>())
                .onErrorResumeNext
                        (new HttpResponseFunc<WrapperResponseEntity<TeamBuyingDetailsDTO>>())
                .subscribeOn(
                        Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<WrapperResponseEntity<TeamBuyingDetailsDTO>>() {

            @Override
            public void onNext(WrapperResponseEntity<TeamBuyingDetailsDTO> data) {
                super.onNext(data);
                mView.hideProgressDialog();
                // The response timestamp is in milliseconds and serves as the server's current
                // time, so the countdown does not depend on the device clock.
                Date serverCurrentDate = new Date(data.getTimestamp());
                TeamBuyingDetailsDTO pushTeamBuying = data.getData();

                if (pushTeamBuying != null) {
                    boolean finish = false;
                    try {
                        // Both duration and open time must be valid. Otherwise duration is left
                        // untouched and finish stays false.
                        if (TextUtil.isValid(pushTeamBuying.getDuration()) &&
                                TextUtil.isValid(pushTeamBuying.getOpenTeamTime())) {
                            long duration = new Long(pushTeamBuying.getDuration());

                            long openTeamTime = DateUtil.stringToLong(pushTeamBuying.getOpenTeamTime(),
                                    "yyyy-MM-dd HH:mm:ss");

                            long serverCurrent = serverCurrentDate.getTime() / 1000;
                            // Deadline in seconds: open time plus duration. Opened at T with
                            // duration 3600, the deadline is T+3600.
                            long durationTime = openTeamTime / 1000 + duration;

                            //拿到团购结束时间
                            long endAtTime = pushTeamBuying.getEndTime() != null ? pushTeamBuying
                                    .getEndTime().getTime() / 1000 : 0;

                            //团购结束时间早于成团截止时间时，以团购结束时间为准
                            if (endAtTime != 0 && endAtTime < durationTime) {
                                // A group-buying end time earlier than that deadline takes its
                                // place. With an end of T+1800, the deadline becomes T+1800.
                                durationTime = endAtTime;
                            }

                            // At server time T+600 that leaves 1200 seconds, written back as the
                            // duration for the view's countdown. At or past the deadline the group
                            // counts as finished.
                            if (serverCurrent < durationTime) {
                                pushTeamBuying.setDuration("" + (durationTime - serverCurrent));
                            } else {
                                finish = true;
                            }
                        }
                    } catch (ParseException e) {
                        // An unparseable open time is only logged, and the detail still shows as
                        // unfinished with its raw duration.
                        e.printStackTrace();
                    }

                    // Stored before showContent runs, because the view reads it back through
                    // getData.
                    mTeamBuyingDetailsDTO = pushTeamBuying;

                    // A response without data updates nothing, and the progress dialog is closed
                    // anyway.
                    mView.showContent(finish);
                    mView.getDetailSuccess(pushTeamBuying);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                // On failure only the dialog is closed, and the earlier content stays on screen.
                mView.hideProgressDialog();
            }
        });

        mSubscriptions.add(subscription);
    }

    @Override
    public TeamBuyingDetailsDTO getData() {
        return mTeamBuyingDetailsDTO;
    }

    @Override
    public boolean isShare() {
        return isShare;
    }

    @Override
    public MemberLoginResponse getUser() {
        return mDataRepository.getUser();
    }

    @Override
    public boolean hasSpellGroupProduct() {
        return hasSpellGroupProduct;
    }
}
