/*
 * Finds stores near the device. It requests a location fix, then loads the store list from the
 * local database, or from the server when forced or when the database is empty. It gives each
 * store a distance from the fix, sorts the list nearest first, writes it back, and can save the
 * nearest store as the selected store along with a server visit record. Control runs
 * getStoreListForLocation → location → queryStoreList → rankStoreList and ends in whichever
 * listener the constructor received: the callback listener gets the fix, failures and the list,
 * while the completion listener only hears Complete or fail.
 */
package com.talromex.newretail.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.LatLng;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.AllStoreDTO;
import com.talromex.newretail.utils.map.LocationUtil;
import com.talromex.newretail.utils.map.MyLocationCallBackListener;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StoreListQueryRank {
    /**
     * Only the completion-listener constructor sets this; it receives Complete after ranking and
     * fail after a network error, never the list itself.
     */
    MyQueryStoreListCompleteListener mCompleteListener;

    /**
     * With neither listener set, results are still ranked and saved but no one is notified, and a
     * location failure queries nothing at all.
     */
    public StoreListQueryRank() {
    }

    public StoreListQueryRank(MyQueryStoreListCompleteListener listener) {
        mCompleteListener = listener;
    }

    /**
     * Only the callback-listener constructor sets this; each constructor sets at most one of the
     * two listener fields, so a run reports through one of them at most.
     */
    MyQueryStoreListCallBackListener mListener;

    public StoreListQueryRank(MyQueryStoreListCallBackListener listener) {
        mListener = listener;
    }

    /**
     * 获取附近门店
     **/
    public void getStoreListForLocation() {
        getStoreListForLocation(false);
    }

    /**
     * 获取附近门店
     *
     * @param mustRefresh true表示必须从网络获取数据
     **/
    public void getStoreListForLocation(boolean mustRefresh) {
        // Defaults isSaveRecentlyStore to true, so the nearest store becomes the selected store
        // and a visit is recorded.
        location(mustRefresh, true);
    }

    public void getStoreListForLocation(boolean mustRefresh, boolean isSaveRecentlyStore) {
        location(mustRefresh, isSaveRecentlyStore);
    }

    /**
     * 定位服务
     *
     * @param mustRefresh 是否必须从网络获取数据
     */
    private void location(final boolean mustRefresh, final boolean isSaveRecentlyStore) {
        // The callback is handed to LocationUtil and onCreate is called right away; the store
        // query starts only from inside this callback, so nothing is loaded until a fix or a
        // failure arrives.
        new LocationUtil(new MyLocationCallBackListener() {
            @Override
            public void onSucceed(AMapLocation aMapLocation) {
                // A null fix ends the run here, and no listener is notified.
                if (aMapLocation == null) return;
                if (mListener != null) mListener.locationSucceed(aMapLocation);
                LatLng myLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                queryStoreList(mustRefresh, myLatLng, isSaveRecentlyStore);

            }

            @Override
            public void onFailure(String s) {
                // On failure the store list is still produced, but with a null position, so
                // rankStoreList leaves it in database order without computing distances.
                if (mListener != null) {
                    mListener.onFailure(s);
                    queryStoreList(mustRefresh, null, isSaveRecentlyStore);
                }
                if (mCompleteListener != null) {
                    queryStoreList(mustRefresh, null, isSaveRecentlyStore);
                }
            }
        }).onCreate();
    }

    /**
     * @param mustRefresh 是否必须从网络获取数据
     * @param myLatLng    当前的经纬度
     */
    public void queryStoreList(boolean mustRefresh, final LatLng myLatLng) {
        queryStoreList(mustRefresh, myLatLng, true);
    }

    /**
     * @param mustRefresh         是否必须从网络获取数据
     * @param myLatLng            当前的经纬度
     * @param isSaveRecentlyStore 是否要保持选择的门店为上一个门店。并且保存访问记录
     */
    public void queryStoreList(boolean mustRefresh, final LatLng myLatLng, final boolean isSaveRecentlyStore) {
        // The network is skipped whenever the database already holds stores and mustRefresh is
        // false; ranking then runs synchronously on the calling thread.
        List<StoreDTO> mStoreDTOS = StoreDTOUtils.getInstance().getStoreDTOListFromDB();
        if (mustRefresh || mStoreDTOS == null || mStoreDTOS.size() == 0) {
            String lastTime = null;
            final DataRepository mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
            // The version saved from the previous server response is sent back as lastTime; when
            // none is stored, null is sent.
            if (StringUtils.isNotEmpty(mDataRepository.getQueryStoreLastTime())) {
                lastTime = mDataRepository.getQueryStoreLastTime();
            }
            // The request runs on an IO thread and results are delivered on the main thread, so on
            // this path the listeners are called on the main thread.
            mDataRepository.queryStoreList(lastTime)
                    .map(new ServerResponseFunc<AllStoreDTO>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<AllStoreDTO>() {
                        @Override
                        public void onNext(AllStoreDTO allStoreDTO) {
                            super.onNext(allStoreDTO);
                            List<StoreDTO> mStoreDTOS = allStoreDTO.list;
                            // The new version is stored before the list is checked, so even an
                            // empty list advances lastTime for the next request.
                            mDataRepository.saveQueryStoreLastTime(allStoreDTO.version);
                            if (mStoreDTOS != null && mStoreDTOS.size() > 0) {
                                StoreDTOUtils.getInstance().insertListStore(mStoreDTOS);
                            }
                            // Ranking reloads the whole database rather than using this response,
                            // so previously stored stores are ranked together with the newly
                            // inserted ones.
                            rankStoreList(myLatLng, isSaveRecentlyStore);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            // After a network error nothing is ranked and onSucceed is not called;
                            // the callback listener gets the error message instead.
                            if (mListener != null) {
                                mListener.onFailure(ex.getMessage());
                            }
                            if (mCompleteListener != null) {
                                mCompleteListener.fail();
                            }
                        }
                    });
        } else {
            rankStoreList(myLatLng, isSaveRecentlyStore);
        }
    }

    /**
     * 把门店根据当前位置规划列表排序
     */
    private void rankStoreList(LatLng myLatLng, boolean isSaveRecentlyStore) {
        // The list is always reloaded from the database, so the stored list is what gets ranked,
        // whether or not the network was just queried.
        List<StoreDTO> mStores = StoreDTOUtils.getInstance().getStoreDTOListFromDB();
        //门店按距离进行升序排序
        if (mStores != null && myLatLng != null) {
            for (int i = 0; i < mStores.size(); i++) {
                StoreDTO storeDTO = mStores.get(i);
                // Null entries get no distance.
                if (storeDTO != null) {
                    // A store whose coordinates fail to parse gets the largest distance, so it is
                    // sorted after the rest.
                    try {
                        double storeLat = Double.parseDouble(storeDTO.getLatitude());
                        double storeLng = Double.parseDouble(storeDTO.getLongitude());
                        double doubleDistance = LocationUtil.getDistance(myLatLng, new LatLng(storeLat, storeLng));
                        // Distances are truncated down to a multiple of 10 in whatever unit
                        // getDistance returns: 1234.7 → (int) 123.47 = 123 → 1230.
                        int intDistance = (int) (doubleDistance / 10);
                        intDistance = (intDistance) * 10;
                        storeDTO.setDistance(intDistance);
                    } catch (Exception e) {
                        storeDTO.setDistance(Integer.MAX_VALUE);
                    }

                }
            }

            // The list is sorted ascending by distance; equal distances compare as 0 and
            // Collections.sort is stable, so stores with the same rounded distance keep their
            // database order.
            Collections.sort(mStores, new Comparator<StoreDTO>() {
                @Override
                public int compare(StoreDTO o1, StoreDTO o2) {
                    if (o1.getDistance() > o2.getDistance()) {
                        return 1;
                    } else if (o1.getDistance() == o2.getDistance()) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
        }
        // The sorted list is saved back only when it is non-empty and starts with a non-null
        // store; without a position, the first store is simply the first database row.
        if (mStores != null && mStores.size() > 0 && mStores.get(0) != null) {
            StoreDTOUtils.getInstance().saveStoreDTOList(mStores);
            // With a position given, this is the nearest store.
            StoreDTO recentlyDto = mStores.get(0);
            if (isSaveRecentlyStore) {// 保持上一次选择的门店为自动选择的门店
                StoreDTOUtils.getInstance().saveStoreDTO(recentlyDto);
                //保存门店访问记录
                if (recentlyDto.getId() != null) {
                    // The visit record needs a store id; a null id skips the record, but the
                    // selection is still saved.
                    saveVisiteStore(recentlyDto.getId());
                }
            }
        }
        // Listeners are notified even when the list is null or empty, so onSucceed can receive
        // null or an empty list.
        if (mListener != null) {
            mListener.onSucceed(mStores);
        }
        if (mCompleteListener != null) {
            mCompleteListener.Complete();
        }
    }

    public void rankStoreListByAddress(LatLng myLatLng) {
        // Ranks the stored list against a given coordinate exactly as rankStoreList does, but with
        // no network call; it saves neither the sorted list, nor the selected store, nor a visit
        // record.
        List<StoreDTO> mStores = StoreDTOUtils.getInstance().getStoreDTOListFromDB();
        //门店按距离进行升序排序
        if (mStores != null && myLatLng != null) {
            for (int i = 0; i < mStores.size(); i++) {
                StoreDTO storeDTO = mStores.get(i);
                if (storeDTO != null) {
                    try {
                        double storeLat = Double.parseDouble(storeDTO.getLatitude());
                        double storeLng = Double.parseDouble(storeDTO.getLongitude());
                        double doubleDistance = LocationUtil.getDistance(myLatLng, new LatLng(storeLat, storeLng));
                        int intDistance = (int) (doubleDistance / 10);
                        intDistance = (intDistance) * 10;
                        storeDTO.setDistance(intDistance);
                    } catch (Exception e) {
                        storeDTO.setDistance(Integer.MAX_VALUE);
                    }

                }
            }

            Collections.sort(mStores, new Comparator<StoreDTO>() {
                @Override
                public int compare(StoreDTO o1, StoreDTO o2) {
                    if (o1.getDistance() > o2.getDistance()) {
                        return 1;
                    } else if (o1.getDistance() == o2.getDistance()) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
        }
        // With a null coordinate, the list reaches the listener in database order.
        if (mListener != null) {
            mListener.onSucceed(mStores);
        }
        if (mCompleteListener != null) {
            mCompleteListener.Complete();
        }

    }

    /**
     * 保存门店访问记录
     */
    private void saveVisiteStore(Long id) {
        DataRepository mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        // Visits are recorded only for a logged-in user; when getUser returns null, the request is
        // skipped.
        if (mDataRepository.getUser() == null) return;
        // The response is discarded and onNext and onError only defer to RxSubscriber, so a failed
        // record leaves the already saved selection unaffected.
        mDataRepository.visitStore(id)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                    }
                });
    }


    /**
     * onSucceed delivers the ranked list, onFailure the location or network error text, and
     * locationSucceed the fix before the store query starts.
     */
    public interface MyQueryStoreListCallBackListener {
        void onSucceed(List<StoreDTO> list);

        void onFailure(String message);

        void locationSucceed(AMapLocation aMapLocation);

    }

    /**
     * Complete follows every ranking, including rankStoreListByAddress; fail follows only a
     * network error, not a location failure.
     */
    public interface MyQueryStoreListCompleteListener {
        void Complete();

        void fail();

    }

}
