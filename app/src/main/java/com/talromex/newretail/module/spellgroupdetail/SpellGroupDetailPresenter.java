/*
 * Loads the team-buying details for the activity and works out whether the team has expired.
 * praseIntent must run first, because it stores the groupId, teamLeaderRecordId and share flag
 * that every request reads. getSpellGroupProduct checks whether the selected store has the group
 * product, records the answer and, on success or error, continues with getDetail(false). getDetail
 * fetches the details, replaces duration with the seconds remaining and calls showContent.
 * Requests run on the io scheduler and answer on the main thread, and each is added to
 * mSubscriptions so unsubscribe can drop them.
 */
package com.talromex.newretail.module.spellgroupdetail;

import android.content.Intent;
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

public class SpellGroupDetailPresenter implements SpellGroupDetailContract.Presenter {

    private CompositeSubscription mSubscriptions;
    private DataRepository mDataRepository;
    private final SpellGroupDetailContract.View mView;

    private String groupId;

    private String teamLeaderRecordId;

    private boolean isShare;

    //是否有拼团商品；
    private boolean hasSpellGroupProduct;

    /**
     * Last details delivered by getDetail, with duration already turned into seconds remaining. It
     * is null until the first successful load.
     */
    private TeamBuyingDetailsDTO mTeamBuyingDetailsDTO;

    /**
     * Registering with the view here means creating this presenter is enough to connect it.
     */
    SpellGroupDetailPresenter(DataRepository dataRepository, SpellGroupDetailContract.View view) {
        mDataRepository = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void praseIntent(Intent intent) {
        groupId = intent.getStringExtra("groupId");
        teamLeaderRecordId = intent.getStringExtra("teamLeaderRecordId");
        isShare = intent.getBooleanExtra("isShare", false);
        // A non-shared entry is assumed to have the product. A shared entry keeps false until
        // getSpellGroupProduct sets the real answer.
        if (!isShare) {
            hasSpellGroupProduct = true;
        }
    }

    @Override
    public void getSpellGroupProduct() {
        // Each missing piece (store, store id, groupId) ends the call before the progress dialog
        // opens, so nothing loads and showContent is not called.
        if (StoreDTOUtils.getInstance().getStoreDTO() == null) {
            return;
        }
        if (StoreDTOUtils.getInstance().getStoreDTO().getId() == null) {
            return;
        }
        if (StoreDTOUtils.getInstance().getStoreDTO().getId().toString() == null) {
            return;
        }
        String storeID = StoreDTOUtils.getInstance().getStoreDTO().getId().toString();
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        mView.showProgressDialog();
        Subscription subscription = mDataRepository.getSpellGroupProduct(new Long(storeID), new Long(groupId))
                .map(new ServerResponseFunc<List<TeamBuyingDTO>>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<TeamBuyingDTO>>() {
                    @Override
                    public void onNext(List<TeamBuyingDTO> teamBuyingDTOs) {
                        super.onNext(teamBuyingDTOs);
                        // A null or empty list means the store has no group product. The details
                        // still load, so the screen can show the matching notice.
                        if (teamBuyingDTOs != null && teamBuyingDTOs.size() > 0) {
                            hasSpellGroupProduct = true;
                        } else {
                            hasSpellGroupProduct = false;
                        }
                        getDetail(false);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // An invalid-token error gets no toast here. Every error counts as no
                        // product and still loads the details.
                        if (e.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(e.message, R.string.empty);
                        }
                        hasSpellGroupProduct = false;
                        getDetail(false);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getDetail(boolean isProgress) {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        // The dialog may already be open from getSpellGroupProduct, so it is closed before giving
        // up.
        if (TextUtils.isEmpty(teamLeaderRecordId)) {
            mView.hideProgressDialog();
            return;
        }
        if (isProgress) {
            mView.showProgressDialog();
        }
        // Clears any request still pending, so only this detail request can deliver. When called
        // from getSpellGroupProduct, that request has already delivered its result.
        unsubscribe();
        Subscription subscription = mDataRepository.getSpellGroupProductDetail(groupId, new Long(teamLeaderRecordId), null)
                .map(new ServerResponseFuncT<TeamBuyingDetailsDTO>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<WrapperResponseEntity<TeamBuyingDetailsDTO>>() {
                    @Override
                    public void onNext(WrapperResponseEntity<TeamBuyingDetailsDTO> result) {
                        super.onNext(result);
                        mView.hideProgressDialog();
                        // The server timestamp is used as the current time, so the device clock
                        // does not decide expiry. Dividing by 1000 gives seconds, despite the name
                        // nowMils.
                        Date today = new Date(result.getTimestamp());
                        long nowMils = today.getTime() / 1000;
                        TeamBuyingDetailsDTO teamBuyingDetailsDTO = result.getData();
                        boolean isExpired = false;
                        if (teamBuyingDetailsDTO != null) {
                            try {
                                // The deadline is open time plus duration, capped by endTime when
                                // one is set. For example, open 1,000,000 s with duration 3,600
                                // gives 1,003,600. An endTime of 1,002,000 lowers it to 1,002,000,
                                // and at now 1,001,500 the duration becomes 500. At now 1,002,000
                                // or later, the team is expired.
                                if (TextUtil.isValid(teamBuyingDetailsDTO.getDuration()) && TextUtil.isValid(teamBuyingDetailsDTO.getOpenTeamTime
                                        ())) {
                                    long duration = new Long(teamBuyingDetailsDTO.getDuration()).longValue();
                                    long openTime = DateUtil.stringToLong(teamBuyingDetailsDTO.getOpenTeamTime(), "yyyy-MM-dd HH:mm:ss");
                                    long finishTime = openTime / 1000;
                                    long countDown = finishTime + duration;
                                    long endTime = 0;
                                    if (teamBuyingDetailsDTO.getEndTime() != null) {
                                        endTime = teamBuyingDetailsDTO.getEndTime().getTime() / 1000;
                                    }
                                    if (endTime != 0) {
                                        countDown = endTime >= countDown ? countDown : endTime;
                                    }
                                    if (nowMils < countDown) {//没有过期
                                        long newDuration = countDown - nowMils;
                                        teamBuyingDetailsDTO.setDuration(newDuration + "");
                                    } else {
                                        isExpired = true;
                                    }
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Null data shows nothing and leaves the previous details in place.
                            mTeamBuyingDetailsDTO = teamBuyingDetailsDTO;
                            mView.showContent(isExpired);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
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
