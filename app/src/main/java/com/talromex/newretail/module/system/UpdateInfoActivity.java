/*
 * Lets a logged-in member edit their avatar, nickname, gender and a one-time birthday, with the
 * phone shown masked and the member level read-only. initalizeViews copies the cached user into
 * both the widgets and an UpdateMemberDTO, so mRequest holds what will be sent. An avatar goes
 * through an optional permission screen, ImageChooser and a system crop that writes a fixed file.
 * saveInfo uploads that file if it exists, stores the returned URL and calls updateMember. On
 * success the cached user is saved, an event is posted on EventBus and the screen closes.
 */
package com.talromex.newretail.module.system;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.gomorelibrary.utils.TimePickerUtils;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.bean.WrapperResponseEntity;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.Event.EventUpdateMemberSuccess;
import com.talromex.newretail.model.swagger.GenderEnum;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.OssDTO;
import com.talromex.newretail.model.swagger.UpdateMemberDTO;
import com.talromex.newretail.utils.DateUtil;
import com.talromex.newretail.utils.FileUtils;
import com.talromex.newretail.utils.ImageChooser;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.PermissionsChecker;
import com.talromex.newretail.utils.PhotoUtils;
import com.talromex.newretail.utils.TextUtil;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.EditTextUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 完善会员信息
 */
public class UpdateInfoActivity extends BaseSwipeBackActivity implements ImageChooserListener {


    ImageView image_head;
    TextView txt_phone;
    EditText edt_nickname;
    RadioGroup radio_group;
    RadioButton rb_male;//男
    RadioButton rb_female;//女
    TextView txt_birthday;
    TextView txt_member_level;//会员等级

    /**
     * Built up while the user edits: the radio listener, the date picker and the upload each write
     * their part, and saveInfo sends the whole object.
     */
    private UpdateMemberDTO mRequest;
    /**
     * Cached login response. It is changed in place and saved again only after updateMember
     * succeeds.
     */
    private MemberLoginResponse mUser;
    private DataRepository mDataRepository;
    /**
     * Resolved once from external storage when the class loads. initalizeViewData creates the
     * directory before any crop can write into it.
     */
    private final static String IMAGE_FILE_LOCATION_PATH = Environment.getExternalStorageDirectory().getPath() + "/bichooser/";
    /**
     * The only crop target. The CROP_PICTURE result reads it for the preview, and saveInfo uploads
     * it if present and deletes it after a successful upload, so its existence marks a cropped
     * avatar not yet uploaded.
     */
    private final static String IMAGE_FILE_LOCATION = IMAGE_FILE_LOCATION_PATH + "img_head.jpg";//拍照路径
    private ImageChooser imageChooser;

    // 所需的全部权限
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    /**
     * All three request codes share one switch in onActivityResult, so they must not collide with
     * ImageChooser's pick and capture codes.
     */
    static final int REQUEST_CODE = 1002; // 请求码
    private static final int CROP_PICTURE = 1001;// 裁剪


    @Override
    protected int getLayoutView() {
        return R.layout.activity_update_info;
    }

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        mRequest = new UpdateMemberDTO();
        mPermissionsChecker = new PermissionsChecker(this);
        // This activity is passed as the listener, so a finished pick or capture arrives in
        // onImageChosen.
        imageChooser = new ImageChooser(UpdateInfoActivity.this, this, false);

        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        // initalizeViews depends on mUser and mRequest being set here, so this method must run
        // before it.
        mUser = mDataRepository.getUser();

        FileUtils.createDirFile(IMAGE_FILE_LOCATION_PATH);
    }

    @Override
    protected void initalizeViews() {
        // Later code calls getMember without checking it, so without a member the screen closes at
        // once.
        if (mUser == null || mUser.getMember() == null) {
            finish();
            return;
        }

        if (mUser.getMember().getMobile() != null) {
            txt_phone.setText(getMobileString(mUser.getMember().getMobile()));
        }

        if (StringUtils.isNotEmpty(mUser.getMember().getAvatar())) {
            // Seeding the photo with the current avatar means a save without a new crop sends the
            // existing URL back unchanged.
            mRequest.setPhoto(mUser.getMember().getAvatar());
            Glide.with(this).load(mUser.getMember().getAvatar())
                    .apply(new RequestOptions().skipMemoryCache(true)).into(image_head);
        }

        EditTextUtil.setEmojiEtFilter(edt_nickname);

        if (StringUtils.isNotEmpty(mUser.getMember().getNickName())) {
            edt_nickname.setText(mUser.getMember().getNickName());
            // The cursor goes to the end of the text but never past index 10: a 4-character name
            // puts it at 4, and a 15-character name puts it at 10. Because the index never exceeds
            // the length, setSelection stays in range.
            edt_nickname.setSelection(mUser.getMember().getNickName().length() < 10 ? mUser.getMember().getNickName().length() : 10);
        }

        // MALE and FEMALE check their button. Any other value, or null, sets MALE in the request
        // without checking a button, so after this the request gender is never null.
        if (mUser.getMember().getGender() != null) {
            mRequest.setGender(mUser.getMember().getGender());
            switch (mUser.getMember().getGender()) {
                case MALE:
                    rb_male.setChecked(true);
                    break;
                case FEMALE:
                    rb_female.setChecked(true);
                    break;
                default:
                    mRequest.setGender(GenderEnum.MALE);
                    break;
            }
        } else {
            mRequest.setGender(GenderEnum.MALE);
        }
        // The listener is set after the initial setChecked calls, so the starting selection does
        // not pass through it. From then on, each tap writes FEMALE or MALE into mRequest.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                VdsAgent.onCheckedChanged(this, group, checkedId);
                switch (checkedId) {
                    case R.id.rb_female:
                        mRequest.setGender(GenderEnum.FEMALE);
                        break;
                    case R.id.rb_male:
                        mRequest.setGender(GenderEnum.MALE);
                        break;
                    default:
                        break;
                }
            }
        });

        if (mUser.getMember().getBirthday() != null) {
            // Copying the saved birthday lets checkSave pass and resends the same date.
            mRequest.setBirthday(mUser.getMember().getBirthday());
            txt_birthday.setText(DateUtil.fomatforDate(mUser.getMember().getBirthday(), "yyyy-MM-dd"));
        }

        txt_member_level.setText(mUser.getMember().getGradeName() == null ? "" : mUser.getMember().getGradeName());
    }


    /**
     * Masks the middle four digits of an 11-character number. For example, 12345678901 becomes
     * 123****8901 (characters 0–2, then 7–10). Any other length, or a value that fails
     * TextUtil.isValid, shows the no_data string.
     */
    private String getMobileString(String mobile) {
        if (!TextUtil.isValid(mobile) || mobile.length() != 11) return getString(R.string.no_data);
        return mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
    }

    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.image_head://选择头像图片
                selectOrTakePicture();
                break;
            case R.id.txt_birthday://生日
                // The lock checks the saved member birthday, not mRequest. Until a save succeeds,
                // the picker can be reopened and the choice changed.
                if (mUser.getMember().getBirthday() == null) {
                    setBirthday();
                } else {
                    showMessage("生日设置过了，不能更改了", R.string.empty);
                }

                break;
            case R.id.btn_save://修改
                // saveInfo is reached only when nickname, gender and birthday are present.
                if (checkSave()) {
                    saveInfo();
                }
                break;
            default:
                break;
        }
    }

    private void selectOrTakePicture() {
        // Runtime permissions exist only from API 23. Older versions grant them at install, so the
        // chooser opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            // 缺少权限时, 进入权限配置页面
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                // The answer returns in onActivityResult under REQUEST_CODE.
                PermissionsActivity.startActivityForResult(UpdateInfoActivity.this, REQUEST_CODE, PERMISSIONS);
            } else {
                imageChooser.choose();
            }
        } else {
            imageChooser.choose();
        }
    }

    /**
     * 设置会员生日
     */
    private void setBirthday() {
        showMessage("生日一旦设置，就不能更改", R.string.empty);
        // The picker shows year, month and day only, with no minimum date and today as the
        // maximum, so a future birthday cannot be picked. selectDate stores the Date in the
        // request, and selectDateString shows the formatted text.
        TimePickerUtils.setTimeCancelable(
                UpdateInfoActivity.this,
                new boolean[]{true, true, true, false, false, false},//年月日时分秒 的显示与否
                "选择会员生日",     // 时间选择对话框头部title
                Calendar.getInstance(),//当前选择时间
                null,    // 可选的最小时间
                Calendar.getInstance(),//可选的最大时间
                "yyyy-MM-dd",   // 日期的截取格式
                new TimePickerUtils.TimeSelectListener() {
                    @Override
                    public void selectDate(Date date) {
                        mRequest.setBirthday(date);
                    }

                    @Override
                    public void selectDateString(String date) {
                        txt_birthday.setText(date);
                    }
                });
    }

    //1.表示用户拒绝访问照相机  -1：表示正常
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ImageChooser.REQUEST_PICK_PICTURE:
            case ImageChooser.REQUEST_CAPTURE_PICTURE:
                // A cancelled pick or capture is ignored. Only an OK result reaches doSubmit,
                // which reports back through onImageChosen.
                if (resultCode == RESULT_OK) {
                    imageChooser.doSubmit(requestCode, data);
                }
                break;
            case CROP_PICTURE:
                // Decodes the crop output into the avatar preview. If the file cannot be opened,
                // the exception is only logged and the old picture stays.
                InputStream in = null;
                try {
                    in = getContentResolver().openInputStream(Uri.parse("file:///" + IMAGE_FILE_LOCATION));
                    Bitmap head = BitmapFactory.decodeStream(in);
                    image_head.setImageBitmap(head);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed whether or not decoding succeeded, and a failure to
                    // close is only logged.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case REQUEST_CODE: // 调用系统相机申请拍照权限回调
                // Any result other than PERMISSIONS_DENIED counts as granted and opens the
                // chooser.
                if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
                    showErrorMessage("您已拒绝拍照权限", R.string.empty);
                } else {
                    imageChooser.choose();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String reason) {

    }

    @Override
    public void onImageChosen(final ChosenImage image) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null image is ignored. Otherwise a new thread compresses the thumbnail, so
                // that work does not run on the UI thread, and then launches the crop.
                if (image != null) {
                    new Thread() {
                        @Override
                        public void run() {
                            PhotoUtils.getCompressPicture(image.getFileThumbnail(), "0");
                            startPhotoZoom("file://" + image.getFilePathOriginal());
                        }
                    }.start();
                }
            }
        });
    }

    @Override
    public void onImagesChosen(ChosenImages images) {

    }


    public void startPhotoZoom(String path) {
        path = path.replace("file:///", "");
        File file = new File(path);
        if (file.exists()) {
            //Android 7.0开始，禁止以file://URI的形式访问文件，尝试这样做会触发FileUriExposedException 异常。
            Uri imageUri = FileProvider.getUriForFile(this, MyApplication.getInstance().getPackageName() + ".fileprovider", file);
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(imageUri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("scale", true);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // The extras ask for a 1:1 crop at 900×900. With return-data false, the result is
            // written to the EXTRA_OUTPUT file, IMAGE_FILE_LOCATION, which the CROP_PICTURE branch
            // reads.
            intent.putExtra("outputX", 900);
            intent.putExtra("outputY", 900);
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file:///" + IMAGE_FILE_LOCATION));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true); // no face detection
            startActivityForResult(intent, CROP_PICTURE);
        }
    }

    //判断基本信息
    private boolean checkSave() {
        // The checks run in order, and the first failure shows its message and stops. For example,
        // an empty nickname is reported even when the birthday is also missing.
        if (StringUtils.isEmpty(edt_nickname.getText().toString())) {
            showMessage(null, R.string.input_nickname);
            return false;
        }
        if (mRequest.getGender() == null) {
            showMessage(null, R.string.select_gender);
            return false;
        }
        if (mRequest.getBirthday() == null) {
            showMessage(null, R.string.select_birthday);
            return false;
        }
        return true;
    }

    /**
     * 修改基本信息
     */
    public void saveInfo() {
        // The loading dialog is posted before the worker starts. Every path through the worker
        // closes it again.
        showProgressDialog();
        // The avatar upload uses the blocking Call.execute, which Android forbids on the main
        // thread, so the whole save runs on a new thread.
        new Thread() {
            @Override
            public void run() {
                //头像图片上传
                File file = new File(IMAGE_FILE_LOCATION);
                // The upload happens only when a cropped file is waiting. Otherwise the request
                // keeps the photo URL set in initalizeViews.
                if (file.exists()) {
                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                    Call<WrapperResponseEntity<OssDTO>> oss = mDataRepository.uploadAttachment(body);
                    WrapperResponseEntity<OssDTO> result = null;
                    try {
                        result = oss.execute().body();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Any upload failure stops the save without sending the member update: an
                    // exception leaving result null, a missing code, a code other than 0, or no
                    // data.
                    if (result == null) {
                        hideProgressDialog();
                        return;
                    }
                    if (result.getCode() == null) {
                        hideProgressDialog();
                        return;
                    }
                    if (result.getCode() != 0) {
                        hideProgressDialog();
                        return;
                    }
                    if (result.getData() == null) {
                        hideProgressDialog();
                        return;
                    }
                    // The uploaded URL replaces the photo in the request. The local file is
                    // deleted so a later save does not upload it again.
                    mRequest.setPhoto(result.getData().getUrl());
                    FileUtils.deleteFile(IMAGE_FILE_LOCATION);
                }

                mRequest.setNickName(edt_nickname.getText().toString());
                mRequest.setId(mUser.getMember().getId());
                // ServerResponseFunc unwraps the server reply and HttpResponseFunc converts
                // errors. The request runs on the io scheduler and the callbacks run on the main
                // thread, so the subscriber can touch the UI and finish.
                mDataRepository.updateMember(mRequest)
                        .map(new ServerResponseFunc<String>())
                        .onErrorResumeNext(new HttpResponseFunc<String>())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxSubscriber<String>() {
                            @Override
                            public void onNext(String result) {
                                super.onNext(result);
                                //修改个人信息成功
                                mUser.getMember().setAvatar(mRequest.getPhoto());
                                mUser.getMember().setBirthday(mRequest.getBirthday());
                                mUser.getMember().setGender(mRequest.getGender());
                                mUser.getMember().setNickName(mRequest.getNickName());
                                mUser.getMember().setCompleted(true);
                                mDataRepository.saveUser(mUser);
                                EventBus.getDefault().post(new EventUpdateMemberSuccess());
                                MyDialogUtils.closeLoadingDialog();

                                ToastShowUtils.getInstance().showToastMsg(getString(R.string.save_success));
                                finish();
                            }

                            @Override
                            protected void onError(ApiException e) {
                                // On failure the dialog closes and the error message is shown, but
                                // the screen stays open so the user can try again.
                                super.onError(e);
                                MyDialogUtils.closeLoadingDialog();
                                ToastShowUtils.getInstance().showToastErrorMsg(e.message);
                            }
                        });
            }

        }.start();
    }


    public void showProgressDialog() {
        // Posting to the main looper lets saveInfo's worker thread call this safely.
        // hideProgressDialog works the same way.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                MyDialogUtils.showLoadingDialog(UpdateInfoActivity.this, getResources().getString(R.string.loading));
            }
        });
    }


    public void hideProgressDialog() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                MyDialogUtils.closeLoadingDialog();
            }
        });
    }


    /**
     * A non-null message wins. Otherwise the text comes from the string resource, so callers with
     * their own message pass R.string.empty as the unused id.
     */
    public void showErrorMessage(String message, int stringId) {
        if (message != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(message);
        } else {
            if (getString(stringId) != null)
                ToastShowUtils.getInstance().showToastErrorMsg(getString(stringId));
        }
    }

    /**
     * Same selection rule as showErrorMessage, but shown as a normal toast instead of an error
     * toast.
     */
    public void showMessage(String message, int stringId) {
        if (message != null) {
            ToastShowUtils.getInstance().showToastMsg(message);
        } else {
            if (getString(stringId) != null)
                ToastShowUtils.getInstance().showToastMsg(getString(stringId));
        }
    }

}
