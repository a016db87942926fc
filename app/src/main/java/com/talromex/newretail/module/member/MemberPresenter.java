/*
 * Runs each member-screen request against DataRepository through one RxJava chain and hands the
 * results to the View callbacks. Every chain maps the server envelope with ServerResponseFunc,
 * turns failures into ApiException through HttpResponseFunc, works on the io scheduler and
 * delivers on the main thread. Its Subscription is then added to one CompositeSubscription, so
 * unsubscribe cancels all requests still in flight. getMemberCode(true) starts a polling loop:
 * each response posts the runnable on the handler, and the runnable calls getMemberCode(true)
 * again. The loop ends only when stopTimer removes the pending post.
 */
package com.talromex.newretail.module.member;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.talromex.newretail.R;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.api.response.CheckCanJoinRedPacketResponse;
import com.talromex.newretail.model.enums.RedPacketBusiness;
import com.talromex.newretail.model.swagger.CheckMemberCanJoinActivityDTO;
import com.talromex.newretail.model.swagger.MemberCodeDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.SharePictureDTO;
import com.talromex.newretail.utils.TextUtil;

import java.math.BigDecimal;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * <p>
 * Listens to user actions from the UI, retrieves the data and updates the
 * UI as required.
 * <p>
 **/
public class MemberPresenter implements MemberContract.Presenter {

    /**
     * Source of every network call and of the stored login data. getUser, getLoginInfo and the
     * red-packet show-time methods read from it directly, and the presenter keeps no copies.
     */
    private DataRepository mDataRepository;

    private final MemberContract.View mView;

    /**
     * clear() in unsubscribe cancels the tracked requests but keeps this composite usable.
     * Requests started after that are still added and can be cancelled later.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * The value is in seconds, because it is multiplied by 1000 when posted. It defaults to 60 and
     * is replaced by each positive interval from the server.
     */
    int delayMillis=60;
    /**
     * The handler is tied to the looper of the thread that constructs the presenter, and the
     * refresh runnable runs there.
     */
    Handler handler = new Handler();
    /**
     * Refetches with auto refresh on, so each response schedules the next fetch. Only stopTimer
     * cancels the pending fetch. unsubscribe does not.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getMemberCode(true);
        }
    };
    /**
     * Package-private, so the screen that owns this package builds it. setPresenter is called
     * last, once all fields are assigned, so the view can use the presenter from inside that call.
     */
    MemberPresenter(DataRepository dataRepository, MemberContract.View view) {
        mDataRepository = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);
    }

    /**
     * Does nothing, like prepareInitData and subscribe. No request starts until the view calls one
     * of the query methods.
     */
    @Override
    public void praseIntent(Intent intent) {
    }

    @Override
    public void prepareInitData() {
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        // Cancelling a getMemberCode request here also stops polling only if that request had not
        // yet answered. A runnable that is already posted still fires, so stopTimer is needed as
        // well.
        mSubscriptions.clear();
    }

    @Override
    public void checkCanJoin() {
        // The message id 0 is passed on to the view unchanged. The dialog shown here is hidden
        // again in both onNext and onError below.
        mView.showProgressDialog(0);

        Subscription s = mDataRepository.checkCanJoin()
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<CheckMemberCanJoinActivityDTO>() {
                    @Override
                    public void onNext(CheckMemberCanJoinActivityDTO checkMemberCanJoinActivityDTO) {
                        super.onNext(checkMemberCanJoinActivityDTO);

                        // getCanJoin is checked for null before unboxing. The red packet is
                        // offered only when it is true and the activity id is valid.
                        if (checkMemberCanJoinActivityDTO != null
                                && checkMemberCanJoinActivityDTO.getCanJoin() != null
                                && checkMemberCanJoinActivityDTO.getCanJoin()
                                && TextUtil.isValid(checkMemberCanJoinActivityDTO.getAcyivityId())) {

                            mView.showRedPackage(checkMemberCanJoinActivityDTO.getAcyivityId());
                        }

                        mView.hideProgressDialog();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);

                        // Errors with code 20 are not shown. All other errors are shown to the
                        // user.
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(ex.message, R.string.empty);
                        }

                        mView.hideProgressDialog();
                    }
                });
        // Tracked so that leaving the screen cancels the check before its callbacks touch the
        // view.
        mSubscriptions.add(s);
    }

    @Override
    public void openRedPackage(String redPacketId) {
        // No progress dialog is shown for this request. The view learns the outcome only through
        // showResultRedPackage.
        Subscription s = mDataRepository.openRedPacket(redPacketId)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BigDecimal>() {
                    @Override
                    public void onNext(BigDecimal amount) {
                        super.onNext(amount);

                        // The amount is passed as delivered, with no null check of its own.
                        mView.showResultRedPackage(amount);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);

                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(ex.message, R.string.empty);
                        }

                        // A null amount tells the view that opening failed, after any error
                        // message has been shown.
                        mView.showResultRedPackage(null);
                    }
                });

        mSubscriptions.add(s);
    }

    @Override
    public MemberLoginResponse getUser() {
        return mDataRepository.getUser();
    }

    @Override
    public void getMemberCode(boolean isAutoRefresh) {
        // Every call issues a new request, whatever its flag. A manual call with false only
        // refreshes the code once and never posts the runnable.
        Subscription s = mDataRepository.getMbrCode()
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<MemberCodeDTO>() {
                    @Override
                    public void onNext(MemberCodeDTO memberCodeDTO) {
                        super.onNext(memberCodeDTO);

                        if (memberCodeDTO != null) {
                            mView.showPayCode(memberCodeDTO);
                        }
                        // A zero or negative interval keeps the previous value.
                        if(memberCodeDTO != null && memberCodeDTO.getInteger()>0){
                            // Updated before the post below, so a new interval applies to the very
                            // next fetch. Example: a server value of 30 replaces 60, and the next
                            // fetch waits 30000 ms.
                            delayMillis=memberCodeDTO.getInteger();

                        }

                        if(isAutoRefresh){
                            // With the default of 60, the next fetch is posted after 60000 ms.
                            handler.postDelayed(runnable, delayMillis*1000);
                        }

                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);


                        // The refresh is rescheduled on error too, so polling continues through
                        // failed requests.
                        if(isAutoRefresh){
                            handler.postDelayed(runnable, delayMillis*1000);
                        }

                    }
                });
        mSubscriptions.add(s);
    }

    @Override
    public void stopTimer() {
        // Removes only a post that is still waiting. A request already in flight with auto refresh
        // on posts the runnable again when it answers, unless unsubscribe has cancelled it first.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void getSharePicture(int flag) {



        // The model type is always RED_PACKATE. The flag plays no part in the request and only
        // comes back in showShare, so the view can tell which share action asked for the picture.
        Subscription s = mDataRepository
                .getSharePictureByModelType(SharePictureDTO.ModelTypeEnum.RED_PACKATE.toString())
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<SharePictureDTO>() {
                    @Override
                    public void onNext(SharePictureDTO sharePictureDTO) {
                        super.onNext(sharePictureDTO);

                        // The view receives null when the response is null.
                        String URL=null;
                        if(sharePictureDTO!=null){

                            URL=sharePictureDTO.getPictureUrl();

                        }

                        mView.showShare(URL,flag);



                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);

                        // A failed request ends the same way as a missing picture, with a null
                        // URL, and shows no error message.
                        mView.showShare(null,flag);
                    }
                });
        mSubscriptions.add(s);
    }


    @Override
    public void checkCanJoinRedPacketActivity() {
        // The check is always made for the PAYMENT_CODE business.
        Subscription s = mDataRepository.checkCanJoinRedPacketActivity(RedPacketBusiness.PAYMENT_CODE)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<CheckCanJoinRedPacketResponse>() {

                    // Failures are ignored, and the view gets no callback.
                    @Override
                    public void onNext(CheckCanJoinRedPacketResponse canJoin) {
                        // The response goes to the view as received, null included, and
                        // super.onNext is not called here.
                        mView.checkCanJoinRedPacketActivitySuccess(canJoin);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                    }
                });
        // Tracked like the other requests, so it is cancelled when unsubscribe runs.
        mSubscriptions.add(s);
    }

    @Override
    public void shareRedPacket(String redPacketId) {
        Subscription s = mDataRepository.shareRedPacket(redPacketId)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {

                    @Override
                    public void onNext(String redPackageId) {
                        // The id from the server goes straight to the view, with no null check.
                        mView.shareRedPacketSuccess(redPackageId);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);

                        // On failure the view gets at most an error message. shareRedPacketSuccess
                        // is not called.
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(ex.message, R.string.empty);
                        }
                    }
                });
        mSubscriptions.add(s);
    }

    @Override
    public void putMemberRedPacketShowTime(long millis) {
        // The value is only stored in the repository. getMemberRedPacketShowTime reads it back,
        // and comparing the two is left to the caller.
        mDataRepository.putMemberRedPacketShowTime(millis);
    }

    @Override
    public long getMemberRedPacketShowTime() {
        return mDataRepository.getMemberRedPacketShowTime();
    }

    @Override
    public MemberLoginResponse getLoginInfo() {
        // Returns the same stored user as getUser. queryScore relies on this to reach the member's
        // mobile.
        return mDataRepository.getUser();
    }

    @Override
    public void getMbrBalance() {
        // The balance text is passed on as received. onError shows nothing, so a failed request
        // leaves the display unchanged with no message.
        Subscription s = mDataRepository.getMbrBalance()
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String balance) {
                        super.onNext(balance);
                        // A null balance leaves the previous display unchanged.
                        if (balance != null) {
                            mView.showMbrBalance(balance);
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                    }
                });
        mSubscriptions.add(s);
    }

    @Override
    public void queryScore() {
        // getLoginInfo() must not return null here. Only a missing member or an empty mobile is
        // guarded, and either skips the request.
        if (getLoginInfo().getMember() == null) {
            return;
        }
        if (TextUtils.isEmpty(getLoginInfo().getMember().getMobile())) {
            return;
        }

        // The member's mobile is the key for the balance request, and the returned string is shown
        // as the score.
        Subscription s = mDataRepository
                .getBalance(getLoginInfo().getMember().getMobile())
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String score) {
                        super.onNext(score);
                        // An empty score is shown as "0".
                        if (TextUtils.isEmpty(score)) {
                            mView.showScore("0");
                        } else {
                            mView.showScore(score);
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // The progress dialog is hidden on error, while the success path leaves it
                        // untouched.
                        mView.hideProgressDialog();

                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(ex.message, R.string.empty);
                        }

                    }
                });
        mSubscriptions.add(s);
    }

    @Override
    public void queryCouPon() {
        // The count is formatted as text here, so the view receives a string.
        Subscription s = mDataRepository.getMbrUnUseCouponCount()
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        super.onNext(integer);
                        // A null count is shown as "0".
                        if (integer == null) {
                            mView.showPopcon(String.valueOf(0));
                        } else {
                            mView.showPopcon(integer.toString());
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);

                        // A failed count request leaves the previous text in place and never shows
                        // "0".
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(ex.message, R.string.empty);
                        }

                    }
                });
        mSubscriptions.add(s);
    }
}
