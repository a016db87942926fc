/*
 * Screen for returning part of an order: the user picks products, types a reason of up to 200
 * characters or taps reason labels, attaches up to five photos and confirms. The fragment is the
 * view half of a presenter pair. The presenter holds the order details, the label marks and the
 * attachment list, and the fragment changes those shared lists directly and then refreshes its
 * adapters. Confirm opens a popup, and the popup's confirm starts a worker thread that sends new
 * photos, checks their flags and submits the joined reason. EventBus delivers toasts and picture
 * deletions, so register and unregister bracket the fragment's life.
 */
package com.talromex.newretail.module.refund.part;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseFragment;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.remote.bean.response.Attachment;
import com.talromex.newretail.model.AddMark;
import com.talromex.newretail.model.Event.EventDeletePicture;
import com.talromex.newretail.model.Event.EventToastMessage;
import com.talromex.newretail.model.PictureWAndH;
import com.talromex.newretail.model.swagger.OrderProductDetailsDTO;
import com.talromex.newretail.module.refund.adapter.PictureAdapter;
import com.talromex.newretail.module.refund.adapter.ReturnProductPartAdapter;
import com.talromex.newretail.module.system.PermissionsActivity;
import com.talromex.newretail.utils.BussinessUtil;
import com.talromex.newretail.utils.ImageChooser;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.PermissionsChecker;
import com.talromex.newretail.utils.PhotoUtils;
import com.talromex.newretail.utils.TextUtil;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.LabelsView;
import com.talromex.newretail.view.MyGridLayoutManager;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.talromex.newretail.view.popupwindow.RefundConfirmPopupView;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.lxj.xpopup.XPopup;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReturnPartFragment extends BaseFragment implements ReturnPartContract.View, ImageChooserListener {

    /**
     * Most header widgets below are found in initHeader from the inflated header layout, not from
     * the fragment's root; only picture_recycler_view is bound by the view binder.
     */
    RecyclerView return_goods;

    ReturnProductPartAdapter returnProductAdapter;

    EditText edit_reason;

    TextView goods_number;

    TextView order_bill_number;

    RecyclerView picture_recycler_view;

    TextView text_size;
    LabelsView labels;
    ImageView img_all_select;
    private ReturnPartContract.Presenter mPresenter;
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    /**
     * Holds the select-all icon state; a tap on the icon flips it, and it is recomputed from the
     * product flags whenever the product adapter reports a change.
     */
    boolean isAllSelect = false;
    private RefundConfirmPopupView mPopupWindow;
    private ImageChooser imageChooser;
    private PictureAdapter pictureAdapter;
    /**
     * On API 23 and later these are checked together before the image chooser opens; if any is
     * missing, the permission screen starts instead.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Request code for the permission screen; its result comes back through onActivityResult.
     */
    static final int REQUEST_CODE = 1002;

    public static ReturnPartFragment getInstance(){
        return new ReturnPartFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_apply_return_part;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        // Registration is undone in onDestroy; the two onEventMainThread handlers receive events
        // only in between.
        EventBus.getDefault().register(this);
        // The new presenter is not stored from this expression; mPresenter is filled through
        // setPresenter, and the next line needs it to be set by then.
        new ReturnPartPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(),this);
        // The hosting activity's intent goes to the presenter; if no order details or products
        // come of it, showBaseInformation later closes the activity.
        mPresenter.praseIntent(getActivity().getIntent());
        mPermissionsChecker = new PermissionsChecker(getActivity());
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        //确认框初始化
        mPopupWindow = new RefundConfirmPopupView(getActivity());
        // Confirming dismisses the popup first and starts upload only after the dismissal
        // finishes.
        mPopupWindow.setOnConfirmClickListener(popup -> {
            popup.dismissWith(() -> ReturnPartFragment.this.upload());
        });
        //图片选择器初始化
        imageChooser = new ImageChooser(getActivity(), this, false);
        //添加让点击照相，视频
        Attachment attachment = new Attachment();
        // The add tile is an attachment flagged isAdd; it acts as the camera button in the grid
        // and is never uploaded or counted as a picture.
        attachment.setAdd(true);
        doAddAttachment(attachment,true);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.return_header_part,null);
        // The adapter shows the presenter's own attachment list, so the grid changes by editing
        // that list and then calling notifyDataSetChanged.
        pictureAdapter = new PictureAdapter(getActivity(), R.layout.comment_item_picture, mPresenter.getAttachments());
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(getActivity(), 4);
        picture_recycler_view.setLayoutManager(gridLayoutManager);
        picture_recycler_view.setAdapter(pictureAdapter);
        // The whole form sits above the photo grid as the adapter's header view, so one
        // RecyclerView scrolls the form and the pictures together.
        pictureAdapter.addHeaderView(view);
        pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // doAddAttachment keeps the add tile at the end, so a picture's index in the full
                // list equals its index among the displayed pictures; that is why position goes
                // straight to the image viewer.
                Attachment att = mPresenter.getAttachments().get(position);
                List<Attachment> displayAttachments = getDisplayPicture(mPresenter.getAttachments());
                // The add tile opens the chooser only while fewer than five pictures exist: with
                // four, a fifth may be added; with five, the limit message shows.
                if(att.isAdd()){
                    //点击照相，判断图片个数，不能高于5个，不得低于0个
                    if(displayAttachments.size() < 5){
                        //拍照
                        selectOrTakePicture();
                    }else {
                        showMessage(getString(R.string.large_picture),0);
                    }
                }else {
                    //图片放大
                    IntentStart.IntentStart().startImageViewerActivity(getActivity(), (ArrayList<Attachment>) displayAttachments,position);
                }
            }
        });
        //标签加载
        initHeader(view);
    }

    private void initHeader(View view) {
        //初始化控件
        img_all_select = (ImageView) view.findViewById(R.id.img_all_select);
        order_bill_number = (TextView) view.findViewById(R.id.order_bill_number);
        return_goods = (RecyclerView) view.findViewById(R.id.return_goods);
        goods_number = (TextView) view.findViewById(R.id.goods_number);
        edit_reason = (EditText) view.findViewById(R.id.edit_reason);
        text_size = (TextView) view.findViewById(R.id.text_size);
        labels = (LabelsView) view.findViewById(R.id.labels);
        mPresenter.prepareInitData();
        labels.setVisibility(View.VISIBLE);
        labels.setLabels(mPresenter.getMarkString());

        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // A label's position is used directly as an index into getAddMark, so the label
                // order must match that list.
                AddMark addMark = mPresenter.getAddMark().get(position);
                // Each tap toggles that mark's flag; the flags are read back only at confirm and
                // at submit.
                if (addMark.isSelect()) {
                    addMark.setSelect(false);
                } else {
                    addMark.setSelect(true);
                }
            }
        });
    }

    /**
     * Joins the selected mark names, each followed by a comma: marks A and B give "A,B,", and no
     * selection gives an empty string.
     */
    private String getSelectlabels() {
        StringBuffer sb = new StringBuffer();
        for (AddMark addMark : mPresenter.getAddMark()) {
            if (addMark.isSelect()) {
                sb.append(addMark.getName() + ",");
            }
        }
        return sb.toString();
    }

    //判断是否是选中状态  至少要有一个选中
    private boolean markIsSelect() {
        boolean isSelect = false;
        for (AddMark addMark : mPresenter.getAddMark()) {
            if (addMark.isSelect()) {
                isSelect = true;
                break;
            }
        }
        return isSelect;
    }

    @Override
    public void showBaseInformation() {
        // Without order details or a product list there is nothing to return, so the else branch
        // finishes the activity.
        if(mPresenter.getOrderDetailsDTO() != null && mPresenter.getOrderDetailsDTO().getProducts() != null){
            // The adapter works on the presenter's product objects, so the select flags it sets
            // are the same ones that isSelectAll and the select-all handler read.
            returnProductAdapter = new ReturnProductPartAdapter(mPresenter.getOrderDetailsDTO().getProducts(), new ReturnProductPartAdapter.OnReturnProductChangeListener() {
                /**
                 * 刷新
                 */
                @Override
                public void OnReturnProductChange() {
                    // After any row change, the select-all state is rebuilt from the products and
                    // the count text is reloaded from the presenter.
                    isAllSelect = isSelectAll();
                    if(isAllSelect){
                        img_all_select.setImageResource(R.mipmap.button_select);
                    }else {
                        img_all_select.setImageResource(R.mipmap.button_unselect_hollow);
                    }
                    returnProductAdapter.notifyDataSetChanged();
                    goods_number.setText(mPresenter.getReturnAllProductNum());
                }
            });
            MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getActivity());
            return_goods.setLayoutManager(layoutManager);
            return_goods.setAdapter(returnProductAdapter);
            //设置订单编号
            if(TextUtil.isValid(mPresenter.getOrderDetailsDTO().getId())){
                order_bill_number.setText(mPresenter.getOrderDetailsDTO().getId());
            }
            img_all_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Select-all writes its new state to every product, overriding single choices,
                    // and then recounts.
                    isAllSelect = !isAllSelect;
                    if(isAllSelect){
                        img_all_select.setImageResource(R.mipmap.button_select);
                    }else {
                        img_all_select.setImageResource(R.mipmap.button_unselect_hollow);
                    }
                    for(int i = 0; i < mPresenter.getOrderDetailsDTO().getProducts().size(); i++){
                        mPresenter.getOrderDetailsDTO().getProducts().get(i).setSelect(isAllSelect);
                    }
                    returnProductAdapter.notifyDataSetChanged();
                    //重写计算
                    goods_number.setText(mPresenter.getReturnAllProductNum());
                }
            });
            // The counter starts at 0 of 200 characters, and the watcher below keeps it current.
            text_size.setText("0/" +200 + "字");
            edit_reason.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Length is counted after trim, so spaces at either end do not count. Typing
                    // 205 characters cuts the text to 200 and calls setText, which runs this
                    // method again with 200 characters; nothing is cut then, so it stops there.
                    String content = s.toString().trim();
                    //判断是否超过200字
                    if(content.length() > 200){
                        content = content.substring(0,200);
                        edit_reason.setText(content);
                        // Keeps the cursor after the last kept character.
                        edit_reason.setSelection(content.length());
                    }
                    //刷新
                    text_size.setText(content.length() + "/" +200 + "字");
                }
            });
        }else {
            getActivity().finish();
        }
    }

    private void selectOrTakePicture() {
        // Runtime permissions exist only from API 23, so older devices open the chooser directly.
        if(Build.VERSION.SDK_INT >= 23){  //android6.0 checking access granted or not
            //权限检测，不存在弹出对话框
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                // The chooser is not opened here; onActivityResult opens it when the permission
                // screen returns with anything but a denial.
                PermissionsActivity.startActivityForResult(getActivity(), REQUEST_CODE, PERMISSIONS);
            } else {
                imageChooser.choose();
            }
        }else {
            imageChooser.choose();
        }
    }

    /**
     * 判断是否全选
     * @return
     */
    private boolean isSelectAll() {
        // True only when every product is selected and at least one product exists: 3 of 3 gives
        // true, 2 of 3 gives false, and an empty list gives false.
        int selectCount = 0;
        for (OrderProductDetailsDTO product : mPresenter.getOrderDetailsDTO().getProducts()) {
            if(product.isSelect()){
                selectCount ++;
            }
        }
        if(selectCount == mPresenter.getOrderDetailsDTO().getProducts().size() && selectCount > 0){
            return true;
        }
        return false;
    }

    /**
     * The view binder calls this for the confirm button.
     */
    public void onClick(View view) {
        switch (view.getId()){
            // The presenter returns the selected count as text, so "0" means no product is
            // selected.
            case R.id.confirm:
                //判断有没有选择
                if(mPresenter.getReturnAllProductNum().equals("0")){
                    showMessage(getString(R.string.select_return_product),0);
                    return;
                }
                //判断输入的文字或者已经选择了标签
                if(TextUtils.isEmpty(edit_reason.getText().toString().trim()) && ! markIsSelect()){
                    // Reached only when the reason is blank after trim and no mark is selected;
                    // either one alone is enough to go on.
                    showMessage(getString(R.string.input_or_select_your_reason),0);
                    return;
                }
                //提示 confirm
                if(mPopupWindow != null){
                    // The popup is built on the activity, so it is shown only while the fragment
                    // is attached.
                    if(isAdded()){
                        new XPopup.Builder(getActivity()).asCustom(mPopupWindow).show();
                    }
                }
                break;
        }
    }

    //退货上传数据
    private void upload() {
        //上传退货数据
        new Thread(){
            @Override
            public void run() {
                // This runs on a worker thread; the dialog methods post to the main looper, so
                // they can be called from here.
                showProgressDialog(0);
                //开始上传图片
                for (Attachment at : mPresenter.getAttachments()) {
                    // The add tile is skipped, and so are pictures whose upload flag is already
                    // set, so only pending pictures are sent.
                    if(! at.isAdd()){
                        if(! at.isUpload()){
                            //新增的
                            //上传
                            File file = new File(at.getLocalUrl());
                            // Each picture is sent as a multipart form field named file with type
                            // image/png.
                            RequestBody requestBody = RequestBody.create(
                                    MediaType.parse("image/png"),file);
                            MultipartBody.Part part = MultipartBody.Part.createFormData("file",file.getName(),requestBody);
                            // uploadFinished reads the flags right after this loop, so only
                            // pictures whose upload flag is set by then count as done.
                            mPresenter.uploadAttachments(part,at);
                        }
                    }
                }
                //判断是否上传完成
                if(uploadFinished()){
                    //图片全部上传成功
                    submit();
                }else {
                    //图片上传失败
                    hideProgressDialog();
                    // On failure nothing is submitted; the message is null, so the resource id is
                    // shown.
                    showErrorMessage(null, R.string.apply_return_fail);
                }
            }
        }.start();
    }
    //判断是否上传完成
    private boolean uploadFinished() {
        // Compares the number of pictures with the number flagged as uploaded and leaves out the
        // add tile. With no pictures both counts are zero, so a return without photos counts as
        // finished and goes straight to submit.
        boolean uploaded = false;
        int attachmentsCount = 0;
        int uploadedCount = 0;
        for (Attachment att : mPresenter.getAttachments()) {
            if(! att.isAdd()){
                attachmentsCount++;
                if(att.isUpload()){
                    uploadedCount ++;
                }
            }
        }
       if(attachmentsCount == uploadedCount){
           uploaded = true;
       }
        return uploaded;
    }

    //拼接信息提交
    private void submit() {
        // Typed text comes first and the marks follow: text "broken" with mark A gives
        // "broken,A,", the text alone gives "broken,", and mark A alone gives "A,".
        String content = edit_reason.getText().toString().trim();
        String reason = "";
        if(TextUtil.isValid(content)){
            reason = content + "," + getSelectlabels();
        }else {
            reason = getSelectlabels();
        }
        //上传
        mPresenter.submit(reason);
    }

    @Override
    public void showProgressDialog(int method) {
        // Posting to the main looper lets the worker threads in upload and onImageChosen call
        // this.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MyDialogUtils.showLoadingDialog(getActivity(),getResources().getString(R.string.loading));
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
    public void showMessage(String message, int method) {
        // Toasts only while attached. A non-null message is shown as it is; otherwise method is
        // read as a string resource id.
        if(isAdded()){
            if(message != null){
                ToastShowUtils.getInstance().showToastMsg(message);
            }else {
                if(getString(method) != null){
                    ToastShowUtils.getInstance().showToastMsg(getString(method));
                }
            }
        }
    }

    @Override
    public void showErrorMessage(String message, int method) {
        // Follows the same rule as showMessage but uses the error toast style.
        if(isAdded()){
            if(message != null){
                ToastShowUtils.getInstance().showToastErrorMsg(message);
            }else {
                if(getString(method) != null){
                    ToastShowUtils.getInstance().showToastErrorMsg(getString(method));
                }
            }
        }
    }

    @Override
    public void setPresenter(ReturnPartContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void reflashAndDisplayAttachment() {
        // Posted to the main looper so a worker thread can call this.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                pictureAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void finishActivity() {
        // Opens the success screen, then closes this form's activity.
        IntentStart.IntentStart().startApplyReturnSuccessActivity(getActivity());
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // When the result is OK, these two codes go to the image chooser unchanged; other
            // results are ignored.
            case 291: // 选择图片
                if (resultCode == getActivity().RESULT_OK) {
                    imageChooser.doSubmit(requestCode, data);
                }
                break;
            case 294: // 拍照
                if (resultCode == getActivity().RESULT_OK) {
                    imageChooser.doSubmit(requestCode, data);
                }
                break;
            case REQUEST_CODE: // 调用系统相机申请拍照权限回调
                // A PERMISSIONS_DENIED result is treated as a refusal. Any other result opens the chooser.
                if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
                    showErrorMessage("您已拒绝拍照权限",0);
                } else {
                    imageChooser.choose();
                }
                break;
        }
    }

    @Override
    public void onError(String reason) {
        //错误走这里
    }

    @Override
    public void onImagesChosen(ChosenImages images) {
    }

    @Override
    public void onImageChosen(final ChosenImage image) {
        //成功走这里
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Compression runs on a new thread so the UI thread stays free; the chooser's
                // result reaches this point through runOnUiThread first.
                if (image != null) {
                    //开始压缩图片
                    new Thread(){
                        @Override
                        public void run() {
                            showProgressDialog(0);
                            //宽高获取
                            PictureWAndH pictureWAndH = PhotoUtils.getCompressPicture(image.getFileThumbnail(), "0");
                            // If compression yields no size, the picture is dropped and only the
                            // dialog is closed.
                            if (pictureWAndH == null) {
                                hideProgressDialog();
                                return;
                            }
                            // url has a file scheme for display, while localUrl keeps the plain
                            // path that upload later turns into a File.
                            String url = "file://" + image.getFileThumbnail();
                            Attachment attachment = new Attachment();
                            attachment.setId(BussinessUtil.getId());
                            attachment.setUrl(url);
                            attachment.setLocalUrl(image.getFileThumbnail());
                            attachment.setWidth(new BigDecimal(pictureWAndH.getWidth()));
                            attachment.setHeigt(new BigDecimal(pictureWAndH.getHeight()));
                            // The list change is posted to the main thread because the adapter
                            // reads the same list; this post is queued before
                            // hideProgressDialog's, so the picture appears before the dialog
                            // closes.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    doAddAttachment(attachment,false);
                                    pictureAdapter.notifyDataSetChanged();
                                }
                            });
                            hideProgressDialog();
                        }
                    }.start();
                }
            }
        });
    }

    public void onEventMainThread(EventToastMessage eventToastMessage){
        if(eventToastMessage == null){
            return;
        }
        if(eventToastMessage.getMessage() == null){
            return;
        }
        showMessage(eventToastMessage.getMessage(),0);
    }

    public void onEventMainThread(EventDeletePicture eventDeletePicture){
        if(eventDeletePicture == null){
            return;
        }
        if(eventDeletePicture.getAttachment() == null){
            return;
        }
        Attachment attachment = eventDeletePicture.getAttachment();
        // Matches by id among pictures only, so the add tile is never removed; the loop breaks
        // right after the remove, so it never steps through the changed list.
        for (Attachment at : mPresenter.getAttachments()) {
            if(! at.isAdd()){
                if(attachment.getId().equals(at.getId())){
                    //移除
                    mPresenter.getAttachments().remove(at);
                    pictureAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * With isAdd true the attachment is appended as is, which happens once for the add tile.
     * Otherwise the add tile moves behind the new picture: [A, add] plus B becomes [A, B, add]. If
     * the list has no add tile, the picture is not added.
     */
    private void doAddAttachment(Attachment attachment, boolean isAdd){
        if(isAdd){
            mPresenter.getAttachments().add(attachment);
        }else {
            //找到imageadd移除，先加到它上面
            Attachment imageAdd = null;
            for (Attachment att : mPresenter.getAttachments()) {
                if(att.isAdd()){
                    imageAdd = att;
                    //移除后添加
                    mPresenter.getAttachments().remove(att);
                    mPresenter.getAttachments().add(attachment);
                    //最后加上
                    mPresenter.getAttachments().add(imageAdd);
                    break;
                }
            }
        }
    }
    //获取展示的图片
    private List<Attachment> getDisplayPicture(List<Attachment> attachments) {
        // Returns a new list of the real pictures without the add tile; its size is what the
        // five-picture limit checks.
        List<Attachment> displayPictures = new ArrayList<>();
        for (Attachment attachment : attachments) {
            if(! attachment.isAdd()){
                displayPictures.add(attachment);
            }
        }
        return displayPictures;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initalizeData.
        EventBus.getDefault().unregister(this);
    }
}
