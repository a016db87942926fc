/*
 * Fetches banners and flash-sale sessions for the current store on the io scheduler and delivers
 * them to the view on the main thread. A GRABADSENSE banner request starts the session query and a
 * FLOAT_LAYER banner request, whether it succeeds or fails, so sessions load only after that
 * banner call ends. Each session response replaces dataList, which the view reads through getData,
 * and picks the index the view should move to. Both request methods return without a request when
 * no store or store id is set.
 */
package com.talromex.newretail.module.secondkill;

import com.talromex.newretail.R;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.bean.WrapperResponseEntity;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFuncT;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.swagger.BannerDTO;
import com.talromex.newretail.model.swagger.BannerType;
import com.talromex.newretail.model.swagger.GrabActivityDTO;
import com.talromex.newretail.model.swagger.PageResultGrabActivityDTO;
import com.talromex.newretail.utils.DateUtil;
import com.talromex.newretail.utils.StoreDTOUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the second-kill sessions and banners for the current store. Session and banner requests are
 * held in mSubscriptions, so unsubscribe() cancels both.
 */
public class SecondKillPresenter implements SecondKillContract.Presenter {

    private final SecondKillContract.View mView;
    private CompositeSubscription mSubscriptions;
    /**
     * Handed to the view through getData as the same list object; each session response clears and
     * refills it in place, so the view sees new contents without getting a new list.
     */
    List<GrabActivityDTO> dataList = new ArrayList<>();
    private DataRepository mDataRepository;
    /**
     * Set when any FINISHED session is seen. It is reset at the start of each session response.
     */
    private boolean isHaveFinish = false;

    /**
     * Registers itself with the view at once, so the view holds its presenter as soon as
     * construction returns.
     */
    SecondKillPresenter(DataRepository dataRepository, SecondKillContract.View view) {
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
        // clear() cancels every pending request but, unlike unsubscribe(), leaves the composite
        // usable, so later loads can still be added to it.
        mSubscriptions.clear();
    }

    /**
     * grabActivityQuery  列表是 秒杀、预告
     */
    public void grabActivityQuery(boolean isRefresh) {
        String todayStartTime = DateUtil.getTodayStartTime();//今天的开始时间 00:00:00
        String nextDayEndTime = DateUtil.getNextDayEndTime();//次日的结束时间 23:59:59
        // Without a store or its id no request is sent and nothing reaches the view.
        if (StoreDTOUtils.getInstance().getStoreDTO() == null) {
            return;
        }
        if (StoreDTOUtils.getInstance().getStoreDTO().getId() == null) {
            return;
        }
        // Asks for the second-kill statuses within the window from today's start to the next day's
        // end for this store, ordered by start time ascending.
        final Subscription subscription = mDataRepository.grabActivityQuery(1, 0, GrabActivityDTO.getAppSecondKillStatus()
                , todayStartTime, nextDayEndTime, StoreDTOUtils.getInstance().getStoreDTO().getId().toString()
                , Constant.OrderField.start_time.toString(), Constant.OrderDirection.asc.toString())
                .map(new ServerResponseFuncT<PageResultGrabActivityDTO>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<WrapperResponseEntity<PageResultGrabActivityDTO>>() {
                    @Override
                    public void onNext(WrapperResponseEntity<PageResultGrabActivityDTO> pageResultGrabActivityDTO) {
                        super.onNext(pageResultGrabActivityDTO);
                        // Clearing and resetting here makes each response replace the previous one
                        // rather than add to it.
                        dataList.clear();
                        isHaveFinish = false;
                        List<GrabActivityDTO> goingList = new ArrayList<>();
                        // A missing body, data or records list leaves dataList empty and shows the
                        // empty state; no position update is sent.
                        if (pageResultGrabActivityDTO == null || pageResultGrabActivityDTO.getData() == null || pageResultGrabActivityDTO.getData().getRecords()== null) {
                            mView.showNoContent();
                        } else {
                            // The server's timestamp, not the device clock, is stamped on every
                            // session.
                            Date serverDate = new Date(pageResultGrabActivityDTO.getTimestamp());
                            dataList.addAll(pageResultGrabActivityDTO.getData().getRecords());
                            // Sorting uses GrabActivityDTO's natural order, so the indexes found
                            // below refer to the sorted list the view reads.
                            Collections.sort(dataList);
                            int firstOffsetPosi = -1;//默认第一位滑动
                            int laterOffsetPosi = -1;
                            int lastOffsetPosi = 0;
                            // firstOffsetPosi ends on the last STARTED index. laterOffsetPosi
                            // keeps the first ENABLED index. -1 means "not set" for both.
                            for (int i = 0; i < dataList.size(); i++) {
                                dataList.get(i).setServerDate(serverDate);

                                if (dataList.get(i).getStatus() != null) {
                                    // 记录最后一个抢购中场次的位置
                                    if (dataList.get(i).getStatus() == GrabActivityDTO.StatusEnum.STARTED) {
                                        goingList.add(dataList.get(i));
                                        firstOffsetPosi = i;
                                    }
                                    if (dataList.get(i).getStatus() == GrabActivityDTO.StatusEnum.ENABLED && laterOffsetPosi == -1) {
                                        laterOffsetPosi = i;
                                    }
                                    if (dataList.get(i).getStatus() == GrabActivityDTO.StatusEnum.FINISHED) {
                                        isHaveFinish = true;
                                    }
                                }
                            }

                            // Every started session gets the same in-progress label.
                            if (goingList.size() > 0) {
                                for (int i = 0; i < goingList.size(); i++) {
                                    GrabActivityDTO grabActivityDTO = goingList.get(i);
                                    if (i == goingList.size()-1) {
                                        grabActivityDTO.setStartedStatus("抢购中");
                                    } else {
                                        grabActivityDTO.setStartedStatus("抢购中");
                                    }
                                }
                            }

                            // Without a started session the target is the first upcoming session
                            // when a finished one exists, otherwise the first position.
                            if (firstOffsetPosi == -1) {
                                //没有定位到抢购中场次且有已结束场次时，定位到第一个预告场次
                                firstOffsetPosi = (isHaveFinish && laterOffsetPosi != -1) ? laterOffsetPosi : 0;
                            }
                            // Examples: [FINISHED, STARTED, STARTED, ENABLED] gives 2, the last
                            // started one; [FINISHED, FINISHED, ENABLED, ENABLED] gives 2, the
                            // first upcoming one; [ENABLED, ENABLED] gives 0 because nothing has
                            // finished.
                            mView.updateView(firstOffsetPosi,isRefresh);
                        }
                        // Runs after both branches, so the dialog closes even when there is
                        // nothing to show.
                        mView.hideProgressDialog();

                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // A TOKEN_INVALID error gets no message here, but the empty state is still
                        // shown and the dialog still hidden.
                        if (e.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(e.message, R.string.empty);
                        }
                        mView.showNoContent();
                        mView.hideProgressDialog();

                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 广告位查询
     */
    @Override
    public void getBannerList(BannerType bannerType, boolean isRefresh) {
        if (StoreDTOUtils.getInstance().getStoreDTO() == null) {
            return;
        }
        if (StoreDTOUtils.getInstance().getStoreDTO().getId() == null) {
            return;
        }
        final Subscription subscription = mDataRepository.queryBanner(bannerType.toString(),
                StoreDTOUtils.getInstance().getStoreDTO().getId().toString())
                .map(new ServerResponseFunc<List<BannerDTO>>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<BannerDTO>>() {
                    @Override
                    public void onNext(List<BannerDTO> list) {
                        super.onNext(list);
                        // Only the GRABADSENSE request chains further; the FLOAT_LAYER request it
                        // starts passes false and does not chain again, so the chain stops after
                        // one step.
                        if (bannerType == BannerType.GRABADSENSE){
                            grabActivityQuery(isRefresh);
                            getBannerList(BannerType.FLOAT_LAYER,false);
                        }
                        mView.disPlayBanner(list, bannerType);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // Also runs on failure, so a failed GRABADSENSE banner call does not stop
                        // the sessions or the float-layer banner from loading.
                        if (bannerType == BannerType.GRABADSENSE){
                            grabActivityQuery(isRefresh);
                            getBannerList(BannerType.FLOAT_LAYER,false);
                        }
                        if (e.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(e.message, R.string.empty);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public List<GrabActivityDTO> getData() {
        // Returns the live list, not a copy.
        return dataList;
    }
}
