/*
 * Serves the invitation fragment by exposing the stored user and fetching the invite-member share
 * picture. The constructor attaches itself to the view through setPresenter. getSharePicture runs
 * the request on the io scheduler, delivers on the main thread, and reports back through showShare
 * on a value or an error, passing a null url when there is no body or the request failed, so the
 * view's share flow continues. Each request is kept in a composite subscription that unsubscribe
 * clears.
 */
package com.talromex.newretail.module.invitation;

import android.support.annotation.NonNull;

import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.SharePictureDTO;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class InvitationPresenter implements InvitationContract.Presenter {

    private DataRepository mDataRepository;

    /**
     * Collects each picture request so unsubscribe can cancel any still running.
     */
    private CompositeSubscription mSubscriptions;

    private final InvitationContract.View mView;

    @Override
    public void subscribe() {

    }

    InvitationPresenter(@NonNull DataRepository dataRepository,
                               @NonNull InvitationContract.View managerView) {
        mDataRepository = dataRepository;
        mView = managerView;
        mSubscriptions = new CompositeSubscription();
        // Must run last, once every field is set, because the view may call back into this
        // presenter right away.
        mView.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public MemberLoginResponse getUser() {
        return mDataRepository.getUser();
    }

    @Override
    public void getSharePicture(final int shareType) {
        // Server-level failures mapped by ServerResponseFunc and transport errors handled by
        // HttpResponseFunc both reach onError below as ApiException.
        Subscription subscription = mDataRepository.getSharePictureByModelType(SharePictureDTO.ModelTypeEnum.INVITE_MEMBER.toString())
                .map(new ServerResponseFunc<SharePictureDTO>())
                .onErrorResumeNext(new HttpResponseFunc<SharePictureDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<SharePictureDTO>() {
                    @Override
                    public void onNext(SharePictureDTO sharePictureDTO) {
                        super.onNext(sharePictureDTO);
                        String url = null;
                        // A missing body still leads to showShare, with a null url.
                        if (null != sharePictureDTO) {
                            url = sharePictureDTO.getPictureUrl();
                        }
                        mView.showShare(url, shareType);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // On error the view still gets showShare with no picture, so type 0 sends
                        // its card without an image url and other types continue to the code
                        // download.
                        mView.showShare(null, shareType);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void prepareInitData() {

    }

}
