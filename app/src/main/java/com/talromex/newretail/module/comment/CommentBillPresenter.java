/*
 * Holds the state of the comment screen and talks to the data repository for it. The constructor
 * registers the presenter with the view, and praseIntent loads the products to review along with
 * the page origin and bill type. The view fills commentList, which this presenter owns and returns
 * directly from getCommentList. uploadAttachments performs one blocking upload and records the
 * result on the attachment. submitComment turns each comment into request DTOs and sends them
 * asynchronously, posting EventRefreshComment and closing the activity on success.
 */
package com.talromex.newretail.module.comment;

import android.content.Intent;

import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.bean.WrapperResponseEntity;
import com.talromex.newretail.data.remote.bean.response.Attachment;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.Comment;
import com.talromex.newretail.model.Event.EventRefreshComment;
import com.talromex.newretail.model.TransProduct;
import com.talromex.newretail.model.swagger.InsertPictureDTO;
import com.talromex.newretail.model.swagger.InsertProductCommentDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.OssDTO;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CommentBillPresenter implements CommentBillContract.Presenter {

    private DataRepository mDataRepository;

    private final CommentBillContract.View mView;

    private List<Comment> commentList = new ArrayList<>();

    private List<TransProduct> transProducts = new ArrayList<>();//需要评论的商品列表

    /**
     * Both values come from the intent and are only echoed back in the refresh event after a
     * successful submit.
     */
    private EventRefreshComment.FromCommentPage fromCommentPage;

    private Constant.BillType billType;


    /**
     * Cleared by unsubscribe, which runs from the view's onDestroy and at the start of
     * submitComment, so a repeated submit cancels any earlier request still in flight.
     */
    private CompositeSubscription mSubscriptions;

    CommentBillPresenter(DataRepository dataRepository, CommentBillContract.View commentBillFragment) {
        mDataRepository = dataRepository;
        mView = commentBillFragment;
        mSubscriptions = new CompositeSubscription();
        // The view receives this presenter here, so callers need no separate setPresenter call.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }


    /**
     * 解析前面页面传来的参数和数据
     */
    @Override
    public void praseIntent(Intent intent) {
        // With no intent or no "transProducts" extra nothing is set: the product list stays empty,
        // and fromCommentPage and billType stay null.
        if (intent == null) {
            return;
        }
        if (intent.getSerializableExtra("transProducts") == null) {
            return;
        }
        // Unchecked cast, so the extra must be a serializable List of TransProduct. addAll
        // appends, so each further call adds the products again.
        transProducts.addAll((List<TransProduct>) intent.getSerializableExtra("transProducts"));
        fromCommentPage = (EventRefreshComment.FromCommentPage) intent.getSerializableExtra("fromCommentPage");
        billType = (Constant.BillType) intent.getSerializableExtra(IntentStart.BILLTYPE);
    }

    @Override
    public List<Comment> getCommentList() {
        return commentList;
    }

    @Override
    public List<TransProduct> getTransProductList() {
        return transProducts;
    }


    /**
     * 同步上传图片
     */
    @Override
    public void uploadAttachments(MultipartBody.Part part, Attachment attachment) {
        // execute() runs the request synchronously on the calling thread, which must therefore not
        // be the main thread.
        Call<WrapperResponseEntity<OssDTO>> wrapperResponseEntityCall = mDataRepository.uploadAttachment(part);
        WrapperResponseEntity<OssDTO> wrapperResponseEntity = null;
        try {
            Response<WrapperResponseEntity<OssDTO>> response = wrapperResponseEntityCall.execute();
            wrapperResponseEntity = response.body();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (wrapperResponseEntity == null) {
            return;
        }
        if (wrapperResponseEntity.getCode() == null) {
            return;
        }
        // Only code 0 with non-null data counts as success, and any other code leaves the
        // attachment untouched. On success the url becomes the server url, and the file id is
        // stored as a string that submitComment later parses as a Long.
        if (wrapperResponseEntity.getCode() == 0) {
            if (wrapperResponseEntity.getData() == null) {
                return;
            }
            attachment.setUpload(true);
            attachment.setUrl(wrapperResponseEntity.getData().getUrl());
            attachment.setFileId(wrapperResponseEntity.getData().getId().toString());
        }
    }


    @Override
    public MemberLoginResponse getUser() {
        return mDataRepository.getUser();
    }


    /**
     * 提交评论
     */
    @Override
    public void submitComment() {
        unsubscribe();
        List<InsertProductCommentDTO> insertProductCommentDTOS = new ArrayList<>();
        // Stars are checked again here. A zero star aborts before anything is sent, only hiding
        // the dialog.
        boolean allIsStar = true;
        for (Comment comment : commentList) {
            if (comment.getStar() == 0) {
                allIsStar = false;
                break;
            }
            InsertProductCommentDTO insertProductCommentDTO = new InsertProductCommentDTO();
            insertProductCommentDTO.setStar(new Integer(comment.getStar()));
            insertProductCommentDTO.setContent(comment.getContent());
            insertProductCommentDTO.setCreateTime(new Date());
            insertProductCommentDTO.setOrderId(new Long(comment.getOrderId()));
            insertProductCommentDTO.setProductId(new Long(comment.getProductId()));
            // Placeholder attachments are skipped. Every other attachment needs a fileId from the
            // upload and width and height from the chooser step, since all three are converted to
            // Long here.
            if (comment.getAttachments() != null && comment.getAttachments().size() > 0) {
                List<InsertPictureDTO> insertPictureDTOS = new ArrayList<>();
                for (Attachment attachment : comment.getAttachments()) {
                    if (attachment.isAdd()) {
                        continue;
                    }
                    InsertPictureDTO insertPictureDTO = new InsertPictureDTO();
                    insertPictureDTO.setFileId(new Long(attachment.getFileId()));
                    insertPictureDTO.setHeight(new Long(attachment.getHeigt().longValue()));
                    insertPictureDTO.setWidth(new Long(attachment.getWidth().longValue()));
                    insertPictureDTO.setUrl(attachment.getUrl());
                    insertPictureDTOS.add(insertPictureDTO);
                }
                insertProductCommentDTO.setPictures(insertPictureDTOS);
            }
            insertProductCommentDTOS.add(insertProductCommentDTO);
        }
        if (!allIsStar) {
            mView.hideProgressDialog();
            return;
        }
        // ServerResponseFunc and HttpResponseFunc turn server and HTTP failures into an
        // ApiException that reaches onError. The request runs on the io scheduler and its
        // callbacks run on the main thread.
        Subscription subscription = mDataRepository.submitComment(insertProductCommentDTOS)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mView.hideProgressDialog();

                        EventRefreshComment eventRefreshComment = new EventRefreshComment();
                        eventRefreshComment.setBillType(billType);
                        eventRefreshComment.setFromCommentPage(fromCommentPage);
                        // The refresh event carries the bill type and page origin from the intent,
                        // and is posted before the activity finishes.
                        EventBus.getDefault().post(eventRefreshComment);

                        mView.finishActivity();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.getMessage(), 0);
                    }
                });
        mSubscriptions.add(subscription);
    }


    /**
     * 准备数据
     */
    @Override
    public void prepareInitData() {


    }


}
