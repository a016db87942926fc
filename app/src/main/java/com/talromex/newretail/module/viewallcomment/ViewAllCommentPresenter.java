/*
 * Loads comments one page at a time, for a product or for a member, depending on the query read
 * from the intent. Each request resets or advances the page counter, drops any pending request and
 * shows the loading dialog. It then runs on an IO thread and delivers on the main thread, telling
 * the view to replace or append. On error the view gets an empty list so its refresh or load-more
 * state still ends, and a failed load-more steps the page back.
 */
package com.talromex.newretail.module.viewallcomment;

import android.content.Intent;
import android.text.TextUtils;

import com.talromex.newretail.R;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.QueryComment;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.PageResultProductCommentDTO;
import com.talromex.newretail.model.swagger.ProductCommentDTO;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ViewAllCommentPresenter implements ViewAllCommentContract.Presenter {
    private final ViewAllCommentContract.View mView;
    /**
     * Holds the request in flight; it is cleared before each new request and by unsubscribe.
     */
    private CompositeSubscription mSubscriptions;
    private DataRepository mDataRepository;
    private QueryComment queryComment;//查询条件
    /**
     * Given to the fragment's adapter as its starting list. The presenter never adds to it, and
     * later results reach the adapter through the view.
     */
    private List<ProductCommentDTO> productCommentDTOList = new ArrayList<>();
    /**
     * The last page requested, counted from 1; a refresh resets it to 1.
     */
    private int page = 1;
    /**
     * The number of comments asked for in each page.
     */
    private int pageSize = 15;
    ViewAllCommentPresenter(DataRepository mDataRepository, ViewAllCommentContract.View mView) {
        this.mDataRepository = mDataRepository;
        this.mView = mView;
        mSubscriptions = new CompositeSubscription();
        // Registers with the view during construction, so the view's presenter field is ready as
        // soon as this returns.
        this.mView.setPresenter(this);

    }
    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes every pending request but keeps the composite usable for the next
        // one.
        mSubscriptions.clear();
    }

    @Override
    public void praseIntent(Intent intent) {
        if(intent == null){
            return;
        }
        // The calling screen must put a QueryComment under "queryComment", since prepareInitData
        // switches on it.
        queryComment = (QueryComment) intent.getSerializableExtra("queryComment");
        if(queryComment.getQueryType() != null && TextUtils.isEmpty(queryComment.getValue())){

        }
    }

    @Override
    public QueryComment getQueryComment() {
        return queryComment;
    }

    @Override
    public void prepareInitData(boolean isLoadMore) {
        // Any other query type falls to default, which loads nothing and leaves the dialog
        // untouched.
        switch (queryComment.getQueryType()){
            case memberId:{
                queryMemberComment(isLoadMore, queryComment.getValue());
                break;
            }
            case procductId:{
                queryProductComment(isLoadMore, queryComment.getValue());
                break;
            }
            default:
                break;
        }
    }

    /**.
     * 功能：查询商品评论
     */
    private void queryProductComment(final boolean isLoadMore, String productId){
        // Example: after pages 1 and 2, a load-more asks for page 3, and a pull-to-refresh goes
        // back to 1.
        if (isLoadMore){
            page ++;
        } else {
            page = 1;
        }
        // Drops any earlier request first, so an older response that is slower cannot land after
        // this one.
        unsubscribe();
        mView.showProgressDialog();
        // The product id goes in the third argument and the member slot stays null; the member
        // query differs only in this.
        Subscription subscription = mDataRepository.queryProductComments(new Integer(page),new Integer(pageSize),productId,null,"false",null, null, null)
                .map(new ServerResponseFunc<PageResultProductCommentDTO>())
                .onErrorResumeNext(new HttpResponseFunc<PageResultProductCommentDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<PageResultProductCommentDTO>(){
                    @Override
                    public void onNext(PageResultProductCommentDTO pageResultProductCommentDTO) {
                        super.onNext(pageResultProductCommentDTO);
                        // When the response or its records are null, the view gets no list, but
                        // the dialog still closes.
                        if (pageResultProductCommentDTO != null && pageResultProductCommentDTO.getRecords() != null){
                            if (isLoadMore){
                                // A page below the server's page count leaves load-more open; for
                                // example, page 3 of 3 reports loadAll and ends it.
                                if (pageResultProductCommentDTO.getPage() < pageResultProductCommentDTO.getPageCount()){
                                    mView.loadMoreComplete(pageResultProductCommentDTO.getRecords(), false);
                                } else {
                                    mView.loadMoreComplete(pageResultProductCommentDTO.getRecords(), true);
                                }
                            } else {
                                mView.reflashComplete(pageResultProductCommentDTO.getRecords());
                            }
                        }
                        mView.hideProgressDialog();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        List<ProductCommentDTO> productCommentDTOs = new ArrayList<>();
                        if (isLoadMore){
                            // Undoes the increment so that the next load-more retries the same
                            // page; a failed request for page 3 leaves page at 2.
                            page --;
                            mView.loadMoreComplete(productCommentDTOs, false);
                        } else {
                            mView.reflashComplete(productCommentDTOs);
                        }
                        mView.hideProgressDialog();
                        // Token-invalid errors get no toast; all others show the server text, with
                        // R.string.empty used when the text is null.
                        if (e.code != RxSubscriber.TOKEN_INVALID){
                            mView.showErrorMessage(e.message, R.string.empty);
                        }
                    }
                });
        // Kept so that unsubscribe can cancel it.
        mSubscriptions.add(subscription);
    }

    /**.
     * 功能：查询个人评论
     */
    private void queryMemberComment(final boolean isLoadMore, String memberId){
        // Same page handling as queryProductComment.
        if (isLoadMore){
            page ++;
        } else {
            page = 1;
        }
        unsubscribe();
        mView.showProgressDialog();
        // Here the member id goes in the fourth argument and the product slot is null.
        Subscription subscription = mDataRepository.queryProductComments(new Integer(page),new Integer(pageSize),null,memberId,"false",null, null, null)
                .map(new ServerResponseFunc<PageResultProductCommentDTO>())
                .onErrorResumeNext(new HttpResponseFunc<PageResultProductCommentDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<PageResultProductCommentDTO>(){
                    @Override
                    public void onNext(PageResultProductCommentDTO pageResultProductCommentDTO) {
                        super.onNext(pageResultProductCommentDTO);
                        if (pageResultProductCommentDTO != null && pageResultProductCommentDTO.getRecords() != null){
                            if (isLoadMore){
                                if (pageResultProductCommentDTO.getPage() < pageResultProductCommentDTO.getPageCount()){
                                    mView.loadMoreComplete(pageResultProductCommentDTO.getRecords(), false);
                                } else {
                                    mView.loadMoreComplete(pageResultProductCommentDTO.getRecords(), true);
                                }
                            } else {
                                mView.reflashComplete(pageResultProductCommentDTO.getRecords());
                            }
                        }
                        mView.hideProgressDialog();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        List<ProductCommentDTO> productCommentDTOs = new ArrayList<>();
                        if (isLoadMore){
                            page --;
                            mView.loadMoreComplete(productCommentDTOs, false);
                        } else {
                            mView.reflashComplete(productCommentDTOs);
                        }
                        mView.hideProgressDialog();
                        if (e.code != RxSubscriber.TOKEN_INVALID){
                            mView.showErrorMessage(e.message, R.string.empty);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public List<ProductCommentDTO> getCommentList() {
        return productCommentDTOList;
    }

    @Override
    public MemberLoginResponse getUser() {
        // Returns whatever user the repository holds.
        return mDataRepository.getUser();
    }
}
