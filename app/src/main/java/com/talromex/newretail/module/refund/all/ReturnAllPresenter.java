/*
 * Backs the whole-order refund screen. praseIntent reads the order, its payments, bill type,
 * origin page and score flag from the launching intent. prepareInitData builds the fixed reason
 * list, and uploadAttachments fills in each image's server URL and id. submit then sends one
 * refund request covering every product image of the order. praseIntent must succeed before
 * submit, because submit reads orderListDTO without a null check. On success an
 * EventReflashApplyReturn is posted on EventBus and the view closes; on failure the view is
 * re-enabled and shows the error.
 */
package com.talromex.newretail.module.refund.all;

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
import com.talromex.newretail.model.AddMark;
import com.talromex.newretail.model.Event.EventReflashApplyReturn;
import com.talromex.newretail.model.swagger.InsertRefundDTO;
import com.talromex.newretail.model.swagger.InsertRefundDetailsDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.OrderListDTO;
import com.talromex.newretail.model.swagger.OrderPaymentDTO;
import com.talromex.newretail.model.swagger.OrderProductImage;
import com.talromex.newretail.model.swagger.OssDTO;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Listens to user actions from the UI, retrieves the data and updates
 * the UI as required.
 */
public class ReturnAllPresenter implements ReturnAllContract.Presenter {

    private final ReturnAllContract.View mView;

    /**
     * Holds the pending submit request so that unsubscribe, or the next submit, can cancel it;
     * clear() leaves it usable for later additions.
     */
    private CompositeSubscription mSubscriptions;

    private DataRepository mDataRepository;

    /**
     * Null until praseIntent finds an "orderListDTO" extra; both getOrderListDTO and submit depend
     * on it.
     */
    private OrderListDTO orderListDTO;

    /**
     * Returned by reference from getAttachments, so callers fill this list directly; submit skips
     * entries whose isAdd() is true.
     */
    private List<Attachment> attachments = new ArrayList<>();

    private List<AddMark> markList = new ArrayList<>();

    /**
     * Holds the names from markList in the same order, filled by prepareInitData.
     */
    private List<String> markList1 = new ArrayList<>();

    /**
     * billType and fromCommentPage are only copied into the refresh event after a successful
     * submit, and may be null if their extras are absent.
     */
    private Constant.BillType billType;

    private EventReflashApplyReturn.FromCommentPage fromCommentPage;

    private boolean isScoreOrder = false;

    /**
     * Cleared and refilled in place rather than reassigned, so a list already returned by
     * getPayments stays current.
     */
    private ArrayList<OrderPaymentDTO> payments= new ArrayList<>();

    ReturnAllPresenter(DataRepository dataRepository, ReturnAllContract.View view) {
        mDataRepository = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        // Registers with the view last, so every field is set before the view can call back.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        // subscribe starts nothing, so this only cancels a submit request that is still in flight.
        mSubscriptions.clear();
    }

    @Override
    public void praseIntent(Intent intent) {
        if (intent == null) {
            return;
        }


        // Without the order extra the method returns before reading any other extra, so payments,
        // isScoreOrder, billType and fromCommentPage keep their previous values.
        if (intent.getSerializableExtra("orderListDTO") == null) {
            return;
        }

        if(intent.getSerializableExtra("orderPayments")!=null){
            payments.clear();
            payments.addAll((Collection<? extends OrderPaymentDTO>) intent.getSerializableExtra("orderPayments"));
        }

        // Defaults to false when the extra is absent.
        isScoreOrder = intent.getBooleanExtra("isScoreOrder",false);
        orderListDTO = (OrderListDTO) intent.getSerializableExtra("orderListDTO");

        billType = (Constant.BillType) intent.getSerializableExtra(IntentStart.BILLTYPE);

        fromCommentPage = (EventReflashApplyReturn.FromCommentPage) intent.getSerializableExtra("fromCommentPage");

    }

    @Override
    public void prepareInitData() {
        // Appends six reason labels and then copies their names into markList1; neither list is
        // cleared first, so each call adds another six.
        AddMark addMark = new AddMark();
        addMark.setName("不想要了");
        markList.add(addMark);
        AddMark addMark1 = new AddMark();
        addMark1.setName("我买错了");
        markList.add(addMark1);
        AddMark addMark2 = new AddMark();
        addMark2.setName("购买的商品缺货");
        markList.add(addMark2);
        AddMark addMark3 = new AddMark();
        addMark3.setName("店员态度不好");
        markList.add(addMark3);
        AddMark addMark4 = new AddMark();
        addMark4.setName("果品质量不好");
        markList.add(addMark4);
        AddMark addMark5 = new AddMark();
        addMark5.setName("其它");
        markList.add(addMark5);
        for (AddMark mark :
                markList) {
            markList1.add(mark.getName());
        }
    }

    @Override
    public OrderListDTO getOrderListDTO() {
        return orderListDTO;
    }

    @Override
    public List<Attachment> getAttachments() {
        return this.attachments;
    }

    /**
     * Runs the upload synchronously with execute(), blocking the calling thread, so it must not
     * run on Android's main thread. The attachment is changed only when the body exists, its code
     * is exactly 0 and data is present; any other outcome, including an exception, returns
     * silently and leaves the attachment as it was.
     */
    @Override
    public void uploadAttachments(MultipartBody.Part part, Attachment attachment) {
        Call<WrapperResponseEntity<OssDTO>> call = mDataRepository.uploadAttachment(part);
        WrapperResponseEntity<OssDTO> responseEntity = null;
        try {
            responseEntity = call.execute().body();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (responseEntity == null) {
            return;
        }
        if (responseEntity.getCode() == null) {
            return;
        }
        if (responseEntity.getCode() != 0) {
            return;
        }
        if (responseEntity.getData() == null) {
            return;
        }

        attachment.setUpload(true);
        attachment.setUrl(responseEntity.getData().getUrl());
        // The numeric file id is stored as its string form.
        attachment.setFileId(responseEntity.getData().getId().toString());

    }

    @Override
    public MemberLoginResponse getUser() {
        return mDataRepository.getUser();
    }

    @Override
    public void submit(String reason) {
        // Cancels any earlier submission still pending before starting this one.
        unsubscribe();
        InsertRefundDTO insertRefundDTO = new InsertRefundDTO();
        insertRefundDTO.setOrderId(orderListDTO.getId());
        insertRefundDTO.setApplyReason(reason);
        String imageList = "";
        // Joins URLs with commas and skips "add" entries, omitting the comma only at index size-2.
        // Example: [A, B, add] gives "A," at j=0, then "A,B" at j=1 (size-2), and j=2 is skipped,
        // so the result is "A,B".
        for (int j = 0; j < getAttachments().size(); j++) {
            Attachment attachment = getAttachments().get(j);
            if (attachment.isAdd()) {
                continue;
            }
            if (j == getAttachments().size() - 2) {
                imageList+=attachment.getUrl();
            } else {
                imageList+=attachment.getUrl()+",";
            }
        }
        insertRefundDTO.setDescriptionImageUrls(imageList);
        List<InsertRefundDetailsDTO> insertRefundDetailsDTOs = new ArrayList<>();
        // Builds one refund detail per order image from its product id and quantity; when images
        // is null, refundDetails is never set.
        if(orderListDTO.getImages()!=null){
            for (int i = 0; i < orderListDTO.getImages().size(); i++) {
                InsertRefundDetailsDTO insertRefundDetailsDTO = new InsertRefundDetailsDTO();
                insertRefundDetailsDTO.setProductId(orderListDTO.getImages().get(i).getProductId());
                insertRefundDetailsDTO.setProductNumber(orderListDTO.getImages().get(i).getProductNum());
                insertRefundDetailsDTOs.add(insertRefundDetailsDTO);
            }
            insertRefundDTO.setRefundDetails(insertRefundDetailsDTOs);
        }
        // The request runs on the IO scheduler and delivers its callbacks on the main thread, so
        // the view methods below touch the UI safely.
        Subscription subscription = mDataRepository.submitRefund(insertRefundDTO).
                map(new ServerResponseFunc<>()).
                onErrorResumeNext(new HttpResponseFunc<>()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // The event carries billType and fromCommentPage so that EventBus
                        // subscribers can decide what to refresh before this screen finishes.
                        EventReflashApplyReturn eventReflashApplyReturn = new EventReflashApplyReturn();
                        eventReflashApplyReturn.setBillType(billType);
                        eventReflashApplyReturn.setFromCommentPage(fromCommentPage);
                        EventBus.getDefault().post(eventReflashApplyReturn);
                        mView.finishActivity();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Hides progress and re-enables the view so the user can retry after
                        // seeing the message.
                        super.onError(e);
                        mView.hideProgressDialog();
                        mView.setViewEnable();
                        mView.showErrorMessage(e.getMessage(), 0);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public List<AddMark> getAddMark() {
        return markList;
    }

    @Override
    public List<String> getMarkString() {
        return markList1;
    }

    @Override
    public ArrayList<OrderPaymentDTO> getPayments() {
        return payments;
    }

    @Override
    public boolean isScoreOrder() {
        return isScoreOrder;
    }
}
