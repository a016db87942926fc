/*
 * Implements the feedback form: a text box capped at 50 characters and a four-column grid of up to
 * three picked images. The grid has a leading "add" placeholder tile, and both the grid and the
 * presenter share the presenter's attachment list. Tapping the placeholder checks permissions and
 * opens the image chooser. Each chosen image is compressed on a worker thread, then added to the
 * list on the main thread. Deletions arrive as EventDeletePicture events, and the confirm button
 * passes the text to the presenter to start uploading. The fragment registers with EventBus when
 * its data is initialised and unregisters in onDestroy.
 */
package com.talromex.newretail.module.feedback;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseFragment;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.remote.bean.response.Attachment;
import com.talromex.newretail.model.Event.EventDeletePicture;
import com.talromex.newretail.model.PictureWAndH;
import com.talromex.newretail.module.comment.adapter.PictureAdapter;
import com.talromex.newretail.module.system.PermissionsActivity;
import com.talromex.newretail.utils.BussinessUtil;
import com.talromex.newretail.utils.ImageChooser;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.PermissionsChecker;
import com.talromex.newretail.utils.PhotoUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.MyGridLayoutManager;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FeedBackFragment extends BaseFragment implements FeedBackContract.View,ImageChooserListener {

    /**
     * Filled by the generated binder, which is why these fields are package-private.
     */
    EditText remark;
    TextView text_size;
    RecyclerView recycler_view;

    /**
     * Set only through setPresenter. initalizeViews already relies on it, so the presenter created
     * in initalizeData must have called setPresenter by then.
     */
    private FeedBackContract.Presenter mPresenter;

    private PictureAdapter pictureAdapter;
    private ImageChooser imageChooser;

    //Android6.0申请权限
    static final int REQUEST_CODE = 1002;
    /**
     * Checked together: if any one of these is missing, the user is sent to the permission screen.
     */
    static final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private PermissionsChecker mPermissionsChecker; // 权限检测器

    /**
     * The maximum number of real images; the placeholder tile does not count toward it.
     */
    final int MOST_PICTURE_NUBER = 3;

    public static FeedBackFragment getInstance() {
        return new FeedBackFragment();
    }


    @Override
    protected int getLayoutView() {
        return R.layout.fragment_feed_back;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        // Registration is paired with the unregister call in onDestroy. Without that call, the bus
        // would keep delivering events to a destroyed fragment.
        EventBus.getDefault().register(this);
        new FeedBackPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(),this);

        mPermissionsChecker = new PermissionsChecker(getActivity());
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();

        imageChooser = new ImageChooser(getActivity(),this,false);


        // The placeholder goes in before any image is picked, so it sits first in the list that
        // the adapter shows.
        Attachment attachment = new Attachment();
        attachment.setAdd(true);
        mPresenter.addAttachment(attachment, true);


        // The adapter is given the presenter's own list, so any change to that list appears in the
        // grid after notifyDataSetChanged.
        pictureAdapter = new PictureAdapter(getActivity(), mPresenter.getAttachmentList());
        MyGridLayoutManager ms = new MyGridLayoutManager(getActivity(), 4);
        recycler_view.setLayoutManager(ms);
        recycler_view.setAdapter(pictureAdapter);

        pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                pictureClick(i);
            }
        });

        text_size.setText("0/50字");

        remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed and then cut to 50 characters. For example, 53 characters
                // become the first 50. setText then fires this watcher again, which finds exactly
                // 50 and shows "50/50字". Counts are taken after trimming, so surrounding spaces
                // are not counted.
                String text = remark.getText().toString().trim();
                if (text.length() > 50) {
                    text = text.substring(0, 50);
                    remark.setText(text);
                    remark.setSelection(text.length());
                    text_size.setText("50/50字");
                    return;
                }
                text_size.setText(text.length() + "/50字");
            }
        });
    }

    private void pictureClick(int position) {
        // The position indexes the adapter's list, which includes the placeholder.
        Attachment attachment = pictureAdapter.getData().get(position);
        List<Attachment> displayPicture = getDisplayPicture(mPresenter.getAttachmentList());
        if (attachment.isAdd()) {
            // For example, with three real images already present, a tap on the placeholder shows
            // the three-picture message instead of opening the chooser.
            if (displayPicture.size() < MOST_PICTURE_NUBER) {
                // 缺少权限时, 进入权限配置页面
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                        PermissionsActivity.startActivityForResult(getActivity(), REQUEST_CODE, PERMISSIONS);
                    } else {
                        imageChooser.choose();
                    }
                } else {
                    imageChooser.choose();
                }
            } else {
                showMessage(getString(R.string.three_picture), 0);
            }
        } else {
            IntentStart.IntentStart().startImageViewerActivity(getActivity(), (ArrayList<Attachment>) displayPicture, position);
        }
    }

    /**
     * Returns a new list of only the real images, leaving out placeholder tiles. The input list is
     * not changed.
     */
    private List<Attachment> getDisplayPicture(List<Attachment> attachments) {
        List<Attachment> attachmentList = new ArrayList<>();
        for (Attachment attachment : attachments) {
            if (!attachment.isAdd()) {
                attachmentList.add(attachment);
            }
        }
        return attachmentList;
    }

    public void onClick(View v) {
        // The click is first passed to the VdsAgent tracker, before the app's own handling.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.confirm:
                String concent = remark.getText().toString().trim();
                // Text that is empty after trimming is rejected with an error toast, and nothing
                // is uploaded.
                if (TextUtils.isEmpty(concent)) {
                    showErrorMessage(getString(R.string.please_input_feed_back), 0);
                    return;
                }
                mPresenter.startUploadAttachments(concent);
                break;
        }
    }

    @Override
    public void showProgressDialog(int messageId) {

        // The dialog is posted to the main looper because onImageChosen calls this method from a
        // worker thread.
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
    public void showMessage(String msg, int requestCode) {
        // getString needs the fragment to be attached, so toasts are skipped once it has been
        // detached. When msg is null, the resource id supplies the text instead.
        if (isAdded()) {
            if (msg != null) {
                ToastShowUtils.getInstance().showToastMsg(msg);
            } else if (getString(requestCode) != null) {
                ToastShowUtils.getInstance().showToastMsg(getString(requestCode));
            }
        }
    }

    @Override
    public void showErrorMessage(String msg, int requestCode) {
        if (isAdded()) {
            if (msg != null) {
                ToastShowUtils.getInstance().showToastErrorMsg(msg);
            } else if (getString(requestCode) != null) {
                ToastShowUtils.getInstance().showToastErrorMsg(getString(requestCode));
            }
        }
    }


    @Override
    public void setPresenter(FeedBackContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void reflashAndDisplayAttachment() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                pictureAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // For these two request codes, the chooser processes the result only when the user
            // confirmed the selection. Cancelled picks are ignored.
            case 291:
                if (resultCode == Activity.RESULT_OK) {
                    imageChooser.doSubmit(requestCode, data);
                }
                break;
            case 294:
                if (resultCode == Activity.RESULT_OK) {
                    imageChooser.doSubmit(requestCode, data);
                }
                break;
            case REQUEST_CODE:
                // 权限请求结果
                if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
                    showErrorMessage("您已拒绝拍照权限", 0);
                } else {
                    imageChooser.choose();
                }
                break;
        }
    }

    @Override
    public void onError(String reason) {

    }

    @Override
    public void onImagesChosen(ChosenImages chosenImages) {

    }

    @Override
    public void onImageChosen(final ChosenImage image) {
        // The callback first moves to the UI thread, then starts a worker thread so that
        // compressing the image does not block the UI.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (image != null) {
                    new Thread(){
                        @Override
                        public void run() {

                            showProgressDialog(0);
                            // If compression returns null, the image is dropped and the dialog is
                            // hidden, so no attachment is added.
                            PictureWAndH serviceImageSize = PhotoUtils.getCompressPicture(image.getFileThumbnail(), "0");
                            if (serviceImageSize == null) {
                                hideProgressDialog();
                                return;
                            }

                            String img_url = "file://" + image.getFileThumbnail();

                            final Attachment attachment = new Attachment();

                            attachment.setId(BussinessUtil.getId());
                            attachment.setUrl(img_url);
                            attachment.setLocalUrl(image.getFileThumbnail());
                            attachment.setWidth(new BigDecimal(serviceImageSize.getWidth()));
                            attachment.setHeigt(new BigDecimal(serviceImageSize.getHeight()));

                            // The shared list is changed only on the main thread, the same thread
                            // on which the adapter reads it.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    mPresenter.addAttachment(attachment, false);
                                    pictureAdapter.notifyDataSetChanged();
                                }
                            });

                            // This hide is also posted to the main looper, after the add above, so
                            // the dialog closes once the new tile is queued for display.
                            hideProgressDialog();
                        }
                    }.start();
                }
            }
        });
    }


    /**
     * Under greenrobot EventBus's naming convention, this handler runs on the main thread, so
     * changing the list here and notifying the adapter does not race with drawing.
     */
    public void onEventMainThread(EventDeletePicture event) {
        if (event == null) {
            return;
        }

        if (event.getAttachment() == null) {
            return;
        }

        Attachment attachment = event.getAttachment();

        // Placeholders are skipped. Only the first real image with a matching id is removed.
        // Removing through the iterator keeps the loop valid while the list shrinks.
        for (Iterator<Attachment> it = mPresenter.getAttachmentList().iterator(); it.hasNext(); ) {
            Attachment atta = it.next();
            if (atta.isAdd())
                continue;

            if (attachment.getId().equals(atta.getId())) {
                it.remove();
                pictureAdapter.notifyDataSetChanged();
                break;
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The presenter is released only if one was set.
        if (mPresenter != null)
            mPresenter.unsubscribe();
    }
}
