/*
 * Collects the images attached to a feedback form, uploads each one that has not been sent yet,
 * and then submits the feedback with the returned image URLs. The attachment list holds the picked
 * images plus any entry flagged isAdd, which every loop skips and addAttachment keeps after newly
 * inserted images. startUploadAttachments runs the uploads one after another on a new thread. Each
 * upload that succeeds marks its attachment and stores its URL and id. uploadFinished then decides
 * between submitting the feedback through an Rx call observed on the main thread and showing a
 * failure message.
 */
package com.talromex.newretail.module.feedback;

import android.os.Handler;
import android.os.Looper;

import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.bean.WrapperResponseEntity;
import com.talromex.newretail.data.remote.bean.response.Attachment;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.swagger.InsertFeedbackDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.OssDTO;
import com.talromex.newretail.utils.DeviceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FeedBackPresenter implements FeedBackContract.Presenter {

    private final FeedBackContract.View mView;
    private DataRepository mDataRepository;
    private CompositeSubscription mSubscriptions;
    /**
     * Shared with the view through getAttachmentList; entries are uploaded and submitted in list
     * order.
     */
    private List<Attachment> attachments = new ArrayList<>();

    /**
     * The presenter registers itself with the view here, so the view must accept setPresenter
     * during construction.
     */
    FeedBackPresenter(DataRepository applicationDataRepository, FeedBackContract.View view) {
        mDataRepository = applicationDataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void prepareInitData() {
    }

    @Override
    public void unsubscribe() {
        // Cancels only Rx work, such as a pending feedback submission; the upload thread is not
        // tracked here.
        mSubscriptions.clear();
    }

    @Override
    public List<Attachment> getAttachmentList() {
        return attachments;
    }

    @Override
    public void addAttachment(Attachment image, boolean isResult) {
        // When isResult is true the image is appended at the end. Otherwise it goes just before
        // the first isAdd entry, so [a, +] becomes [a, img, +]. If there is no isAdd entry, the
        // image is dropped.
        if (isResult) {
            getAttachmentList().add(image);
        } else {
            for (Attachment attachment : getAttachmentList()) {
                if (attachment.isAdd()) {
                    getAttachmentList().remove(attachment);
                    getAttachmentList().add(image);
                    getAttachmentList().add(attachment);
                    // The list was modified during the for-each loop, so iteration must stop here
                    // to avoid a ConcurrentModificationException.
                    break;
                }
            }
        }
    }

    @Override
    public void startUploadAttachments(String phoneNum) {
        new Thread() {
            @Override
            public void run() {
                mView.showProgressDialog(0);
                for (Attachment attachment : getAttachmentList()) {
                    // Already-uploaded attachments are skipped, so a repeated call re-sends only
                    // the ones that failed before.
                    if (attachment.isAdd() || attachment.isUpload()) {
                        continue;
                    }
                    //photo upload
                    File file = new File(attachment.getLocalUrl());
                    // Every file is sent as image/png under the form field "file", whatever its
                    // real format.
                    RequestBody requestFile =
                            RequestBody.create(
                                    MediaType.parse("image/png"),
                                    file);
                    MultipartBody.Part body =
                            MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                    uploadAttachments(body, attachment);
                }
                // If even one image failed to upload, the feedback is not submitted.
                if (uploadFinished()) {
                    submitFeedBack(phoneNum);
                } else {
                    mView.hideProgressDialog();
                    // A toast needs the main thread, so the message is posted there.
                    new Handler(Looper.getMainLooper()).post(() -> mView.showErrorMessage(null, R.string.comment_fail));
                }
            }
        }.start();
    }

    @Override
    public void uploadAttachments(MultipartBody.Part file, Attachment attachment) {
        // execute() blocks the calling thread, so this method must run off the main thread, as
        // startUploadAttachments does.
        Call<WrapperResponseEntity<OssDTO>> call = mDataRepository.uploadAttachment(file);
        WrapperResponseEntity<OssDTO> response = null;
        try {
            response = call.execute().body();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 如果拉取失败，直接返回
        if (response == null) {
            return;
        }

        // 如果拉取失败，直接返回
        if (response.getCode() == null) {
            return;
        }

        // 如果错误码非0，服务器内部错误
        if (response.getCode() != 0) {
            return;
        }

        // 如果状态数据为空
        if (response.getData() == null) {
            return;
        }

        // This line is reached only when the response, its code and its data all passed the checks
        // above with code 0; otherwise the attachment stays not uploaded.
        attachment.setUpload(true);
        attachment.setUrl(response.getData().getUrl());
        attachment.setFileId(response.getData().getId().toString());
    }

    @Override
    public boolean uploadFinished() {
        // For [a uploaded, b not uploaded, +], imgSize is 2 and count is 1, so the result is
        // false. A list holding only isAdd entries gives 0 == 0, which is true, so the feedback is
        // submitted with no images.
        int imgSize = 0;
        int count = 0;
        for (Attachment image : getAttachmentList()) {
            if (image.isAdd()) {
                continue;
            }
            imgSize++;
            if (image.isUpload()) {
                count++;
            }
        }
        return imgSize == count;
    }

    @Override
    public MemberLoginResponse getUser() {
        return mDataRepository.getUser();
    }

    @Override
    public void submitFeedBack(String phoneNum) {
        InsertFeedbackDTO arguments = new InsertFeedbackDTO();
        arguments.setSource(InsertFeedbackDTO.SourceEnum.APP);
        // The string passed in is stored as the advice text.
        arguments.setAdvice(phoneNum);
        List<String>  imgUrls = new ArrayList<>();
        // The URLs come from the earlier uploads and follow the order of the list.
        for (Attachment attachment : getAttachmentList()) {
            if (attachment.isAdd()) {
                continue;
            }
            imgUrls.add(attachment.getUrl());
        }
        arguments.setImageUrls(imgUrls);
        arguments.setAppVersion(DeviceUtils.getVersionName(MyApplication.getInstance()));
        arguments.setPhoneBrand(DeviceUtils.getDeviceBrandName() + " " + DeviceUtils.getDeviceModelName());
        // ServerResponseFunc unwraps the server response and HttpResponseFunc turns failures into
        // ApiException. The request runs on the io scheduler while the callbacks run on the main
        // thread, where the view is updated.
        Subscription subscription = mDataRepository.createFeedBack(arguments)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mView.hideProgressDialog();
                        // A success message is also shown through showErrorMessage, passing a
                        // resource id with null text.
                        mView.showErrorMessage(null, R.string.feed_back_commit_success);
                        mView.finishActivity();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(e.getMessage(), 0);
                    }
                });
        // The subscription is kept so that unsubscribe can cancel a submission that is still in
        // flight.
        mSubscriptions.add(subscription);
    }

}
