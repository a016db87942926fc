/*
 * Lets the user rate and review each product passed in by the previous screen, attach photos to
 * each review, and submit them all. initalizeData creates the presenter, which hands itself back
 * through setPresenter, and parses the activity intent. initalizeViews then builds one Comment per
 * product into the presenter's comment list, each ending with an "add" placeholder attachment.
 * EventTakePhotoOrGetPicture events pick the comment, check permissions and open the image
 * chooser, and chosen images are compressed and inserted before the placeholder. Confirm uploads
 * every pending image on a background thread and submits only when all of them have uploaded.
 */
package com.talromex.newretail.module.comment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseFragment;
import com.talromex.newretail.data.remote.bean.response.Attachment;
import com.talromex.newretail.model.AddMark;
import com.talromex.newretail.model.Comment;
import com.talromex.newretail.model.Event.EventDeletePicture;
import com.talromex.newretail.model.Event.EventTakePhotoOrGetPicture;
import com.talromex.newretail.model.Event.EventToastMessage;
import com.talromex.newretail.model.PictureWAndH;
import com.talromex.newretail.model.TransProduct;
import com.talromex.newretail.module.comment.adapter.CommentAdapter;
import com.talromex.newretail.module.system.PermissionsActivity;
import com.talromex.newretail.utils.BussinessUtil;
import com.talromex.newretail.utils.ImageChooser;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.PermissionsChecker;
import com.talromex.newretail.utils.PhotoUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CommentBillFragment extends BaseFragment implements CommentBillContract.View, ImageChooserListener {

    /**
     * Set by the presenter's constructor through setPresenter during initalizeData, so it is null
     * before that.
     */
    private CommentBillContract.Presenter mPresenter;

    /**
     * Filled and cleared by the view binder.
     */
    RecyclerView order_bill_list;

    private CommentAdapter commentAdapter;

    /**
     * The comment that the next chosen image is added to. The EventTakePhotoOrGetPicture handler
     * sets it before opening the chooser, and onImageChosen reads it later.
     */
    private Comment mComment;

    private PermissionsChecker mPermissionsChecker; // 权限检测器
    /**
     * Created in initalizeViews. onActivityResult and the event handler assume it already exists.
     */
    private ImageChooser imageChooser;

    public static CommentBillFragment getInstance() {
        return new CommentBillFragment();
    }

    @Override
    public void onError(String reason) {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_comment_bill;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        //注册订阅者
        EventBus.getDefault().register(this);
        // Constructing the presenter is enough here, because its constructor calls
        // setPresenter(this) and makes mPresenter usable on the next line. The EventBus
        // registration above is undone in onDestroy.
        new CommentBillPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
        // Fills the presenter's product list, which initalizeViews reads, so this must run first.
        mPresenter.praseIntent(getActivity().getIntent());
        mPermissionsChecker = new PermissionsChecker(getActivity());
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        imageChooser = new ImageChooser(getActivity(), this, false);
        // Builds one comment per product, defaulting to five stars and holding a single
        // placeholder attachment marked add. If the product list is empty or the intent lacked it,
        // the comment list stays empty.
        for (int i = 0; i < mPresenter.getTransProductList().size(); i++) {
            TransProduct transProduct = mPresenter.getTransProductList().get(i);
            Comment comment = new Comment();
            Attachment addAttachment = new Attachment();
            addAttachment.setAdd(true);
            comment.setOrderId(transProduct.getOrderId());
            comment.setProductId(transProduct.getProductId());
            comment.setStar(5);
            comment.setProductUrl(transProduct.getProductUrl());
            setMarkData(comment);
            // With isInit true this call also appends the comment to the presenter's list, so the
            // adapter created below receives every comment.
            doAddAttachment(comment, addAttachment, true);
        }
        commentAdapter = new CommentAdapter(getActivity(), mPresenter.getCommentList());
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getActivity());
        order_bill_list.setLayoutManager(myLinearLayoutManager);
        order_bill_list.setAdapter(commentAdapter);
    }


    /**
     * Gives each comment the same four fixed tag names, collected into a list of strings through
     * AddMark objects.
     */
    private void setMarkData(Comment comment) {
        List<AddMark> addMarkList = new ArrayList<>();
        List<String> markList = new ArrayList<>();
        AddMark addMark = new AddMark();
        addMark.setName("很新鲜");
        addMarkList.add(addMark);
        AddMark addMark1 = new AddMark();
        addMark1.setName("服务好");
        addMarkList.add(addMark1);
        AddMark addMark2 = new AddMark();
        addMark2.setName("分量足");
        addMarkList.add(addMark2);
        AddMark addMark4 = new AddMark();
        addMark4.setName("干净");
        addMarkList.add(addMark4);
        for (AddMark addMark3 : addMarkList) {
            markList.add(addMark3.getName());
        }
        comment.setMarkList1(markList);
    }


    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.confirm://提交评论
                // Any comment with zero stars blocks submission with a toast before any upload
                // starts.
                boolean allIsStar = true;
                for (Comment comment : mPresenter.getCommentList()) {
                    if (comment.getStar() == 0) {
                        allIsStar = false;
                        break;
                    }
                }
                if (!allIsStar) {
                    showErrorMessage(getString(R.string.has_good_score), 0);
                    return;
                }
                //如果图片是新添加的，要先上传
                new Thread() {
                    @Override
                    public void run() {
                        showProgressDialog(0);
                        for (Comment comment : mPresenter.getCommentList()) {
                            for (Attachment attachment : comment.getAttachments()) {
                                //不能重复上传
                                if (attachment.isAdd()) {//增加的条目
                                    continue;
                                }
                                // Images that are already uploaded are skipped, so pressing
                                // confirm again after a partial failure retries only the remaining
                                // ones.
                                if (attachment.isUpload()) {
                                    continue;
                                }
                                File file = new File(attachment.getLocalUrl());

                                // 创建 RequestBody，用于封装 上传文件信息
                                RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
                                // MultipartBody.Part 和后端约定好Key 与服务器的key对应
                                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                                // On success the presenter marks the attachment uploaded and
                                // stores the server url and file id. On failure the attachment is
                                // left unchanged.
                                mPresenter.uploadAttachments(body, attachment);
                            }
                        }
                        // A failed upload leaves isUpload false, so the check fails and the user
                        // sees comment_fail. The dialog is hidden here in that case, while on
                        // success the presenter hides it after the server replies.
                        if (uploadFinished()) {
                            submitComment();
                        } else {
                            hideProgressDialog();
                            showErrorMessage(null, R.string.comment_fail);
                        }
                    }
                }.start();
                break;
        }

    }

    /**
     * 判断上传图片任务是否全部完成，不完成不能提交订单
     */
    private boolean uploadFinished() {
        // Counts real attachments, excluding the placeholder, and how many of those are uploaded.
        // For example, 3 photos with 2 uploaded gives 3 against 2 and returns false. With no
        // photos both counts are 0 and the method returns true.
        int needUploadCount = 0;
        int uploadCount = 0;
        for (Comment comment : mPresenter.getCommentList()) {
            for (Attachment attachment : comment.getAttachments()) {
                if (attachment.isAdd()) {
                    continue;
                }
                needUploadCount++;
                if (attachment.isUpload()) {
                    uploadCount++;
                }
            }
        }
        if (needUploadCount == uploadCount) {
            return true;
        }
        return false;
    }

    /**
     * 提交评论，到服务器
     */
    private void submitComment() {
        mPresenter.submitComment();
    }

    @Override
    public void showProgressDialog(int type) {
        // Posted to the main looper so it can be called from the upload and compression threads.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
            }
        });
    }

    @Override
    public void hideProgressDialog() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MyDialogUtils.closeLoadingDialog();
            }
        });
    }

    @Override
    public void showMessage(String string, int strId) {
        // Once the fragment is detached, getString could no longer resolve resources, so the call
        // is ignored.
        if (!isAdded()) {
            return;
        }
        // A non-null string takes precedence, and otherwise strId is resolved. Callers that pass
        // text pass 0 as strId.
        if (string != null) {
            ToastShowUtils.getInstance().showToastMsg(string);
        } else if (getString(strId) != null) {
            ToastShowUtils.getInstance().showToastMsg(getString(strId));
        }
    }

    @Override
    public void showErrorMessage(String string, int strId) {
        if (!isAdded()) {
            return;
        }
        if (string != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(string);
        } else if (getString(strId) != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(getString(strId));
        }
    }

    @Override
    public void setPresenter(CommentBillContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    //刷新图片
    @Override
    public void reflashAndDisplayAttachment() {
        // Posted because notifyDataSetChanged must run on the main thread, while callers include
        // background threads.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                commentAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 294 and 291 are handled identically: the result goes to imageChooser only
        // on RESULT_OK, and a cancelled pick does nothing.
        switch (requestCode) {
            case 294:
                if (resultCode == Activity.RESULT_OK) {
                    imageChooser.doSubmit(requestCode, data);
                }
                break;
            case 291:
                if (resultCode == Activity.RESULT_OK) {
                    imageChooser.doSubmit(requestCode, data);
                }
                break;
            // Result of PermissionsActivity started with REQUEST_CODE. Any code other than PERMISSIONS_DENIED opens
            // the chooser.
            case REQUEST_CODE:
                // 1 表示权限被拒绝
                if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
                    showErrorMessage("您已拒绝拍照权限", 0);
                } else {
                    imageChooser.choose();
                }
                break;
        }

    }


    @Override
    public void onImageChosen(final ChosenImage image) {
        Activity activity = getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (image != null) {
                    // Compressing the picture happens on a separate thread to keep it off the UI
                    // thread.
                    new Thread() {
                        @Override
                        public void run() {
                            showProgressDialog(0);
                            // A null result ends the work here without adding an attachment.
                            PictureWAndH pictureWAndH = PhotoUtils.getCompressPicture(image.getFileThumbnail(), "0");
                            if (pictureWAndH == null) {
                                hideProgressDialog();
                                return;
                            }
                            String fileName = "file://" + image.getFileThumbnail();
                            //添加附件
                            final Comment comment = mComment;
                            final Attachment attachment = new Attachment();
                            attachment.setId(BussinessUtil.getId());
                            attachment.setProductId(comment.getProductId());
                            attachment.setUrl(fileName);
                            attachment.setLocalUrl(image.getFileThumbnail());
                            attachment.setWidth(new BigDecimal(pictureWAndH.getWidth()));
                            attachment.setHeigt(new BigDecimal(pictureWAndH.getHeight()));
                            // The list change is posted to the main looper. The refresh posted
                            // right after it runs afterwards, because both go to the same looper
                            // in order.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    doAddAttachment(comment, attachment, false);
                                }
                            });
                            reflashAndDisplayAttachment();
                            hideProgressDialog();
                        }
                    }.start();
                }
            }
        });
    }

    @Override
    public void onImagesChosen(ChosenImages images) {

    }

    /**
     * 相机,图片订阅者
     */
    public void onEventMainThread(EventTakePhotoOrGetPicture eventTakePhotoOrGetPicture) {
        if (eventTakePhotoOrGetPicture == null) {
            return;
        }
        if (eventTakePhotoOrGetPicture.getComment() == null) {
            return;
        }
        // Remembered so that onImageChosen knows which comment receives the picture.
        mComment = eventTakePhotoOrGetPicture.getComment();
        // From API 23 permissions are granted at runtime. If any entry in PERMISSIONS is missing,
        // PermissionsActivity requests it and reports back under REQUEST_CODE. Otherwise the
        // chooser opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                PermissionsActivity.startActivityForResult(getActivity(), REQUEST_CODE, PERMISSIONS);
            } else {
                imageChooser.choose();
            }
        } else {
            imageChooser.choose();
        }
    }

    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    static final int REQUEST_CODE = 1002;

    /**
     * 显示Toast订阅者
     */
    public void onEventMainThread(EventToastMessage eventToastMessage) {
        if (eventToastMessage == null) {
            return;
        }
        if (eventToastMessage.getMessage() == null) {
            return;
        }
        showMessage(eventToastMessage.getMessage(), 0);
    }

    /**
     * Matches by attachment id and skips placeholders. Removal is followed by break, so the inner
     * loop stops before iterating the changed list, while the outer loop still checks the
     * remaining comments.
     */
    public void onEventMainThread(EventDeletePicture eventDeletePicture) {
        if (eventDeletePicture == null) {
            return;
        }
        if (eventDeletePicture.getAttachment() == null) {
            return;
        }
        Attachment deleteAttachment = eventDeletePicture.getAttachment();
        for (Comment comment : mPresenter.getCommentList()) {
            for (Attachment attachment : comment.getAttachments()) {
                if (attachment.isAdd()) {
                    continue;
                }
                if (deleteAttachment.getId().equals(attachment.getId())) {
                    comment.getAttachments().remove(attachment);
                    commentAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    //添加图片，或者添加照相背景
    private void doAddAttachment(Comment comment, Attachment attachment, boolean isInit) {
        if (isInit) {
            List<Attachment> attachmentList = new ArrayList<>();
            attachmentList.add(attachment);
            comment.setAttachments(attachmentList);
            mPresenter.getCommentList().add(comment);
        } else {
            for (Attachment a : comment.getAttachments()) {
                if (a.isAdd()) {
                    comment.getAttachments().remove(a);
                    comment.getAttachments().add(attachment);
                    comment.getAttachments().add(a);
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initalizeData. Clearing the presenter's subscriptions stops
        // submit callbacks from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
    }
}
