/*
 * Runs the form for returning a whole order. A list header shows the order's images, id, item
 * count, cash total and shipping fee, and the form collects a reason of at most 200 characters,
 * optional reason labels and up to five pictures. initalizeData registers on the EventBus, creates
 * ReturnAllPresenter and parses the intent; mPresenter is set only through setPresenter. Chosen
 * images are compressed on a worker thread and inserted into the presenter's attachment list,
 * which PictureAdapter displays. Confirm checks for a reason and shows a confirmation popup. On
 * confirm, pictures not yet uploaded are sent on a background thread, and the reason is submitted
 * only if every picture is then marked uploaded.
 */
package com.talromex.newretail.module.refund.all;

import android.app.Activity;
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
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseFragment;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.remote.bean.response.Attachment;
import com.talromex.newretail.data.remote.bean.response.ImageIcon;
import com.talromex.newretail.model.AddMark;
import com.talromex.newretail.model.Event.EventDeletePicture;
import com.talromex.newretail.model.Event.EventToastMessage;
import com.talromex.newretail.model.PictureWAndH;
import com.talromex.newretail.model.swagger.OrderListDTO;
import com.talromex.newretail.model.swagger.OrderPaymentDTO;
import com.talromex.newretail.module.orderbill.adapter.ImageViewAdapter;
import com.talromex.newretail.module.refund.adapter.PictureAdapter;
import com.talromex.newretail.module.system.PermissionsActivity;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.BussinessUtil;
import com.talromex.newretail.utils.ImageChooser;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.PermissionsChecker;
import com.talromex.newretail.utils.PhotoUtils;
import com.talromex.newretail.utils.TextUtil;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.LabelsView;
import com.talromex.newretail.view.MyGridLayoutManager;
import com.talromex.newretail.view.popupwindow.RefundConfirmPopupView;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;

public class ReturnAllFragment extends BaseFragment implements ReturnAllContract.View, ImageChooserListener {

    /**
     * Checked before opening the chooser on API 23 and above; the same array is handed to
     * PermissionsActivity.
     */
    static final String[] PERMISSIONS = new String[]{
            "android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * Request code for PermissionsActivity; its result comes back through onActivityResult, which
     * ReturnAllActivity passes on.
     */
    static final int REQUEST_CODE = 1002;

    /**
     * These three are set by ReturnAllFragment$$ViewBinder; the header views declared below are
     * found in initHeader instead.
     */
    RecyclerView picture_recycler_view;
    TextView total;
    TextView tvConfirm;

    private PictureAdapter pictureAdapter;
    TextView order_bill_number;
    RecyclerView goods_icon;
    TextView goods_number;
    TextView order_bill_total;
    TextView transport_fee;
    EditText edit_reason;
    TextView text_size;
    private ImageViewAdapter imageViewAdapter;
    LabelsView labels;

    private ImageChooser imageChooser;

    private PermissionsChecker mPermissionsChecker; // 权限检测器

    private ReturnAllContract.Presenter mPresenter;

    /**
     * Built once in initalizeViews and reused for every confirm tap.
     */
    private RefundConfirmPopupView mPopupWindow;

    private Subscription subscribe;

    public ReturnAllFragment() {

    }

    /**
     * Takes no arguments; the order is read later from the activity's intent.
     */
    public static ReturnAllFragment getInstance() {

        return new ReturnAllFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_apply_return_all;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        // Paired with the unregister in onDestroy; delivers EventToastMessage and
        // EventDeletePicture to the onEventMainThread methods.
        EventBus.getDefault().register(this);

        // The instance is not kept here; mPresenter is assigned only in setPresenter, so this
        // constructor has to call it before praseIntent runs on the next line.
        new ReturnAllPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(),
                ReturnAllFragment.this);

        mPresenter.praseIntent(getActivity().getIntent());

        mPermissionsChecker = new PermissionsChecker(getActivity());
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        mPopupWindow = new RefundConfirmPopupView(getActivity());
        mPopupWindow.setOnConfirmClickListener(view -> {
            // upload is the runnable given to dismissWith, so uploading starts when the popup is
            // dismissed.
            view.dismissWith(this::upload);

        });

        this.imageChooser = new ImageChooser(getActivity(), ReturnAllFragment.this, false);

        // The "add" tile is a placeholder attachment put in the list before the adapter is built.
        // doAddAttachment later inserts real pictures ahead of it.
        Attachment attachment = new Attachment();
        attachment.setAdd(true);
        doAddAttachment(attachment, true);


        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.return_header, null);
        // The adapter is given the presenter's attachment list itself, so additions and removals
        // made through getAttachments appear after notifyDataSetChanged.
        pictureAdapter = new PictureAdapter(getActivity(), R.layout.comment_item_picture, mPresenter.getAttachments());
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(getActivity(), 4);
        picture_recycler_view.setLayoutManager(layoutManager);
        picture_recycler_view.setAdapter(pictureAdapter);
        pictureAdapter.addHeaderView(headerView);

        pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Attachment attach = mPresenter.getAttachments().get(position);

                // Real pictures only, with the add tile left out. Example: four pictures plus the
                // tile give size 4, so tapping the tile opens the chooser; with five pictures the
                // large_picture message shows instead.
                List<Attachment> list = getDisplayPicture(mPresenter.getAttachments());

                if(attach.isAdd()) {

                    if(list.size() < 5) {

                        selectOrTakePicture();
                    }else {

                        showMessage(getString(R.string.large_picture), 0);
                    }
                }else {

                    // A real picture opens the viewer over the filtered picture list, starting at
                    // the tapped position.
                    IntentStart.IntentStart().startImageViewerActivity(getActivity(), (ArrayList) list, position);
                }
            }
        });

        initHeader(headerView);
    }

    private void initHeader(View headerView) {

        order_bill_number = (TextView) headerView.findViewById(R.id.order_bill_number);
        goods_icon = (RecyclerView) headerView.findViewById(R.id.goods_icon);
        goods_number = (TextView) headerView.findViewById(R.id.goods_number);
        order_bill_total = (TextView) headerView.findViewById(R.id.order_bill_total);
        transport_fee = (TextView) headerView.findViewById(R.id.transport_fee);
        edit_reason = (EditText) headerView.findViewById(R.id.edit_reason);
        text_size = (TextView) headerView.findViewById(R.id.text_size);
        labels = (LabelsView) headerView.findViewById(R.id.labels);

        showBaseInformation();

        // In meal mode the labels are hidden and prepareInitData is not called.
        if (Constant.IS_MEAL) {
            labels.setVisibility(View.GONE);

        } else {
            mPresenter.prepareInitData();

            labels.setVisibility(View.VISIBLE);
            // onLabelClick indexes getAddMark by the label position, so getMarkString and
            // getAddMark must list the marks in the same order.
            labels.setLabels(mPresenter.getMarkString());
            labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                @Override
                public void onLabelClick(TextView label, Object data, int position) {
                    AddMark tag = mPresenter.getAddMark().get(position);
                    // Selection is stored on the AddMark objects themselves; markIsSelect and
                    // getSelectlabels read it when confirm is tapped.
                    if (tag.isSelect()) {
                        tag.setSelect(false);
                    } else {
                        tag.setSelect(true);
                    }
                }
            });

        }

    }

    /**
     * 返回所选标签
     */
    private String getSelectlabels() {

        // Every selected name is followed by a comma, the last one too: with marks A and C
        // selected the result is "A,C,", and "" when none are selected.
        StringBuffer sb = new StringBuffer();

        List<AddMark> list = mPresenter.getAddMark();
        for (AddMark tag : list) {
            if (tag.isSelect()) {

                sb.append(tag.getName() + ",");
            }
        }

        return sb.toString();
    }

    /**
     * 判断标签是否被选中
     */
    private boolean markIsSelect() {

        boolean isSelect = false;

        // Stops at the first selected mark; an empty mark list gives false.
        List<AddMark> list = mPresenter.getAddMark();
        for (AddMark tag : list) {
            if (tag.isSelect()) {
                isSelect = true;
                break;
            }
        }

        return isSelect;
    }

    /**
     * 展示基本订单信息
     */
    private void showBaseInformation() {
        // The order itself must not be null here; only its individual fields are checked below.
        OrderListDTO orderBillDetail = mPresenter.getOrderListDTO();
        List<ImageIcon> list = new ArrayList<>();
        // Each order image becomes an ImageIcon carrying only its URL; with no images the grid is
        // empty.
        if (orderBillDetail.getImages() != null) {
            for (int i = 0; i < orderBillDetail.getImages().size(); i++) {
                ImageIcon imageIcon = new ImageIcon();
                imageIcon.setImageUrl(orderBillDetail.getImages().get(i).getUrl());
                list.add(imageIcon);
            }
        }
        imageViewAdapter = new ImageViewAdapter(getActivity(), list);
        MyGridLayoutManager ml = new MyGridLayoutManager(getActivity(), 5);//每行5张图片
        goods_icon.setLayoutManager(ml);
        goods_icon.setAdapter(imageViewAdapter);
        if (TextUtil.isValid(orderBillDetail.getId())) {
            order_bill_number.setText(orderBillDetail.getId());
        }
        if (orderBillDetail.getBuyNumber() != null) {
            // The count is cut to an int, so a buyNumber of 3 shows as "3件商品".
            goods_number.setText(orderBillDetail.getBuyNumber().intValue() + "件商品");
        }
        // The header total and the bound bottom total both show the cash total formatted by
        // BigDecimalUtils.forMate, or ¥0.00 when it is missing.
        if (orderBillDetail.getCashTotal() != null) {
            order_bill_total.setText("¥" + BigDecimalUtils.forMate(orderBillDetail.getCashTotal()).toString());
            total.setText("¥" + BigDecimalUtils.forMate(orderBillDetail.getCashTotal()).toString());
        } else {
            order_bill_total.setText("¥0.00");
            total.setText("¥0.00");
        }
        String transport_fee_str;
        if (orderBillDetail.getShipmentAmount() != null) {
            // The transport_fee resource is a format pattern filled with the formatted shipment
            // amount, or "0.00" when there is none.
            transport_fee_str = String.format(getActivity().getString(R.string.transport_fee),
                    BigDecimalUtils.forMate(orderBillDetail.getShipmentAmount()).toString());
        } else {
            transport_fee_str = String.format(getActivity().getString(R.string.transport_fee),
                    "0.00");
        }
        transport_fee.setText(transport_fee_str);

        // 展示输入长度
        text_size.setText("0/200字");
        // The trimmed text is capped at 200 characters. Pasting 250 characters leaves the first
        // 200, puts the cursor at the end and shows 200/200字. setText fires this watcher again,
        // but that pass is within the limit, so it stops there.
        edit_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().trim();
                if (content.length() > 200) {

                    content = content.substring(0, 200);
                    edit_reason.setText(content);
                    edit_reason.setSelection(content.length());
                }

                text_size.setText(content.length() + "/200字");
            }
        });
    }

    private void selectOrTakePicture() {

        // Below API 23 the chooser opens directly. Otherwise, missing permissions send the user to
        // PermissionsActivity, and the chooser opens from onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 缺少权限时, 进入权限申请页面
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                PermissionsActivity.startActivityForResult(getActivity(), REQUEST_CODE, PERMISSIONS);
            } else {
                imageChooser.choose();
            }

        } else {

            imageChooser.choose();
        }

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:

                // Set to 1 if any payment uses ANDROIDPAY or UNIONPAY_APP. It only decides which
                // refund description the popup shows.
                int payIndex = 0;
                if (mPresenter != null && mPresenter.getPayments().size() > 0) {
                    for(OrderPaymentDTO dto : mPresenter.getPayments()) {
                        if(dto.getPayMethod() == OrderPaymentDTO.PayMethodEnum.ANDROIDPAY
                                || dto.getPayMethod() == OrderPaymentDTO.PayMethodEnum.UNIONPAY_APP) {
                            payIndex = 1;
                        }
                    }
                }
                // A reason is required: either non-blank text or at least one selected label.
                if (TextUtils.isEmpty(edit_reason.getText().toString().trim()) && !markIsSelect()) {

                    showMessage(getString(R.string.input_or_select_your_reason), 0);
                    return;
                }

                if (mPopupWindow != null) {

                    // isAdded keeps getActivity from being used after the fragment is detached.
                    if (isAdded()) {

                        String desc = "";
                        // Score orders get their own text; otherwise a single UNIONPAY_APP
                        // payment, for example, makes payIndex 1 and picks has_refund_desc_union.
                        if(mPresenter.isScoreOrder()){
                            desc = StringUtils.getString(R.string.has_refund_desc_score_order);
                        }else{
                            desc = payIndex != 0 ? StringUtils.getString(R.string.has_refund_desc_union) : StringUtils.getString(R.string.has_refund_desc);
                        }

                        mPopupWindow.setTitleText(StringUtils.getString(R.string.refund_tips));

                        mPopupWindow.setConfirmText(StringUtils.getString(R.string.confirm_refund));

                        // Copied into an effectively final local for the callback; the description
                        // is set in beforeShow, just before the popup appears.
                        String finalDesc = desc;
                        new XPopup.Builder(getActivity()).setPopupCallback(new SimpleCallback(){
                            @Override
                            public void beforeShow() {
                                mPopupWindow.setDescText(finalDesc);
                            }
                        }).asCustom(mPopupWindow).show();
                    }

                }
                break;
        }
    }

    private void upload() {

        // Runs off the main thread because uploads happen in the loop; dialog and button changes
        // inside are posted to the main thread.
        Thread thread = new Thread() {
            @Override
            public void run() {

                showProgressDialog(0);

                // Skips the add tile and pictures already marked uploaded, so a second confirm
                // after a failure sends only the rest.
                for(Attachment attachment : mPresenter.getAttachments()) {

                    if(!attachment.isAdd()) {
                        if(!attachment.isUpload()) {

                            File file = new File(attachment.getLocalUrl());
                            // Each picture goes as image/png in a multipart field named "file",
                            // using the local file's name.
                            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

                            mPresenter.uploadAttachments(part, attachment);
                        }
                    }
                }

                // If any picture is still not marked uploaded, the dialog closes,
                // apply_return_fail is shown and nothing is submitted.
                if(uploadFinished()) {

                    submit();
                }else {

                    hideProgressDialog();
                    showErrorMessage(null, R.string.apply_return_fail);
                }
            }
        };

        thread.start();

    }

    /**
     * Compares the number of real pictures with the number marked uploaded. With no pictures both
     * are 0, so the result is true and the reason is submitted without pictures. With three
     * pictures and two uploaded it gives 3 against 2 and returns false.
     */
    private boolean uploadFinished() {

        int total = 0; // 上传图片总数
        int count = 0; //上传成功
        for(Attachment attachment : mPresenter.getAttachments()) {

            if(!attachment.isAdd()) {

                total += 1;

                if(attachment.isUpload()) {

                    count += 1;
                }
            }
        }

        if(total == count) { // 上传成功

            return true;
        }

        return false;
    }

    /**
     * 提交数据
     */
    private void submit() {

        // Text and labels are joined by a comma only when there is text: "broken" with label A
        // gives "broken,A,", and labels alone give "A,".
        String content = edit_reason.getText().toString().trim();
        if (TextUtil.isValid(content)) {
            content += ",";
        }
        content += getSelectlabels();

        // Posted to the view because submit runs on the upload thread; setViewEnable turns the
        // button back on.
        tvConfirm.post(() -> tvConfirm.setEnabled(false));

        mPresenter.submit(content);
    }

    @Override
    public void showProgressDialog(int resId) {

        // Posted to the main looper because the upload and compression threads call it; resId is
        // ignored and the loading text is used.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {

                MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
            }
        });
    }

    @Override
    public void hideProgressDialog() {

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {

                MyDialogUtils.closeLoadingDialog();
            }
        });
    }

    @Override
    public void setViewEnable() {

        tvConfirm.setEnabled(true);
    }

    @Override
    public void showMessage(String str, int resid) {
        // Toasts only while attached. A non-null str wins, which is why callers that pass text use
        // 0 as resid.
        if (isAdded()) {
            if (str != null) {
                ToastShowUtils.getInstance().showToastMsg(str);

            } else if (getString(resid) != null) {

                ToastShowUtils.getInstance().showToastMsg(getString(resid));

            }
        }

    }

    @Override
    public void showErrorMessage(String str, int resid) {
        // Same rules as showMessage, but through the error toast; the upload thread calls it with
        // a null str and a resource id.
        if (isAdded()) {
            if (str != null) {
                ToastShowUtils.getInstance().showToastErrorMsg(str);

            } else if (getString(resid) != null) {

                ToastShowUtils.getInstance().showToastErrorMsg(getString(resid));

            }
        }

    }


    @Override
    public void setPresenter(ReturnAllContract.Presenter presenter) {

        this.mPresenter = presenter;
    }

    @Override
    public void onError(String reason) {

    }

    @Override
    public void onImagesChosen(ChosenImages images) {

    }

    @Override
    public void onImageChosen(final ChosenImage image) {
        // The callback is first moved to the UI thread, then a new thread does the compression so
        // the UI does not wait on it.
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (image != null) {

                    Thread thread = new Thread() {
                        @Override
                        public void run() {

                            showProgressDialog(0);
                            PictureWAndH mWah = PhotoUtils.getCompressPicture(image.getFileThumbnail(), "0");
                            // When compression gives no size the picture is not added, but the
                            // loading dialog still closes.
                            if (mWah == null) {
                                hideProgressDialog();
                                return;
                            }
                            String path = "file://" + image.getFileThumbnail();

                            Attachment attachment = new Attachment();
                            attachment.setId(BussinessUtil.getId());
                            attachment.setUrl(path);
                            attachment.setLocalUrl(image.getFileThumbnail());
                            //保存宽高
                            attachment.setWidth(new BigDecimal(mWah.getWidth()));
                            attachment.setHeigt(new BigDecimal(mWah.getHeight()));

                            // The list change is posted to the main thread. The refresh below is
                            // also posted from this thread, after it in the same queue, so the
                            // adapter sees the new picture.
                            new Handler(Looper.getMainLooper()).post(() -> doAddAttachment(attachment, false));
                            reflashAndDisplayAttachment();

                            hideProgressDialog();
                        }
                    };

                    thread.start();
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for 291 and 294 go to imageChooser.doSubmit only when they are RESULT_OK; other
        // codes are ignored.
        switch (requestCode) {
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
            case REQUEST_CODE: // 请求权限

                // Only PERMISSIONS_DENIED counts as refusal. Any other result opens the chooser.
                if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
                    showErrorMessage("您已拒绝拍照权限", 0);
                } else {

                    imageChooser.choose();
                }
                break;
        }
    }

    @Override
    public void reflashAndDisplayAttachment() {

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {

                pictureAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void finishActivity() {
        // Closes the loading dialog, opens the success screen and finishes the hosting activity.
        hideProgressDialog();

        IntentStart.IntentStart().startApplyReturnSuccessActivity(getActivity());
        getActivity().finish();
    }

    // 提示信息
    public void onEventMainThread(EventToastMessage message) {

        // Ignored when the event or its text is null.
        if (message == null) {
            return;
        }

        if (message.getMessage() == null) {
            return;
        }

        showMessage(message.getMessage(), 0);
    }

    public void onEventMainThread(EventDeletePicture event) {

        if (event == null) {
            return;
        }

        if (event.getAttachment() == null) {
            return;
        }

        Attachment attachment = event.getAttachment();
        // Matches by id among real pictures only, so the event's attachment id must be non-null.
        // The break right after the removal stops the for-each before it could throw
        // ConcurrentModificationException.
        for(Attachment att : mPresenter.getAttachments()) {

            if(!att.isAdd()) {
                String id = attachment.getId();
                if(id.equals(att.getId())) {

                    mPresenter.getAttachments().remove(att);
                    pictureAdapter.notifyDataSetChanged();

                    break;
                }
            }
        }
    }

    private void doAddAttachment(Attachment attachment, boolean isFirst) {

        // isFirst appends as is, which is how the add tile enters. Otherwise the tile is removed
        // and re-added after the new picture so it stays last: [p1, add] becomes [p1, p2, add].
        // With no tile in the list, nothing is added.
        if(isFirst) {

            mPresenter.getAttachments().add(attachment);
        }else {

            for (Attachment att : mPresenter.getAttachments()) {

                if(att.isAdd()) {

                    mPresenter.getAttachments().remove(att);
                    mPresenter.getAttachments().add(attachment);
                    mPresenter.getAttachments().add(att);
                    break;
                }
            }
        }
    }

    private List<Attachment> getDisplayPicture(List<Attachment> list) {

        // A new list is built, so the viewer and the five-picture check never change the
        // presenter's list.
        List<Attachment> attachs = new ArrayList<Attachment>();

        for(Attachment attachment : list) {

            if(!attachment.isAdd()) {

                attachs.add(attachment);
            }
        }

        return attachs;
    }

    @Override
    public void onDestroy() {

        if(subscribe != null) {

            subscribe.unsubscribe();
            subscribe = null;
        }

        super.onDestroy();

        // Ends the EventBus registration made in initalizeData.
        EventBus.getDefault().unregister(this);
    }
}
