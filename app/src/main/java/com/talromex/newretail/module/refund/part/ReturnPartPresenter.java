/*
 * Drives a partial-refund screen: it loads an order from the order id in the launching Intent,
 * lets the view pick products, return quantities, a reason and attachments, and submits the refund
 * request. praseIntent starts the load, which fills mOrderDetailsDTO and then asks the view to
 * render. The view then edits the selection and quantities directly on that shared DTO.
 * getReturnAllProductNum and submit read those edits back from the DTO. All network work runs on
 * the io scheduler, and results are delivered on the Android main thread. Pending requests are
 * tracked in one CompositeSubscription, and each new load or submit clears that subscription
 * first.
 */
package com.talromex.newretail.module.refund.part;

import android.content.Intent;

import com.talromex.newretail.R;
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
import com.talromex.newretail.model.swagger.OrderDetailsDTO;
import com.talromex.newretail.model.swagger.OrderProductDetailsDTO;
import com.talromex.newretail.model.swagger.OssDTO;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ReturnPartPresenter implements ReturnPartContract.Presenter {


    private DataRepository mDataRepository;
    private final ReturnPartContract.View mView;
    /**
     * Holds the in-flight load or submit request; unsubscribe() clears it so results from an
     * abandoned request never reach the view.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * Shared with the view through getOrderDetailsDTO(); the view's changes to product selection
     * and return counts are read back from here by getReturnAllProductNum() and submit().
     */
    OrderDetailsDTO mOrderDetailsDTO;

    /**
     * Filled by the view; uploadAttachments() marks entries uploaded and submit() joins their
     * URLs.
     */
    private List<Attachment> attachments = new ArrayList<>();
    private EventReflashApplyReturn.FromCommentPage fromCommentPage;//是否是从评论页面来的
    /**
     * Reason options for the view. markList1 mirrors the names in the same order so the view can
     * use plain strings.
     */
    private List<AddMark> markList = new ArrayList<>();
    private List<String> markList1 = new ArrayList<>();
    private Constant.BillType billType;


    ReturnPartPresenter(DataRepository dataRepository, ReturnPartContract.View view) {
        this.mDataRepository = dataRepository;
        this.mView = view;
        this.mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);
    }

    @Override
    public void praseIntent(Intent intent) {
        // Without an order id nothing is loaded and the view is never told to show the base
        // information.
        if (intent == null) {
            return;
        }
        if (intent.getSerializableExtra("orderId") == null) {
            return;
        }
        String orderId = intent.getStringExtra("orderId");
        // billType and fromCommentPage are not used when loading; they are only forwarded in the
        // refresh event after a successful submit.
        billType = (Constant.BillType) intent.getSerializableExtra(IntentStart.BILLTYPE);
        fromCommentPage = (EventReflashApplyReturn.FromCommentPage) intent.getSerializableExtra("fromCommentPage");
        queryOrderDetails(orderId);
    }

    @Override
    public void prepareInitData() {
        AddMark addMark = new AddMark();
        addMark.setName("不想要了");
        markList.add(addMark);

        addMark = new AddMark();
        addMark.setName("我买错了");
        markList.add(addMark);

        addMark = new AddMark();
        addMark.setName("购买的商品缺货");
        markList.add(addMark);

        addMark = new AddMark();
        addMark.setName("店员态度不好");
        markList.add(addMark);

        // The fifth reason is added only when Constant.IS_MEAL is false, so the list has six
        // entries in that case and five otherwise, with "其它" always last.
        if (!Constant.IS_MEAL){
            addMark = new AddMark();
            addMark.setName("果品质量不好");
            markList.add(addMark);
        }

        addMark = new AddMark();
        addMark.setName("其它");
        markList.add(addMark);

        // The lists are appended to and never cleared, so each extra call to this method adds
        // another full copy of the reasons.
        for (AddMark addMark1 : markList) {
            markList1.add(addMark1.getName());
        }
    }

    private void queryOrderDetails(String id) {
        mView.showProgressDialog(0);
        // Clears any earlier request so that only the latest order load can update
        // mOrderDetailsDTO.
        unsubscribe();
            Subscription mSubscription = mDataRepository.queryMealOrderBillDetail(id)
                    .map(new ServerResponseFunc<OrderDetailsDTO>())
                    .onErrorResumeNext(new HttpResponseFunc<OrderDetailsDTO>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<OrderDetailsDTO>() {

                        @Override
                        public void onNext(OrderDetailsDTO orderDetailsDTO) {
                            super.onNext(orderDetailsDTO);
                            mView.hideProgressDialog();
                            mOrderDetailsDTO = orderDetailsDTO;
                            if (mOrderDetailsDTO!=null){
                                if (mOrderDetailsDTO.getProducts()!=null) {
                                    // Each product starts with its return count set to its
                                    // purchased count, so a product the user selects without
                                    // editing is returned in full.
                                    for (int i = 0; i < mOrderDetailsDTO.getProducts().size(); i++) {
                                        mOrderDetailsDTO.getProducts().get(i).setReturnProductNum(mOrderDetailsDTO.getProducts().get(i).getProductNum());
                                    }
                                }
                            }

                            mView.showBaseInformation();
                        }

                        @Override
                        protected void onError(ApiException exception) {
                            super.onError(exception);
                            mView.hideProgressDialog();
                            // A TOKEN_INVALID error gets no message here; every other error code
                            // is shown to the user.
                            if (exception.code != RxSubscriber.TOKEN_INVALID) {
                                mView.showErrorMessage(exception.message, R.string.empty);
                            }
                        }
                    });

        mSubscriptions.add(mSubscription);

    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public List<Attachment> getAttachments() {
        return attachments;
    }

    @Override
    public void uploadAttachments(MultipartBody.Part part, final Attachment attachment) {
        // call.execute() is a blocking Retrofit call, so this method must not run on the main
        // thread. On any failure it returns early and leaves the attachment unmarked.
        Call<WrapperResponseEntity<OssDTO>> call = mDataRepository.uploadAttachment(part);
        WrapperResponseEntity<OssDTO> responseEntity = null;
        try {
            responseEntity = call.execute().body();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (responseEntity == null) {
            return ;
        }
        if (responseEntity.getCode() == null) {
            return ;
        }
        // A response code of 0 is the only one treated as success.
        if (responseEntity.getCode().intValue() != 0) {
            return ;
        }
        if (responseEntity.getData() == null) {
            return ;
        }
        attachment.setUpload(true);
        attachment.setUrl(responseEntity.getData().getUrl());
        attachment.setFileId(responseEntity.getData().getId().toString());
    }

    @Override
    public MemberLoginResponse getUser() {
        return mDataRepository.getUser();
    }

    @Override
    public OrderDetailsDTO getOrderDetailsDTO() {
        return mOrderDetailsDTO;
    }

    @Override
    public String getReturnAllProductNum() {
        // Sums the return counts of selected products only. For example, selected lines with
        // counts 2 and 3, plus an unselected line with count 4, give "5". If no order is loaded,
        // the result is "0".
        int allReturnNum=0;
        if (mOrderDetailsDTO!=null){
            if (mOrderDetailsDTO.getProducts()!=null) {
                for (int i = 0; i < mOrderDetailsDTO.getProducts().size(); i++) {
                    if (mOrderDetailsDTO.getProducts().get(i).isSelect()) {
                        allReturnNum = allReturnNum + mOrderDetailsDTO.getProducts().get(i).getReturnProductNum();
                    }
                }
            }
        }
        return String.valueOf(allReturnNum);
    }

    @Override
    public void submit(String applyReason) {
        // Cancels a still-running order load, which would otherwise replace mOrderDetailsDTO while
        // the request is being built. The method requires a loaded order with a non-null product
        // list.
        unsubscribe();
        InsertRefundDTO refund = new InsertRefundDTO();
        refund.setOrderId(mOrderDetailsDTO.getId());
        refund.setApplyReason(applyReason);
        String urls = "";
        // Entries whose isAdd() is true are skipped. Only index size-2 gets no trailing comma. For
        // example, [A, B, add] gives "urlA,urlB", and [A, add] gives "urlA".
        for(int i=0;i<getAttachments().size();i++){
            Attachment attachment =getAttachments().get(i);
            if(!attachment.isAdd()){
                if(i==getAttachments().size()-2){
                    urls=urls+attachment.getUrl();
                }
                else{
                    urls=urls+attachment.getUrl()+",";
                }
            }
        }
        refund.setDescriptionImageUrls(urls);
        List<InsertRefundDetailsDTO> details = new ArrayList<>();
        for(int i=0;i<mOrderDetailsDTO.getProducts().size();i++){
            if(mOrderDetailsDTO.getProducts().get(i).isSelect()){
                InsertRefundDetailsDTO detailsDTO=new InsertRefundDetailsDTO();
                detailsDTO.setProductId(mOrderDetailsDTO.getProducts().get(i).getProductId());
                // The return count becomes the refunded quantity, as a BigDecimal built from the
                // int.
                detailsDTO.setProductNumber(new BigDecimal(mOrderDetailsDTO.getProducts().get(i).getReturnProductNum()));
                detailsDTO.setOrderDetailsId(mOrderDetailsDTO.getProducts().get(i).getOrderDetailsId());
                details.add(detailsDTO);
            }
        }
        refund.setRefundDetails(details);
        // ALL is chosen when every product line is selected, whatever the per-line quantities are.
        // Otherwise the refund is PARTIAL.
        if(details.size()==mOrderDetailsDTO.getProducts().size()) {
            refund.setRefundType("ALL");//全部退
        }
        else{
            refund.setRefundType("PARTIAL");//部分退
        }
        Subscription subscription = mDataRepository.submitRefund(refund)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mView.hideProgressDialog();
                        EventReflashApplyReturn eventReflashOrderList=new EventReflashApplyReturn();
                        eventReflashOrderList.setBillType(billType);
                        eventReflashOrderList.setFromCommentPage(fromCommentPage);
                        // The event carries the bill type and origin from the launching Intent, so
                        // listeners can refresh the right list before this screen closes.
                        EventBus.getDefault().post(eventReflashOrderList);
                        mView.finishActivity();
                    }

                    @Override
                    protected void onError(ApiException exception) {
                        super.onError(exception);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(exception.getMessage(), 0);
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
}
